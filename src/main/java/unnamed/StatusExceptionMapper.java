package unnamed;

/**
 * Turns a failed Play services {@link com.google.android.gms.common.api.Status} into an
 * exception; the Play services interface under the name this code uses.
 */
public interface StatusExceptionMapper
        extends com.google.android.gms.common.api.internal.StatusExceptionMapper {
}
