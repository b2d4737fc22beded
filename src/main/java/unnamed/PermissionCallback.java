package unnamed;

/**
 * Hears how a permission request made through PermissionRequester ends.
 */
public interface PermissionCallback {

    /** Every permission of a group request is granted. */
    void onGranted();

    /**
     * A group request ended with a permission missing, or the user closed its dialog, or the
     * request could not be made (no Activity to ask from).
     */
    void onDenied();

    /**
     * One permission was refused.
     *
     * @param permission the permission
     * @param index      its position in the request
     */
    void onFailed(String permission, int index);

    /**
     * One permission is granted (or was already).
     *
     * @param permission the permission
     * @param index      its position in the request
     */
    void onSucceeded(String permission, int index);
}
