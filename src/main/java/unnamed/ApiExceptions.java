package unnamed;

import com.google.android.gms.common.internal.ApiExceptionUtil;

/**
 * Builds exceptions from Play services statuses: {@code fromStatus} (inherited from
 * {@link ApiExceptionUtil}) gives an ApiException, or a ResolvableApiException when the status
 * carries a resolution.
 */
public class ApiExceptions extends ApiExceptionUtil {
}
