/*
 * Drives TokenFetchCallback directly with a hand-made JSON answer under Robolectric, and records
 * which SuccessListener method it calls.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import app.license.StringTable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TokenFetchCallbackTest {

    /** A success answer without its data object fails the login step instead of leaving it waiting. */
    @Test
    public void answerWithoutDataFailsTheStep() throws Exception {
        // Robolectric builds and sets up a real Activity, which is passed in both Activity
        // positions of the callback's constructor.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> answers = new ArrayList<>();
        SuccessListener listener = new SuccessListener() {
            @Override
            public void onSuccess(Object result) {
                answers.add("success " + result);
            }

            @Override
            public void onFail(String error) {
                answers.add("fail");
            }
        };
        // The answer holds only the string-table key set to "0" and no data object. onResponse is
        // called straight away, so the test sends no request to the loopback URL.
        new TokenFetchCallback(new LoginFlow(), activity, "http://127.0.0.1/token", activity, false, false, listener)
                .onResponse(new JSONObject().put(StringTable.get(4658), "0"));
        // Exactly one call must arrive, and it is onFail; onSuccess is never called.
        assertEquals(List.of("fail"), answers);
    }
}
