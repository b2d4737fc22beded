package unnamed;

import com.norronex.mf.app.XibApplication;

/**
 * Keeps the login token and the verification code the server last handed out, among the
 * application's values of this run (never on disk): read them with
 * XibApplication.getValue(KEY_TOKEN) and getValue(KEY_CODE).
 */
public class CredentialStore {

    /** Key of the login token among the application's values. */
    public static final String KEY_TOKEN = "credential.token";
    /** Key of the verification code among the application's values. */
    public static final String KEY_CODE = "credential.code";

    private CredentialStore() {
    }

    /** Keeps the fetched login token; null forgets it. */
    public static void saveToken(String token) {
        XibApplication.getInstance().putValue(KEY_TOKEN, token);
    }

    /** Keeps the fetched verification code; null forgets it. */
    public static void saveCode(String code) {
        XibApplication.getInstance().putValue(KEY_CODE, code);
    }

    /** Forgets the token and the code. */
    public static void clear() {
        saveToken(null);
        saveCode(null);
    }
}
