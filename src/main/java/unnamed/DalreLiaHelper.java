package unnamed;

import cn.dalrelia.DalreLiaEdit;

import com.norronex.mf.app.XibApplication;

/**
 * The app's side of the DalreLia secure keyboard (DalreLiaEdit). A password field is first
 * configured (length, input rule, key order, actions), then bound: its keyboard is built from
 * those options. Before its ciphertext is read, the keys of the running login are handed to it:
 * the server's random code (CredentialStore) as cipher key, the server's public key from the
 * configuration as RSA and ECC key, and the current user's login name as account.
 */
public class DalreLiaHelper {

    /** Configuration key (PageStack) of the server's public key the keyboard encrypts with. */
    public static final String KEY_PUBLIC_KEY = "dalrelia.publicKey";

    private DalreLiaHelper() {
    }

    /**
     * Setup shared by all keyboards, run once a login screen starts: the keyboard's window is kept
     * out of screenshots and of the recent-apps preview.
     */
    public static void init() {
        DalreLiaEdit.setNO_OFF(true);
    }

    /**
     * Builds the field's keyboard from the options set on it so far, with the configured public
     * key. A field that has its keyboard already keeps it. When the keyboard vendor's native
     * library is not there, the field stays without keyboard (and so gives no ciphertext); this is
     * logged.
     */
    public static void bind(DalreLiaEdit edit) {
        if (edit == null || edit.keyboard != null) {
            return;
        }
        String publicKey = PageStack.getInstance().getValue(KEY_PUBLIC_KEY);
        if (StringUtils2.isNotEmpty(publicKey)) {
            edit.setPublicKey(publicKey);
            edit.setEccKey(publicKey);
        }
        try {
            edit.createKeyboard();
        } catch (UnsatisfiedLinkError e) {
            edit.keyboard = null;
            Logger2.error("DalreLiaHelper", "secure keyboard engine not available", e);
        }
    }

    /** Same as {@link #bind(DalreLiaEdit)}. */
    public static void register(DalreLiaEdit edit) {
        bind(edit);
    }

    /**
     * A web page's field was configured anew: its keyboard is built, or, when it has one, the
     * typed input is cleared.
     */
    public static void reset(DalreLiaEdit edit) {
        if (edit == null) {
            return;
        }
        if (edit.keyboard == null) {
            bind(edit);
        } else {
            edit.clear();
        }
    }

    /**
     * A web page shows a field again that keeps its input: its keyboard is built if it has none,
     * else it follows its web view again.
     */
    public static void restore(DalreLiaEdit edit) {
        if (edit == null) {
            return;
        }
        if (edit.keyboard == null) {
            bind(edit);
        } else {
            edit.refreshKeyboard();
        }
    }

    /**
     * Hands the keys of the running login to the field's keyboard, so the ciphertext read next is
     * made with them: the random code the server gave out (cipher key), the configured public key
     * (RSA and ECC key) and the current user's login name (account). Keys that are not known are
     * left as they are. Binds the field first when it has no keyboard.
     */
    public static void refresh(DalreLiaEdit edit) {
        if (edit == null) {
            return;
        }
        bind(edit);
        String code = XibApplication.getInstance().getValue(CredentialStore.KEY_CODE);
        if (StringUtils2.isNotEmpty(code)) {
            edit.setCipherKey(code);
        }
        String publicKey = PageStack.getInstance().getValue(KEY_PUBLIC_KEY);
        if (StringUtils2.isNotEmpty(publicKey)) {
            edit.setPublicKey(publicKey);
            edit.setEccKey(publicKey);
        }
        UserInfo user = HistoryManager.getCurrent();
        if (user != null && StringUtils2.isNotEmpty(user.getLoginName())) {
            edit.setAccount(user.getLoginName());
        }
    }

    /** Same as {@link #refresh(DalreLiaEdit)}. */
    public static void complete(DalreLiaEdit edit) {
        refresh(edit);
    }
}
