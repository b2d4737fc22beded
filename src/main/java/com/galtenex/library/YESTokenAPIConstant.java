/*
 * Holds the shared constants for the YESSAFE token API. These are integer status codes, log level
 * codes, string keys and algorithm type names, plus a few mutable static settings. All members are
 * static, so callers read them through the class without creating an instance. The static
 * initializer at the end runs once, when the class is initialized: it fills in values through
 * StringTable and then builds excludeFiled. The non-final fields are the only state other code can
 * change after loading, and any change is seen by every reader in the process.
 */
package com.galtenex.library;

import app.license.StringTable;

/**
 * No constructor is declared, so Java supplies a public no-argument one, and nothing in the class
 * uses instance state.
 */
public class YESTokenAPIConstant {
    /**
     * Status codes are compared as plain ints, so callers tell outcomes apart only by the values
     * these fields hold after loading.
     */
    public static final int YESSAFE_SUCCESS               = 0;
    public static final int YESSAFE_TOKEN_NOT_EXISTS      = 0;
    public static final int YESSAFE_ACTIVATE_FAILED       = 0;
    public static final int YESSAFE_EXPIRY                = 0;
    public static final int YESSAFE_BIOMETRIC_EXISTS      = 0;
    public static final int YESSAFE_BIOMETRIC_AUTH_FAILED = 0;
    public static final int YESSAFE_BIOMETRIC_CHANGED     = 0;
    public static final int YESSAFE_ENCRYPT_FAILED        = 0;
    public static final int YESSAFE_DECRYPT_FAILED        = 0;
    public static final int YESSAFE_SIGNATURE_ERROR       = 0;
    public static final int YESSAFE_FACE_FAILED           = 0;
    public static final int YESSAFE_PIN_FAILED            = 0;
    public static final int YESSAFE_PARAMETER_ERROR       = 0;
    public static final int YESSAFE_BIOMETRIC_DISABLE     = 0;
    public static final int YESSAFE_FAILED                = 0;
    public static final int YESSAFE_UNKNOWN               = 0;

    public static final int YESSAFE_ONLY_ONE_LOGIN_METHOD = 0;
    public static final int YESSAFE_BIOMETRIC_AUTH_HELP = 0;
    public static final int YESSAFE_BIOMETRIC_UNINTIALIZED = 0;
    public static final int YESSAFE_DATA_ERROR = 0;

    public static final int YESSAFE_GM_SDK_NOT_FOUND = 0;
    public static final int YESSAFE_GM_SDK_NOT_MATCH = 0;
    public static final int YESSAFE_INVALID_TRANSACTION_CONTENT = 0;
    public static final int YESSAFE_NO_SUITABLE_AUTHENTICATOR = 0;
    public static final int YESSAFE_BIOMETRIC_SYSTEM_CANCEL = 0;
    public static final int YESSAFE_BIOMETRIC_USER_CANCEL = 0;
    public static final int YESSAFE_BIOMETRIC_USER_NOT_MATCH = 0;
    public static final int YESSAFE_BIOMETRIC_FACEID_DISABLE = 0;
    public static final int YESSAFE_BIOMETRIC_PASSWORD_NOT_SET = 0;
    public static final int YESSAFE_BIOMETRIC_INVALIDATED = 0;
    public static final int YESSAFE_BIOMETRIC_AUTH_ERROR = 0;
    public static final int YESSAFE_BIOMETRIC_USER_FALLBACK = 0;


    public static final int YESSAFE_MISS_WBC_ENCRYPT    = 0;
    public static final int YESSAFE_MISS_WBC_DECRYPT    = 0;
    public static final int YESSAFE_WBC_CRYPTION_FAILED = 0;
    public static final int YESSAFE_IMAGE_FORMAT_ERROR = 0;

    public static final int YESSAFE_PIN_UNINITIALIZED   = 0;
    public static final int YESSAFE_PIN_USER_EXISTS   = 0;
    public static final int YESSAFE_PIN_MAX   = 0;
    public static final int YESSAFE_PIN_LOCKED   = 0;
    public static final int YESSAFE_KEYCHAIN_EXISTS   = 0;
    public static final int YESSAFE_KEYCHAIN_NOT_FOUND   = 0;
    public static final int YESSAFE_KEYCHAIN_OTHER_ERROR   = 0;
    public static final int YESSAFE_KEYCHAIN_AUTH_FAILED   = 0;
    public static final int YESSAFE_PIN_USER_NOT_MATCH   = 0;
    public static final int YESSAFE_USER_CANCELLED   = 0;

    public static final int YESSAFE_FACE_LOCKED   = 0;
    public static final int YESSAFE_FACE_MAX_FAILED   = 0;

    public static final int YESSAFE_AUTHENTICATOR_ACCESS_DENIED = 0;
    public static final int YESSAFE_UNSUPPORTED_VERSION = 0;
    public static final int YESSAFE_INSECURE_TRANSPORT = 0;
    public static final int YESSAFE_UNTRUSTED_FACET_ID = 0;
    public static final int YESSAFE_INSUFFICIENT_AUTHENTICATOR_RESOURCES = 0;
    public static final int YESSAFE_PROTOCOL_ERROR = 0;
    public static final int YESSAFE_JSON_ERROR = 0;
    /**
     * The log level codes sit among the status codes and share the int type, so nothing in the
     * type system stops one being passed where the other is expected.
     */
    public static final int YESsafeLogLevelOff = 0;
    public static final int YESsafeLogLevelDebug = 0;
    public static final int YESsafeLogLevelInfo = 0;
    public static final int YESSAFE_USER_NOT_ENROLLED = 0;
    public static final int YESSAFE_SESSION_INVALID = 0;
    public static final int YESSAFE_GPS_PROVIDER_DISABLED = 0;

    /**
     * These final String fields are declared null rather than as literals. A null initializer is
     * not a compile-time constant, so readers fetch the value from the class at run time instead
     * of having it copied into their own code.
     */
    public static final String UDID_PARAMS = null;
    public static final String USERID_PARAMS = null;
    public static final String URL_PARAMS = null;
    public static final String SO_KEY = null;
    public static final String SN_KEY = null;
    public static final String USERLIST_KEY = null;
    public static final String SERVER_KEY = null;
    public static final String ALL_FINGER_YESSAFE_SHAREDPREFERENCES_KEY = null;
    public static final String USERLIST__SHAREDPREFERENCES_KEY = null;
    public static final String SESSION_LIFE_TIME_SHAREDPREFERENCES = null;
    public static final String YESSAFEDATA_SHAREDPREFERENCES = null;
    /**
     * Unlike the keys above, these two are not final and have no initializer, so they read as 0
     * until some code assigns them.
     */
    public static int SESSION_LIFE_TIME;
    public static int NEXT_RETRY_TIME;

    public static final String VERSION = null;

    /**
     * The charset and algorithm type names are kept as strings.
     */
    public static final String CHARSET = null;
    public static final String SMTYPE = null;
    public static final String SM3TYPE = null;
    public static final String SM4TYPE = null;
    public static final String SHA256TYPE = null;
    public static final String HMACTYPE = null;
    
    public static final int keyIter = 0;

    public static final String GESTURE_SOKEY = null;

    public static final String FIDO_REGISTER_SUCCESSFUL = null;
    /**
     * The failure and lock limits are mutable statics that start at 0, so any comparison against
     * them before assignment sees zero.
     */
    public static int maxFailed;
    public static int maxLock;
    public static int lockSec;

    /**
     * This field is not final, so besides the assignment in the static block, any caller can
     * replace the array or change its single element.
     */
    public static String[] excludeFiled;

    static {
        // the field values of this class are supplied at load time by the string table
        StringTable.init(YESTokenAPIConstant.class, 17);
        // The array is built after StringTable.init has run for this class and holds exactly one
        // string, fetched from the table by index 16163.
        excludeFiled = new String[]{StringTable.get(16163)};
    }
}
