package unnamed;

/**
 * One row of the permission list screen, read from the raw permission_list JSON: the
 * permission, its name and what the app uses it for.
 */
public class PermissionItem extends PermissionInfo {

    private static final long serialVersionUID = 1L;

    public String name;
    public String description;
    public String permission;

    @Override
    public String getPermission() {
        return permission;
    }

    /** The name shown for the permission. */
    public String getName() {
        return name;
    }

    /** Same as getName. */
    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }
}
