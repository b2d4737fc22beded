/*
 * Converts a Status into an Exception by delegating to ApiExceptions.fromStatus.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public class StatusExceptionConverter implements StatusExceptionMapper
{
    @Override
    public final Exception getException(Status status)
    {
        return ApiExceptions.fromStatus(status);
    }
}
