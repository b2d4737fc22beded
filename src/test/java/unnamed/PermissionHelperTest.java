/*
 * Checks how PermissionHelper handles the answer to its camera request when the system returns
 * empty name and grant arrays.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PermissionHelperTest {

    /** An interrupted request (no results) reports a refusal, not every permission granted. */
    @Test
    public void interruptedRequestIsDenied() {
        // Both callback methods write into the same builder, so "denied" alone also shows that
        // call() did not run.
        StringBuilder answer = new StringBuilder();
        PermissionHelper helper = new PermissionHelper(new String[]{"android.permission.CAMERA"}, new PermissionHelper.Callback() {
            @Override
            public void call() {
                answer.append("granted");
            }

            @Override
            public void onDenied() {
                answer.append("denied");
            }
        });
        // Passing the helper's own REQUEST_CODE makes this count as the answer to its request, so
        // only the empty grant array can decide the outcome.
        helper.onRequestPermissionsResult(PermissionHelper.REQUEST_CODE, new String[0], new int[0]);
        assertEquals("denied", answer.toString());
    }
}
