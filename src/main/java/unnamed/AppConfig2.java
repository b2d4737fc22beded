package unnamed;

/**
 * Keys of the login and account interfaces (looked up as addresses by the environment) and of the
 * values the login flow keeps.
 */
public final class AppConfig2 {

    /** Prefix of interface paths built by hand; empty, so they are relative to the server. */
    public static final String baseUrl = "";

    public static final String LOGIN_URL = "login";
    public static final String TOKEN_URL = "token";
    public static final String REFRESH_URL = "refresh_code";
    public static final String BIND_URL = "bind_device";
    public static final String FACE_URL = "face_verify";
    public static final String WECHAT_LOGIN_URL = "wechat_login";
    public static final String WECHAT_BIND_URL = "wechat_bind";
    public static final String ACCOUNT_LIST = "account_list";
    public static final String CITY_WEATHER = "city_weather";

    /** Interface of the new-user login. */
    public static final String LOGIN_MODE = "new_user_login";
    /** Same interface as LOGIN_MODE, under the name the other login screen uses. */
    public static final String LOGIN_SOURCE = LOGIN_MODE;

    /** Configuration key of the logged-in user's data. */
    public static final String KEY = "user_info";
    /** Configuration key of the address that ends the session token (logout). */
    public static final String KEY_TOKEN = "logout";

    private AppConfig2() {
    }
}
