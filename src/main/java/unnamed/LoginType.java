package unnamed;

/**
 * The ways a user can log in. The login pages are keyed by these names (name()), and the user's
 * history entry keeps the name of the way last used. CybSafePlugin stores an ordinal in the
 * preferences, so new constants go at the end.
 */
public enum LoginType {
    /** No saved user: register or log in with account and password for the first time. */
    NEW_USER("注册账号登录"),
    /** Account and password. */
    NORMAL("密码登录"),
    /** Fingerprint. */
    FINGER("指纹登录"),
    /** Face recognition. */
    FACE("刷脸登录"),
    /** Gesture pattern. */
    GESTURE("手势登录"),
    /** Numeric PIN of the security SDK. */
    PIN("PIN登录"),
    /** WeChat account. */
    WECHAT("微信登录");

    public final String displayName;

    LoginType(String displayName) {
        this.displayName = displayName;
    }

    /** The name shown to the user for this way of logging in, e.g. in error messages. */
    public String getDisplayName() {
        return displayName;
    }
}
