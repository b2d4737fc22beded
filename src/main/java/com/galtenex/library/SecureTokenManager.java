/*
 * Manages one-time-password tokens for the session user on an Android device. It imports token
 * files into a JSON token list, stores per-serial token sets in SecureStorage, and exports or
 * restores token sets through an RSA key pair whose private key is kept in private preferences. It
 * computes time-based or HMAC-based passwords from a token's key text. Each public method except
 * generateKeyPair calls the inherited session check before touching token data and refreshes the
 * session expiry only after success. Device data from DeviceUtils.getDeviceKey plus the caller's
 * optional deviceID feeds key derivation and storage setup, and outcomes travel back in the code
 * field of a result bean.
 */
package com.galtenex.library;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.galtenex.vccard.algorithm.CipherConfig;
import com.galtenex.vccard.algorithm.HmacOtp;
import com.galtenex.vccard.algorithm.TimeOtpGenerator;
import com.galtenex.vccard.bean.TokenSpecs;
import com.galtenex.vccard.bean.YESsafeResultBean;
import com.galtenex.vccard.utils.DeviceUtils;
import com.galtenex.vccard.utils.SecureStorage;
import com.galtenex.vccard.utils.SecurityHelper;
import com.galtenex.vccard.utils.StringUtils;

import app.license.StringTable;

import java.io.BufferedReader;
import java.io.StringReader;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.Base64Util;

public class SecureTokenManager extends SessionStore {

    /**
     * Log tag shared by every logger call in this class; as a public static field it holds one
     * value for the whole process.
     */
    public static String logTag3;

    /**
     * Application context used for preferences, SecureStorage, the device key lookup and the
     * session calls. The constructor writes it, so it holds the context of the getInstance call
     * that created the singleton.
     */
    public static Context context;

    /**
     * Lazily created singleton; getInstance is synchronized, so concurrent first calls still
     * create only one instance.
     */
    static SecureTokenManager instance;

    static {
        // Calls StringTable.init for this class with 340 when the class loads, so it precedes
        // every StringTable.get lookup made by the methods below.
        StringTable.init(SecureTokenManager.class, 340);
    }

    /**
     * Turns one token line of an import file into a TokenSpecs. The line is split on a looked-up
     * separator and must give exactly ten fields: AppID, seed, auth mode, algorithm, suite, then
     * five integers for response length, time interval, time, time drift and counter. Null or
     * empty input and any other field count return null, which both import methods treat as a
     * malformed file. String.split drops trailing empty strings, so a line whose last fields are
     * empty counts as short.
     */
    private TokenSpecs parseTokenSpecs(String line) {
        if (TextUtils.isEmpty(line)) {
            return null;
        } else {
            String definition = StringTable.get(12895);
            String definitionArray[] = line.split(definition);

            logger.e(logTag3, StringTable.get(12896) + definitionArray.length);

            // verify length
            if (definitionArray.length != 10) {
                return null;
            } else {
                TokenSpecs tokenSpecs = new TokenSpecs();
                tokenSpecs.setAppID(definitionArray[0]);
                tokenSpecs.setSeed(definitionArray[1]);
                tokenSpecs.setAuthMode(definitionArray[2]);
                tokenSpecs.setAlgorithm(definitionArray[3]);
                tokenSpecs.setSuite(definitionArray[4]);
                // Fields 5 to 9 go through Integer.parseInt: a field of "30" becomes 30, while
                // "30s" or a blank field throws NumberFormatException, which reaches the caller's
                // catch rather than returning null.
                tokenSpecs.setResponseFormatLength(Integer.parseInt(definitionArray[5]));
                tokenSpecs.setTimeInterval(Integer.parseInt(definitionArray[6]));
                tokenSpecs.setTime(Integer.parseInt(definitionArray[7]));
                tokenSpecs.setTimeDrift(Integer.parseInt(definitionArray[8]));
                tokenSpecs.setCounter(Integer.parseInt(definitionArray[9]));

                return tokenSpecs;
            }
        }
    }

    /**
     * Private, so instances come only from getInstance. It hands the context to SessionStore and
     * also writes it into the static context field that every method uses.
     */
    private SecureTokenManager(Context context) {
        super(context);

        this.context = context;
    }

    /**
     * Returns the one shared instance and creates it on the first call. Later calls ignore their
     * context argument, so the creating caller's context stays in use.
     */
    public static synchronized SecureTokenManager getInstance(Context context) {

        if (instance == null) {
            instance = new SecureTokenManager(context);
        }
        return instance;
    }

    /**
     * Generates dynamic passwords
     *
     * @param tokenJSON
     *            Activated token JSON
     * @param appID
     *            Token AppID
     * @param counter
     *            Counter or challenge data, may be null
     * @param deviceID
     *            Device ID or other additional data
     * @param inputParameter
     *            Optional data; its time entry replaces the current time
     * @return
     * @throws Exception
     */
    public YESsafeResultBean generateOtp(String tokenJSON, String appID, String counter, String deviceID,
                                         Map<String, Object> inputParameter)
            throws Exception {
        // Computes an OTP from a token list passed in as JSON. After the session check, the
        // session random key and the device data derive an AES key that decrypts the AppID's
        // secret. The AppID's settings then pick the time-sync path through TimeOtpGenerator or
        // the challenge path through HmacOtp. Code -10406 means the random key could not be
        // decrypted, -10001 a missing node or setting, -10800 and -10801 come from the generators,
        // and -1 covers any other exception.
        String TAG = SecureTokenManager.logTag3;
        String RANDOM_NUM = StringTable.get(12908);
        String KEY_APPLIST = StringTable.get(12909);
        String KEY_APPLIST_NODE = StringTable.get(12910);
        String ERROR_MESSAGE_1 = StringTable.get(12911);
        String SPLIT = StringTable.get(12912);
        // Both branches start from DeviceUtils.getDeviceKey, so a null or empty deviceID gives the
        // device key alone. A device key K with deviceID "42" yields K42.
        if (StringUtils.isNotEmpty(deviceID)) {
            logger.d(TAG, StringTable.get(12913));
            deviceID = DeviceUtils.getDeviceKey(context) + deviceID;
        } else {
            logger.d(TAG, StringTable.get(12914));
            deviceID = DeviceUtils.getDeviceKey(context);
        }

        YESsafeResultBean r = new YESsafeResultBean();
        JSONObject appListObject = new JSONObject();

        try {
            // check session
            YESsafeResultBean q = checkSessionExpiry(context);
            String ERROR_PREFIX = StringTable.get(12915);
            // A non-zero session code is copied into the result unchanged, so callers see the
            // session's own error code instead of a code of this method.
            if (q.getCode() != 0) {
                r.setCode(q.getCode());

                logger.e(TAG, ERROR_PREFIX + r.getCode() + StringTable.get(12916));
                return r;
            }

            // CipherConfig is built with 256 and serves twice: once to derive keyBytes and once to
            // run the AES decryption of the AppID's secret.
            CipherConfig cc = new CipherConfig(256);

            // decrypt random key
            String randomKey;
            try {
                // The session bean's random key passes through wbcDecrypt before use. Any
                // exception here is reported as -10406 instead of the generic -1.
                randomKey = wbcDecrypt(getSessionKeyBean().getRandomKey());
            } catch (Exception e) {
                r.setCode(-10406);
                String stacktrace = com.galtenex.vccard.utils.SecurityHelper.stackTraceToString(e);

                logger.e(TAG, ERROR_MESSAGE_1 + stacktrace);
                return r;
            }
            // Derives the AES key from the decrypted random key and the device data, with 27692
            // passed through as given. A different deviceID or a new session random key changes
            // the input to this derivation.
            byte[] keyBytes = com.galtenex.vccard.utils.SecurityHelper.computeKeyBytes(cc, randomKey, deviceID, 27692);

            // extract secret
            JSONObject jsonObject = new JSONObject(tokenJSON);
            // Node presence is tested with contains on the raw JSON text before the node is read.
            // The parse just above already throws on malformed JSON, which the catch turns into
            // -1.
            if (!tokenJSON.contains(KEY_APPLIST_NODE)) {
                r.setCode(-10001);

                logger.e(TAG, ERROR_PREFIX + r.getCode() + StringTable.get(12917));
                return r;
            }

            logger.d(TAG, StringTable.get(12918));

            appListObject = new JSONObject(jsonObject.getString(KEY_APPLIST_NODE));
            // Reads the AppID's entry under the secrets node and appends SPLIT before Base64
            // decoding. An AppID missing from that node makes getString throw JSONException,
            // ending in -1.
            String token = appListObject.getString(appID) + SPLIT;

            // The entry is Base64-decoded and AES-decrypted with keyBytes. The bytes, turned into
            // a String with the default charset, become the key text that both OTP generators
            // receive.
            byte[] keyAfterDecrypted = cc.aesDecrypt(Base64Util.decode(token), keyBytes);

            String keyTokenText = new String(keyAfterDecrypted);

            // This second check guards the settings node, which holds the per-AppID algorithm,
            // hash, auth-mode and time values read next.
            if (!tokenJSON.contains(KEY_APPLIST)) {
                r.setCode(-10001);

                logger.e(TAG, ERROR_PREFIX + r.getCode() + StringTable.get(12919));
                return r;
            }

            String appListNode = jsonObject.get(KEY_APPLIST) + SPLIT;
            appListObject = new JSONObject(appListNode);

            // The per-AppID settings object is rebuilt from its string form. Each value read from
            // it below has SPLIT appended, so the reads yield strings even when the JSON value is
            // a number.
            JSONObject jsonObject2 = new JSONObject(appListObject.get(appID) + SPLIT);

            String algorithm = jsonObject2.get(StringTable.get(12920)) + SPLIT;
            String hashName = jsonObject2.getString(StringTable.get(12921)).toLowerCase(Locale.ROOT);
            // If the lowercased hash field contains neither looked-up marker, the algorithm text
            // is used instead. The hash type can therefore also come from the algorithm
            // description.
            if (!hashName.contains(StringTable.get(12922)) && !hashName.contains(StringTable.get(12923))) {
                hashName = algorithm;
            }
            // detectAuthenticatorType maps the chosen text to an int. Both TimeOtpGenerator and
            // HmacOtp receive that int as their last argument.
            int hashType = com.galtenex.vccard.utils.SecurityHelper.detectAuthenticatorType(hashName);

            String output = SPLIT;
            String authMode = jsonObject2.get(StringTable.get(12924)) + SPLIT;
            // Time-sync mode is chosen only by an exact match with one looked-up auth-mode string.
            // Any other value goes to the else branch, which accepts a second exact value and
            // rejects the rest with -10001.
            boolean isTimeSync = StringTable.get(12925).equals(authMode);

            String ERROR_INVALID_AUTH_MODE = StringTable.get(12926);
            String ERROR_TOKEN_EXPIRED = StringTable.get(12927);
            String KEY_TIME = StringTable.get(12928);

            if (isTimeSync) {
                String timeInterval = jsonObject2.get(StringTable.get(12929)) + SPLIT;

                String time = jsonObject2.get(StringTable.get(12930)) + SPLIT;
                // Both time settings must be non-empty before parsing. A non-numeric value still
                // throws in parseInt and lands in the catch with -1.
                if (StringUtils.isEmpty(timeInterval)) {
                    r.setCode(-10001);

                    logger.e(TAG, ERROR_PREFIX + r.getCode() + StringTable.get(12931));
                    return r;
                } else if (StringUtils.isEmpty(time)) {
                    r.setCode(-10001);

                    logger.e(TAG, ERROR_PREFIX + r.getCode() + StringTable.get(12932));
                    return r;
                }

                // The interval and time settings become the two int arguments of
                // TimeOtpGenerator.generateOtp; settings "30" and "0" are passed as 30 and 0.
                Integer timeIntInteger = Integer.parseInt(timeInterval);
                Integer timeIntegerInteger = Integer.parseInt(time);
                Date d = new Date();
                long timestap = d.getTime();

                // A non-null caller map can replace the clock. Its time entry, when non-empty, is
                // parsed as a long and used instead of Date.getTime, which counts milliseconds
                // since the epoch, so the override is taken in that unit. A map without that entry
                // makes get return null and toString throw, ending in -1.
                if (inputParameter != null) {
                    String timeString = inputParameter.get(KEY_TIME).toString();
                    if (!TextUtils.isEmpty(timeString)) {
                        timestap = Long.parseLong(timeString);
                    }
                }

                // The generator's result is either a password or one of the sentinel texts
                // "-10800" and "-10801". The sentinels are checked next and turned into result
                // codes.
                output = TimeOtpGenerator.generateOtp(context, keyTokenText, timestap, timeIntInteger, timeIntegerInteger, hashType);

                // Sentinels are matched as whole strings; any other text is taken as the password.
                if (String.valueOf(-10800).equals(output)) {
                    r.setCode(-10800);

                    logger.e(TAG, ERROR_PREFIX + r.getCode() + ERROR_TOKEN_EXPIRED);
                    return r;
                } else if (String.valueOf(-10801).equals(output)) {
                    r.setCode(-10801);

                    logger.e(TAG, ERROR_PREFIX + r.getCode() + ERROR_INVALID_AUTH_MODE);
                    return r;
                }

            } else {

                // Outside time-sync mode, the auth mode must equal a second looked-up value
                // exactly. Anything else, including an empty setting, is rejected with -10001
                // before the algorithm is examined.
                if (!StringTable.get(12933).equals(authMode)) {
                    r.setCode(-10001);
                    logger.e(TAG, ERROR_PREFIX + r.getCode() + StringTable.get(12949));
                    return r;
                }

                // The algorithm description is required here because its third part holds the time
                // step and its content selects the counter encoding.
                if (StringUtils.isEmpty(algorithm)) {
                    r.setCode(-10001);

                    logger.e(TAG, ERROR_PREFIX + r.getCode() + StringTable.get(12934));
                    return r;
                }

                BigInteger diff = new BigInteger(
                        RANDOM_NUM);

                // The clock is read through Calendar here. The caller map's time entry overrides
                // it exactly as in the time-sync branch, with the same failure when the entry is
                // missing.
                long timestap = Calendar.getInstance().getTime().getTime();

                if (inputParameter != null) {
                    String timeString = inputParameter.get(KEY_TIME).toString();
                    if (!TextUtils.isEmpty(timeString)) {
                        timestap = Long.parseLong(timeString);
                    }
                }

                // The BigInteger is parsed from RANDOM_NUM's text with the decimal timestamp
                // appended. The combined text must form a valid integer, or NumberFormatException
                // ends the call with -1.
                diff = new BigInteger(
                        RANDOM_NUM + timestap);
                // algorithmArray[2] needs at least three parts after the split. A shorter
                // algorithm description throws ArrayIndexOutOfBoundsException and ends with -1.
                String[] algorithmArray = null;
                int timeStep = 0;

                // the time step is read from the third part of the algorithm
                algorithmArray = algorithm.split(StringTable.get(12935));

                // Within the third part, a first marker must be present. One further marker
                // selects seconds (factor 1) and another selects minutes (factor 60). The parsed
                // digits run from just after a marker up to, but not including, the last
                // character. If neither unit marker is found, timeStep stays 0.
                if (algorithmArray[2].contains(StringTable.get(12936))) {
                    if (algorithmArray[2].indexOf(StringTable.get(12937)) >= 0) {
                        // For a part made of the marker, the digits 30 and one closing character,
                        // substring keeps just "30". This branch gives 30, and the multiply below
                        // turns it into 30000 milliseconds.
                        timeStep = 1
                                * Integer.parseInt(algorithmArray[2].substring(
                                algorithmArray[2].indexOf(
                                        StringTable.get(12938))
                                        + 1,
                                algorithmArray[2].length() - 1));
                    } else {
                        if (algorithmArray[2].indexOf(
                                StringTable.get(12939)) >= 0) {
                            // Same extraction scaled to minutes: digits 2 give 60 * 2 = 120
                            // seconds, which becomes 120000 milliseconds after the multiply below.
                            timeStep = 60
                                    * Integer.parseInt(algorithmArray[2]
                                    .substring(
                                            algorithmArray[2]
                                                    .indexOf(
                                                            StringTable.get(12938))
                                                    + 1,
                                            algorithmArray[2]
                                                    .length()
                                                    - 1));
                        }
                    }
                }

                // Converts the step from seconds to the millisecond unit of the timestamp; 30
                // becomes 30000.
                timeStep = timeStep * 1000;

                // BigInteger.divide truncates toward zero, and the quotient is the value handed to
                // HmacOtp. For example, 1700000015000 divided by 30000 gives 56666667. The divisor
                // is parsed from the text of timeStep followed by the current text of output.
                BigInteger divValue = diff.divide(new BigInteger(timeStep
                        + output));

                // The HMAC path runs only when a counter or challenge is supplied. The encoding
                // depends on which looked-up marker the algorithm text contains, with the first
                // marker checked first.
                if (counter != null) {
                    if (algorithm.contains(StringTable.get(12940))) {
                        // Numeric counters are parsed as decimal longs and passed as hex: "255"
                        // becomes "ff" and "1000" becomes "3e8". A non-numeric counter throws
                        // NumberFormatException, giving -1.
                        output = HmacOtp.generateOtp(context, algorithm, keyTokenText,
                                StringTable.get(12941), Long.toHexString(Long.parseLong
                                        (counter)),
                                StringTable.get(12942),
                                StringTable.get(12943), divValue, hashType);
                    } else if (algorithm
                            .contains(StringTable.get(12944))) {
                        // For the second marker, the raw challenge text goes through
                        // StringUtils.str2HexStr, so non-digit characters are accepted in this
                        // branch.
                        output = HmacOtp.generateOtp(context, algorithm, keyTokenText,
                                StringTable.get(12945), StringUtils.str2HexStr
                                        (counter),
                                StringTable.get(12946),
                                StringTable.get(12947), divValue, hashType);
                    }
                }

                // The HMAC result is screened for the same two sentinels as the time-sync result,
                // so both paths report these two failures with the same codes.
                if (String.valueOf(-10800).equals(output)) {
                    r.setCode(-10800);

                    logger.e(TAG, ERROR_PREFIX + r.getCode() + ERROR_TOKEN_EXPIRED);
                    return r;
                } else if (String.valueOf(-10801).equals(output)) {
                    r.setCode(-10801);

                    logger.e(TAG, ERROR_PREFIX + r.getCode() + ERROR_INVALID_AUTH_MODE);
                    return r;

                }
            }

            // set default
            refreshSessionExpiry(context);

            // Success path only: the session expiry was refreshed just above, and the password
            // text goes into the bean with code 0.
            r.setCode(0);
            r.setOtp(output);
            logger.d(TAG, StringTable.get(12948));
            return r;

        } catch (Exception e) {

            // Any exception from the steps above, such as JSON, number-parsing or crypto failures,
            // becomes code -1 with the stack trace text in the detail description. The session
            // expiry is not refreshed in that case.
            String stacktrace = com.galtenex.vccard.utils.SecurityHelper.stackTraceToString(e);
            r.setCode(-1);
            r.setDetailDescription(stacktrace);

            logger.e(TAG, ERROR_MESSAGE_1 + stacktrace);
            return r;
        }
    }

    /**
     * Imports the tokens of a token file.
     *
     * @param tokenText
     *            Token file text: a header line followed by one line per token
     * @param password
     *            Password used to decrypt the token seeds
     * @param deviceID
     *            Device ID or other additional data
     * @return
     **/
    public YESsafeResultBean importTokens(String tokenText, String password, String deviceID) {
        // Builds an activated token list from token-file text without storing it. The header line
        // supplies the serial number, the date and optional key-name and mask fields. Each
        // following line becomes one AppID whose seed is decrypted with the password and then
        // passed through decryptPayload with the session random key and the device data. The JSON,
        // holding a secrets node and a settings node keyed by AppID, is returned in tokenJSON, and
        // exceptions map to -10401.
        String TAG = SecureTokenManager.logTag3;
        String ERROR_MESSAGE_2 = StringTable.get(12950);
        YESsafeResultBean r = new YESsafeResultBean();
        try {
            // check session
            YESsafeResultBean q = checkSessionExpiry(context);
            if (q.getCode() != 0) {
                r.setCode(q.getCode());

                logger.e(TAG,StringTable.get(12951)+q.getCode()+StringTable.get(12952));
                return r;
            }

            // Null or empty token text is rejected with -10001 before the device data is built or
            // anything is parsed.
            if (TextUtils.isEmpty(tokenText)) {
                r.setCode(-10001);

                logger.e(TAG,StringTable.get(12951)+q.getCode()+StringTable.get(12953));
                return r;
            }
            
            if(StringUtils.isNotEmpty(deviceID))
            {
            	deviceID=DeviceUtils.getDeviceKey(context)+deviceID;
            }
            else
            {
            	deviceID=DeviceUtils.getDeviceKey(context);
            }

            // BufferedReader splits on \n, \r or \r\n, so either line ending gives the same lines.
            // A non-empty text always yields at least one line, so tmpLines[0] always exists.
            BufferedReader bufferedReader = new BufferedReader(new StringReader(tokenText));
            String line;
            List<String> lines = new ArrayList<String>();
            while ((line = bufferedReader.readLine()) != null) {
                lines.add(line);
            }
            int size = lines.size();
            String[] tmpLines = new String[size];
            lines.toArray(tmpLines);

            line = tmpLines[0];
            // The header must be non-empty and split into at least two fields, and the first two
            // fields must be non-empty. Each failure returns -10001.
            if (TextUtils.isEmpty(line)) {
                r.setCode(-10001);

                logger.e(TAG,StringTable.get(12951)+q.getCode()+StringTable.get(12954));
                return r;
            } else {

                String definition = StringTable.get(12955);
                // String.split drops trailing empty fields, so a header ending in separators is
                // counted only by its leading non-empty fields.
                String lineArray[] = line.split(definition);
                if (lineArray.length < 2) {
                    r.setCode(-10001);

                    logger.e(TAG,StringTable.get(12951)+q.getCode()+StringTable.get(12954));
                    return r;
                }else if (TextUtils.isEmpty(lineArray[0])) {
                    r.setCode(-10001);

                    logger.e(TAG,StringTable.get(12951)+q.getCode()+StringTable.get(12956));
                    return r;
                } else if (TextUtils.isEmpty(lineArray[1])) {
                    r.setCode(-10001);

                    logger.e(TAG,StringTable.get(12951)+q.getCode()+StringTable.get(12957));
                    return r;
                } else {

                    List<String> appIDs = new ArrayList<String>();

                    // decrypt random key
                    String randomKey;
                    try {
                        // The decrypted random key is needed for every seed below. A failure is
                        // reported as -10406 before any output has been built.
                        randomKey = wbcDecrypt(getSessionKeyBean().getRandomKey());
                    } catch (Exception e) {
                        r.setCode(-10406);
                        String stacktrace = com.galtenex.vccard.utils.SecurityHelper.stackTraceToString(e);

                        logger.e(TAG, ERROR_MESSAGE_2 + stacktrace);
                        return r;
                    }

                    JSONObject serNbrNode = null;
                    JSONArray keyNames = null;
                    JSONArray masks = null;
                    String date = null;

                    // Gson serializes each TokenSpecs to JSON so its fields can be copied into the
                    // settings node, minus two removed entries.
                    Gson gson = new Gson();

                    // The list starts with a header node holding the serial number and two arrays.
                    // The arrays are inserted before they are filled, and later puts still show in
                    // the output because the node holds the same JSONArray objects.
                    JSONObject activatedTokenList = new JSONObject();
                    serNbrNode = new JSONObject();
                    String serialNumber = lineArray[0];
                    logger.d(TAG, StringTable.get(12958) + serialNumber);

                    serNbrNode.put(StringTable.get(12959), serialNumber);
                    keyNames = new JSONArray();
                    serNbrNode.put(StringTable.get(12960), keyNames);
                    masks = new JSONArray();
                    serNbrNode.put(StringTable.get(12961), masks);
                    activatedTokenList.put(
							StringTable.get(12962), serNbrNode);
                    // Every token line is decrypted with this header date and the header serial
                    // number.
                    date = lineArray[1];
                    logger.d(TAG,StringTable.get(12963));

                    // With five or more header fields, field 2 is a key name, field 3 a mask and
                    // field 4 a further value, and any extra fields are ignored. With exactly four
                    // fields, field 2 is the key name and field 3 that further value, and the mask
                    // array stays empty.
                    if (lineArray.length > 4) {
                        keyNames.put(lineArray[2]);

                        masks.put(lineArray[3]);
                        serNbrNode.put(StringTable.get(12964),lineArray[4]);
                    }else if (lineArray.length > 3) {
                        keyNames.put(lineArray[2]);

                        serNbrNode.put(StringTable.get(12964),lineArray[3]);
                    }

                    // Both nodes are keyed by AppID, so a duplicate AppID in the file keeps the
                    // last line's values while appIDs lists it twice.
                    JSONObject appIDNode = new JSONObject();
                    JSONObject algorithmNode = new JSONObject();
                    // activate token for each line
                    for (int i = 1; i < tmpLines.length; i++) {

                        // Any malformed token line aborts the whole import with -10001 and
                        // discards tokens already processed. A file with only a header returns
                        // success with empty secrets and settings nodes.
                        TokenSpecs tokenSpecs = parseTokenSpecs(tmpLines[i]);
                        if (tokenSpecs == null) {
                            r.setCode(-10001);

                            logger.e(TAG,StringTable.get(12951)+q.getCode()+StringTable.get(12954));
                            return r;
                        } else {
                            // The AppID is added before its seed is decrypted, so a token skipped
                            // below still appears in appIDs.
                            appIDs.add(tokenSpecs.getAppID());
                            logger.d(TAG, StringTable.get(12965));

                            // decryptWithPassword receives the line's seed with the password, the
                            // serial number and the header date. An empty result skips this token,
                            // so nothing is written for it in either node.
                            String seed = SecurityHelper.decryptWithPassword(tokenSpecs.getSeed(), password,
                                    serialNumber, date, context);

                            if (StringUtils.isEmpty(seed)) {
                                logger.d(TAG, StringTable.get(12966));
                                continue;
                            } else {
                                logger.d(TAG, StringTable.get(12967));
                            }

                            // The password-decrypted seed is processed again with the session
                            // random key, the device data and 27692, and that output becomes the
                            // stored secret. An empty output also skips the token.
                            String seedAfterComputeMask = com.galtenex.vccard.utils.SecurityHelper.decryptPayload(seed, randomKey, deviceID, 27692);

                            if (StringUtils.isEmpty(seedAfterComputeMask)) {
                                logger.d(TAG, StringTable.get(12968));
                                continue;
                            } else {
                                logger.d(TAG, StringTable.get(12969));
                            }

                            appIDNode.put(tokenSpecs.getAppID(), seedAfterComputeMask);

                            // Settings come from the whole TokenSpecs. Two looked-up fields are
                            // then removed so they are not copied into the settings node.
                            JSONObject algorithmObject = new JSONObject(gson.toJson(tokenSpecs));
                            algorithmObject.remove(StringTable.get(12970));
                            algorithmObject.remove(StringTable.get(12971));

                            algorithmNode.put(tokenSpecs.getAppID(), algorithmObject);
                        }
                    }

                    // The nodes are attached after the loop, so they hold only tokens that passed
                    // both decryption steps.
                    activatedTokenList.put(StringTable.get(12972),
                            appIDNode);
                    activatedTokenList.put(StringTable.get(12973),
                            algorithmNode);

                    // success and reset request lastest time
                    refreshSessionExpiry(context);
                    // The result carries the AppIDs, code 0 and the full token list as a string;
                    // this method stores nothing on the device.
                    r.setAppIDs(appIDs);
                    r.setCode(0);
                    r.setTokenJSON(activatedTokenList.toString());
                    logger.d(TAG, StringTable.get(12974) + 1 + StringTable.get(12975));
                    return r;

                }
            }

        } catch (Exception e) {

            // Exceptions, for example from JSON or number parsing, are reported as -10401, unlike
            // the -1 of generateOtp, and the session expiry is left unchanged.
            e.printStackTrace();
            String stacktrace = SecurityHelper.stackTraceToString(e);
            logger.e(TAG, ERROR_MESSAGE_2 + stacktrace);
            r.setCode(-10401);
        }

        return r;
    }

    /**
     * Imports the tokens of a token file and stores them for their serial number.
     *
     * @param tokenText
     *            Token file text: a header line followed by one line per token
     * @param password
     *            Password used to decrypt the token seeds
     * @param deviceID
     *            Device ID or other additional data
     * @return
     **/
    public YESsafeResultBean importSerialTokens(String tokenText, String password, String deviceID) {
        // Parses a token file the same way as importTokens but keeps each seed exactly as
        // decryptWithPassword returns it, and stores the token list instead of returning it. The
        // JSON is written to a SecureStorage set up with the session user ID plus serial number
        // and the device data. The serial number is then recorded with addToList. The result
        // carries the AppIDs and the serial number but not the token JSON.
        String TAG = SecureTokenManager.logTag3;
        String ERROR_MESSAGE_3 = StringTable.get(13019);
        YESsafeResultBean r = new YESsafeResultBean();
        try {
            // check session
            YESsafeResultBean q = checkSessionExpiry(context);
            if (q.getCode() != 0) {
                r.setCode(q.getCode());

                logger.e(TAG,StringTable.get(13020)+q.getCode()+StringTable.get(13021));
                return r;
            }

            if (TextUtils.isEmpty(tokenText)) {
                r.setCode(-10001);

                logger.e(TAG,StringTable.get(13020)+q.getCode()+StringTable.get(13022));
                return r;
            }
            
            // The device data here goes only into SecureStorage.init, the same call that
            // generateOtpWithTime and generateOtpForSerial make with their own device data.
            if(StringUtils.isNotEmpty(deviceID))
            {
            	deviceID=DeviceUtils.getDeviceKey(context)+deviceID;
            }
            else
            {
            	deviceID=DeviceUtils.getDeviceKey(context);
            }

            // Lines are split as in importTokens, and tmpLines[0] is the header.
            BufferedReader bufferedReader = new BufferedReader(new StringReader(tokenText));
            String line;
            List<String> lines = new ArrayList<String>();
            while ((line = bufferedReader.readLine()) != null) {
                lines.add(line);
            }
            int size = lines.size();
            String[] tmpLines = new String[size];
            lines.toArray(tmpLines);

            line = tmpLines[0];
            if (TextUtils.isEmpty(line)) {
                r.setCode(-10001);

                logger.e(TAG,StringTable.get(13020)+q.getCode()+StringTable.get(13023));
                return r;
            } else {

                // The header checks match importTokens: at least two fields, with a non-empty
                // serial number and date, or else -10001.
                String lineArray[] = line.split(StringTable.get(13024));
                if (lineArray.length < 2) {
                    r.setCode(-10001);

                    logger.e(TAG,StringTable.get(13020)+q.getCode()+StringTable.get(13023));
                    return r;
                }else if (TextUtils.isEmpty(lineArray[0])) {
                    r.setCode(-10001);

                    logger.e(TAG,StringTable.get(13020)+q.getCode()+StringTable.get(13025));
                    return r;
                } else if (TextUtils.isEmpty(lineArray[1])) {
                    r.setCode(-10001);

                    logger.e(TAG,StringTable.get(13020)+q.getCode()+StringTable.get(13026));
                    return r;
                } else {

                    List<String> appIDs = new ArrayList<String>();

                    // decrypt random key
                    try {
                        // The decrypted random key is discarded. The call only makes this method
                        // fail with -10406 when the session key cannot be decrypted, before
                        // anything is written.
                        wbcDecrypt(getSessionKeyBean().getRandomKey());
                    } catch (Exception e) {
                        r.setCode(-10406);
                        String stacktrace = com.galtenex.vccard.utils.SecurityHelper.stackTraceToString(e);

                        logger.e(TAG, ERROR_MESSAGE_3 + stacktrace);
                        return r;
                    }

                    JSONObject serNbrNode = null;
                    JSONArray keyNames = null;
                    JSONArray masks = null;
                    String date = null;

                    Gson gson = new Gson();

                    JSONObject activatedTokenList = new JSONObject();
                    serNbrNode = new JSONObject();
                    // The header serial number later forms part of the storage name and is what
                    // gets recorded, so it decides which stored set generateOtpWithTime will open
                    // for this serial number.
                    String serialNumber = lineArray[0];
                    logger.d(TAG, StringTable.get(13027) + serialNumber);

                    serNbrNode.put(StringTable.get(13028), serialNumber);
                    keyNames = new JSONArray();
                    serNbrNode.put(StringTable.get(13029), keyNames);
                    masks = new JSONArray();
                    serNbrNode.put(StringTable.get(13030), masks);
                    activatedTokenList.put(
							StringTable.get(13031), serNbrNode);
                    date = lineArray[1];
                    logger.d(TAG,StringTable.get(13032));

                    // Optional header fields are placed exactly as in importTokens.
                    if (lineArray.length > 4) {
                        keyNames.put(lineArray[2]);

                        masks.put(lineArray[3]);
                        serNbrNode.put(StringTable.get(13033),lineArray[4]);
                    }else if (lineArray.length > 3) {
                        keyNames.put(lineArray[2]);

                        serNbrNode.put(StringTable.get(13033),lineArray[3]);
                    }

                    JSONObject appIDNode = new JSONObject();
                    JSONObject algorithmNode = new JSONObject();
                    // activate token for each line
                    for (int i = 1; i < tmpLines.length; i++) {

                        // A bad token line aborts before storage is touched, so a failed import
                        // writes nothing.
                        TokenSpecs tokenSpecs = parseTokenSpecs(tmpLines[i]);
                        if (tokenSpecs == null) {
                            r.setCode(-10001);

                            logger.e(TAG,StringTable.get(13020)+q.getCode()+StringTable.get(13023));
                            return r;
                        } else {
                            appIDs.add(tokenSpecs.getAppID());
                            logger.d(TAG, StringTable.get(13034));

                            // Seeds are decrypted with the password, the serial number and the
                            // header date; an empty result skips the token, though its AppID stays
                            // in appIDs.
                            String seed = SecurityHelper.decryptWithPassword(tokenSpecs.getSeed(), password,
                                    serialNumber, date, context);

                            if (StringUtils.isEmpty(seed)) {
                                logger.d(TAG, StringTable.get(13035));
                                continue;
                            } else {
                                logger.d(TAG, StringTable.get(13036));
                            }

                            // Unlike importTokens, the password-decrypted seed is stored directly
                            // with no decryptPayload step. generateOtpWithTime passes the entry it
                            // reads straight to the generators.
                            appIDNode.put(tokenSpecs.getAppID(), seed);

                            JSONObject algorithmObject = new JSONObject(gson.toJson(tokenSpecs));
                            algorithmObject.remove(StringTable.get(13037));
                            algorithmObject.remove(StringTable.get(13038));

                            algorithmNode.put(tokenSpecs.getAppID(), algorithmObject);
                        }
                    }

                    activatedTokenList.put(StringTable.get(13039),
                            appIDNode);
                    activatedTokenList.put(StringTable.get(13040),
                            algorithmNode);


                    // The storage name joins the session user ID with the serial number: user u1
                    // and serial 123 give u1123. The value is put and then committed.
                    SecureStorage secureStorage = new SecureStorage();
                    secureStorage.init(context, getSessionKeyBean().getUserid() + serialNumber, deviceID);
                    secureStorage.put(StringTable.get(13041), activatedTokenList.toString());
                    secureStorage.commit();

                    // The serial number is recorded with addToList under the session user ID only
                    // after the storage commit.
                    addToList(context, getSessionKeyBean().getUserid(), serialNumber);

                    // success and reset request lastest time
                    refreshSessionExpiry(context);
                    r.setAppIDs(appIDs);
                    r.setCode(0);
                    r.setSerialNumber(serialNumber);
                    logger.d(TAG, StringTable.get(13042) + 1 + StringTable.get(13043));
                    return r;

                }
            }

        } catch (Exception e) {

            // Any exception maps to -10401 and skips the session refresh.
            e.printStackTrace();
            String stacktrace = SecurityHelper.stackTraceToString(e);
            logger.e(TAG, ERROR_MESSAGE_3 + stacktrace);
            r.setCode(-10401);
        }

        return r;
    }

    /**
     * Exports activated tokens, decrypting each app key with the stored export key.
     *
     * @param activatedTokenList
     *            Activated token JSON
     * @param serialNumbers
     *            Data used to decrypt each app key
     * @param deviceID
     *            Device ID or other additional data
     * @return
     * @throws Exception
     */
    public YESsafeResultBean exportTokens(String activatedTokenList, String serialNumbers, String deviceID)
            throws Exception {

        // Turns an exported token list back into usable secrets. A private key is rebuilt from a
        // record in private preferences through decryptWithKeystoreKey. Each AppID's value is
        // opened with decryptEnvelope using that key, the caller's serialNumbers and the list's
        // own serial number, then passed through decryptPayload with the session random key and
        // the device data. Decrypted values replace their entries, the updated list is returned as
        // JSON, and the preference record is removed.
        String TAG = SecureTokenManager.logTag3;
        String RESULT = StringTable.get(13044);
        String CERT = StringTable.get(13045);
        String KEY = StringTable.get(13046);
        String ERROR_MESSAGE_4 = StringTable.get(13047);
        String KEY_APPLIST = StringTable.get(13048);
        String SPLIT = StringTable.get(13049);

        YESsafeResultBean r = new YESsafeResultBean();
        new JSONObject();
        try {
            // check session
            YESsafeResultBean q = checkSessionExpiry(context);
            if (q.getCode() != 0) {
                r.setCode(q.getCode());

                logger.e(TAG,StringTable.get(13050)+q.getCode()+StringTable.get(13051));
                return r;
            }

            // The whole list is parsed first, so malformed JSON fails with -10401 before any node
            // check.
            JSONObject activatedTokenListNode = new JSONObject(activatedTokenList);
            logger.d(TAG, StringTable.get(13052));

            if (!activatedTokenList.contains(KEY_APPLIST)) {
                r.setCode(-10001);

                logger.e(TAG,StringTable.get(13050)+q.getCode()+StringTable.get(13053));
                return r;
            }

            // The secrets node is copied by re-parsing its string form. Edits below touch this
            // copy until it is put back into the list at the end.
            JSONObject activateTokenListNodeJSONObject = new JSONObject(
                    activatedTokenListNode.getJSONObject(KEY_APPLIST) + SPLIT);

            // The value from parseFirstJsonValue is passed as the last argument of
            // decryptWithKeystoreKey below. An empty result stops with -10001.
            String appID = com.galtenex.vccard.utils.SecurityHelper.parseFirstJsonValue(activateTokenListNodeJSONObject);
            logger.d(TAG,StringTable.get(13050)+q.getCode()+StringTable.get(13054));
            if (StringUtils.isEmpty(appID)) {
                r.setCode(-10001);

                logger.e(TAG,StringTable.get(13050)+q.getCode()+StringTable.get(13055));
                return r;
            }

            // decrypt random key
            String randomKey;
            try {
                randomKey = wbcDecrypt(getSessionKeyBean().getRandomKey());
            } catch (Exception e) {
                r.setCode(-10406);
                logger.e(TAG, ERROR_MESSAGE_4 + com.galtenex.vccard.utils.SecurityHelper.stackTraceToString(e));
                return r;
            }

            // process key
            String applicationKey;

            // Reads a JSON record and a separate IV string from a private preferences file. If the
            // record entry is missing, the default string is parsed instead, and a parse failure
            // ends with -10401.
            SharedPreferences keySharedPreferences = context.getSharedPreferences(StringTable.get(13056),
                    Context.MODE_PRIVATE);
            String preferencesValue = keySharedPreferences.getString(KEY, SPLIT);
            JSONObject keyNodeObject = new JSONObject(preferencesValue);
            String KeyNodeString = keyNodeObject.get(StringTable.get(13057)).toString();

            logger.d(TAG, StringTable.get(13058) + serialNumbers + StringTable.get(13059));
            logger.d(TAG, StringTable.get(13060) + Build.VERSION.SDK_INT);

            byte[] key = null;    
            String iv=keySharedPreferences.getString(StringTable.get(13061), SPLIT);

            // The stored key text and the IV are each Base64-encoded before
            // decryptWithKeystoreKey. The decrypted bytes are Base64-encoded again, and that byte
            // array becomes the PKCS#8 input.
            key = SecurityHelper.decryptWithKeystoreKey(Base64Util.encode(KeyNodeString.getBytes()),Base64Util.encode(iv.getBytes()),appID);
            key = Base64Util.encode(key);

            logger.d(TAG, StringTable.get(13062));

            // KeyFactory rebuilds the private key from the PKCS#8 bytes. Bytes that do not form a
            // valid key make generatePrivate throw InvalidKeySpecException, ending with -10401.
            KeyFactory kf = KeyFactory.getInstance(StringTable.get(13063));
            PKCS8EncodedKeySpec keySpecPKCS8 = new PKCS8EncodedKeySpec(key);
            PrivateKey privateKey = kf.generatePrivate(keySpecPKCS8);

            // process cert
            String serialNumber = null;
            // The certificate node must appear in the raw text, and its string form must contain
            // the RESULT name. Its RESULT value, with SPLIT appended, is the serial number given
            // to decryptEnvelope.
            if (!activatedTokenList.contains(CERT)) {
                r.setCode(-10001);

                logger.e(TAG,StringTable.get(13050)+q.getCode()+StringTable.get(13064));
                return r;
            }
            String cct = activatedTokenListNode.get(CERT) + SPLIT;
            if (!cct.contains(RESULT)) {
                r.setCode(-10001);

                logger.e(TAG,StringTable.get(13050)+q.getCode()+StringTable.get(13065));
                return r;
            }

            serialNumber = new JSONObject(cct).get(RESULT) + SPLIT;

            logger.d(TAG, StringTable.get(13066) + serialNumber);

            // Keys of the secrets copy are iterated. An empty node is rejected with -10001 before
            // any decryption.
            Iterator<String> itr = activateTokenListNodeJSONObject.keys();

            if (!itr.hasNext()) {
                r.setCode(-10001);

                logger.e(TAG,StringTable.get(13050)+q.getCode()+StringTable.get(13067));
                return r;
            }

            List<String> appIDs = new ArrayList<String>();

            String itrString = "";

            // The device data is built only now, once the key material is ready, with the same
            // rule as in the other methods.
            if(StringUtils.isNotEmpty(deviceID))
            {
            	deviceID=DeviceUtils.getDeviceKey(context)+deviceID;
            }
            else
            {
            	deviceID=DeviceUtils.getDeviceKey(context);
            }
            // Each AppID's value is opened with decryptEnvelope and then with decryptPayload. An
            // empty envelope result skips the AppID, and an empty payload result leaves its entry
            // unchanged, so in both cases the original value stays in the output while the AppID
            // is still listed in appIDs.
            while (itr.hasNext()) {
                logger.d(TAG, StringTable.get(13068));
                itrString = itr.next();
                appIDs.add(itrString);
                String keyString = activateTokenListNodeJSONObject.get(itrString) + SPLIT;

                if (StringUtils.isEmpty(keyString)) {
                    r.setCode(-10001);
                    logger.e(TAG,StringTable.get(13050)+q.getCode()+StringTable.get(13069));
                    return r;
                }

                String dataString = SecurityHelper.decryptEnvelope(keyString, serialNumbers, serialNumber, privateKey, context);

                if (StringUtils.isEmpty(dataString)) {
                    logger.d(TAG, StringTable.get(13070));
                    continue;
                } else {
                    logger.d(TAG, StringTable.get(13071));
                    logger.d(TAG, StringTable.get(13072));
                    applicationKey = com.galtenex.vccard.utils.SecurityHelper.decryptPayload(dataString, randomKey, deviceID, 27692);

                    if (StringUtils.isEmpty(applicationKey)) {
                        logger.d(TAG, StringTable.get(13073));
                    } else {
                        logger.d(TAG, StringTable.get(13074));
                        activateTokenListNodeJSONObject.put(itrString, applicationKey);
                    }
                }
            }

            // success and reset request lastest time
            activatedTokenListNode.put(StringTable.get(13048),
                    activateTokenListNodeJSONObject);
            // The updated secrets copy was put back under the list key just above, so tokenJSON
            // carries the decrypted values.
            refreshSessionExpiry(context);
            r.setAppIDs(appIDs);
            r.setCode(0);
            r.setTokenJSON(activatedTokenListNode.toString());
            logger.d(TAG, StringTable.get(13075) + 1 + StringTable.get(13076));

            // The preference record is removed only after a successful export, so a second export
            // finds no record. Earlier returns and exceptions leave it in place.
            SharedPreferences.Editor IVedit=keySharedPreferences.edit();
            IVedit.remove(KEY);
            IVedit.commit();

            return r;

        } catch (Exception e) {
            // Errors map to -10401; neither the preference record nor the session expiry is
            // touched.
            e.printStackTrace();
            String stacktrace = SecurityHelper.stackTraceToString(e);
            logger.e(TAG, ERROR_MESSAGE_4 + stacktrace);
            r.setCode(-10401);
            return r;
        }
    }

    /**
     * Returns the serial numbers recorded for the session user by splitting the stored preference
     * value on a looked-up separator. Arrays.asList gives a fixed-size list backed by the split
     * array. The session must be valid, and any exception becomes -1.
     */
    public YESsafeResultBean getSerialNumbers()
    {
        YESsafeResultBean yessafeResultBean = new YESsafeResultBean();

        try {

            YESsafeResultBean checkSessionExpiry = SessionStore.checkSessionExpiry(context);
            if (checkSessionExpiry.getCode() != 0) {
                yessafeResultBean.setCode(checkSessionExpiry.getCode());

                logger.e(logTag3,StringTable.get(13108)+yessafeResultBean.getCode()+StringTable.get(13109));
                return yessafeResultBean;
            }

            String list = readPreferenceValue(context,getSessionKeyBean().getUserid());
            String[] slist = list.split(StringTable.get(13110));


            yessafeResultBean.setCode(0);
            // String.split drops trailing empty entries, so a separator at the end of the stored
            // value adds no empty serial number.
            yessafeResultBean.setSerialNumberList(Arrays.asList(slist));


            refreshSessionExpiry(SecureTokenManager.context);

        } catch (Exception e) {
            String stacktrace =com.galtenex.vccard.utils.SecurityHelper.stackTraceToString(e);
            yessafeResultBean.setCode(-1);
            yessafeResultBean.setDetailDescription(stacktrace);
            logger.e(logTag3,StringTable.get(13111)+stacktrace);
        }
        return yessafeResultBean;
    }


    /**
     * This method for generating key pair and keyID for token exporting
     *
     * @return YESsafeResultBean
     * @throws Exception
     */
    public YESsafeResultBean generateKeyPair() throws Exception {
        // Creates the key pair used by a later export or restore: a fresh 2048-bit RSA pair and a
        // random hex key ID. The private key is encrypted by encryptAndStoreIv under the key ID
        // and written, with the key ID, as a JSON record in private preferences. The caller
        // receives the key ID and the public key as hex modulus and exponent joined by a
        // separator. No session check is made, and any exception becomes -1.
        logger.d(logTag3);
        YESsafeResultBean YESsafeResultBean = new YESsafeResultBean();
        new JSONObject();
        try {
            String keyID = com.galtenex.vccard.utils.SecurityHelper.generateRandomHex();
            KeyPairGenerator keyGen = KeyPairGenerator.getInstance(StringTable.get(13112));
            int bitLength = 2048;
            keyGen.initialize(bitLength);
            KeyPair keypair = keyGen.genKeyPair();

            RSAPublicKey publicKey = (RSAPublicKey) keypair.getPublic();
            RSAPrivateKey privateKey = (RSAPrivateKey) keypair.getPrivate();

            String modulus = publicKey.getModulus().toString(16);
            // Public parts are sent as lowercase hex text; the usual exponent 65537 becomes
            // "10001".
            String exponent = publicKey.getPublicExponent().toString(16);
            String publicKeyJSONString = modulus + StringTable.get(13113) + exponent;

            logger.d(logTag3, StringTable.get(13114));
            logger.d(logTag3, StringTable.get(13115) + Build.VERSION.SDK_INT);

            // encryptAndStoreIv encrypts the PKCS#8 encoding of the private key using the key ID,
            // and its returned text goes into the preference record.
            String KeyNodeString = com.galtenex.vccard.utils.SecurityHelper.encryptAndStoreIv(privateKey.getEncoded(),keyID,context);
            logger.d(logTag3, StringTable.get(13116));

            SharedPreferences keySharedPreferences = context.getSharedPreferences(StringTable.get(13117),
                            Context.MODE_PRIVATE);
            SharedPreferences.Editor keyEdit = keySharedPreferences.edit();
            JSONObject jsonKey = new JSONObject();
            jsonKey.put(StringTable.get(13118), keyID);
            jsonKey.put(StringTable.get(13119), KeyNodeString);
            String key = jsonKey.toString();
            // putString replaces any earlier value under the same key, so only the latest
            // generated pair's private key is kept in this record.
            keyEdit.putString(StringTable.get(13120), key);
            // commit writes the record synchronously before the key ID and public key are
            // returned.
            keyEdit.commit();

            YESsafeResultBean.setCode(0);
            YESsafeResultBean.setKeyID(keyID);
            YESsafeResultBean.setPublicKey(publicKeyJSONString);
            logger.d(logTag3, StringTable.get(13121));

        } catch (Exception e) {

            String stacktrace = com.galtenex.vccard.utils.SecurityHelper.stackTraceToString(e);

            YESsafeResultBean.setCode(-1);
            YESsafeResultBean.setDetailDescription(stacktrace);
            logger.e(logTag3, StringTable.get(13122) + stacktrace);

        }
        return YESsafeResultBean;
    }

    /**
     * Restores an exported token list into device storage. The private key is rebuilt from the
     * preference record as in exportTokens, and each AppID's value is decrypted with
     * decryptEnvelope only and put back into the list. The whole list is written to SecureStorage
     * under the user ID plus the list's serial number. That serial number is then recorded and the
     * preference record removed, and the result carries the AppIDs and the serial number.
     */
    public YESsafeResultBean restoreSerialTokens(String jsessionkey, String serialnumbers, String deviceID)
            throws Exception {
        String TAG = SecureTokenManager.logTag3;
        String RESULT = StringTable.get(13077);
        String CERT = StringTable.get(13078);
        String PREFERENCES_KEY = StringTable.get(13079);
        String ERROR_MESSAGE = StringTable.get(13080);
        String KEY_APPLIST = StringTable.get(13081);
        String SPLIT = StringTable.get(13082);

        YESsafeResultBean r = new YESsafeResultBean();
        new JSONObject();
        try {
            // check session
            YESsafeResultBean q = checkSessionExpiry(context);
            if (q.getCode() != 0) {
                r.setCode(q.getCode());
                logger.e(TAG, StringTable.get(13083) + q.getCode() + StringTable.get(13084));
                return r;
            }

            // restore node
            JSONObject activatedTokenListNode = new JSONObject(jsessionkey);
            logger.d(TAG, StringTable.get(13085));

            // Key names are tested on the raw jsessionkey text before the nodes are read; a
            // missing secrets node gives -10001.
            if (!jsessionkey.contains(KEY_APPLIST)) {
                r.setCode(-10001);

                logger.e(TAG, StringTable.get(13083) + q.getCode() + StringTable.get(13086));
                return r;
            }

            JSONObject activateTokenListNodeJSONObject = new JSONObject(
                    activatedTokenListNode.getJSONObject(KEY_APPLIST) + SPLIT);

            String appID = com.galtenex.vccard.utils.SecurityHelper.parseFirstJsonValue(activateTokenListNodeJSONObject);

            logger.d(TAG, StringTable.get(13083) + q.getCode() + StringTable.get(13087));
            if (StringUtils.isEmpty(appID)) {
                r.setCode(-10001);

                logger.e(TAG, StringTable.get(13083) + q.getCode() + StringTable.get(13088));
                return r;
            }

            // decrypt random key
            try {
                // As in importSerialTokens, the decrypted random key is not used. The call only
                // rejects, with -10406, a session whose random key fails to decrypt.
                wbcDecrypt(getSessionKeyBean().getRandomKey());
            } catch (Exception e) {
                r.setCode(-10406);
                logger.e(TAG, ERROR_MESSAGE + com.galtenex.vccard.utils.SecurityHelper.stackTraceToString(e));
                return r;
            }

            // process key
            SharedPreferences keySharedPreferences = context.getSharedPreferences(StringTable.get(13089),
                    Context.MODE_PRIVATE);
            // The private-key record and the IV are read as in exportTokens. PREFERENCES_KEY is
            // also the entry removed after success.
            String value = keySharedPreferences.getString(PREFERENCES_KEY, SPLIT);
            JSONObject tJSONObject = new JSONObject(value);
            String tKey = tJSONObject.get(StringTable.get(13090)).toString();

            logger.d(TAG, StringTable.get(13091) + serialnumbers + StringTable.get(13092));
            logger.d(TAG, StringTable.get(13093) + Build.VERSION.SDK_INT);

            byte[] key = null;
            String iv=keySharedPreferences.getString(StringTable.get(13094), SPLIT);
            // Same rebuild as exportTokens: both inputs are Base64-encoded, the output is
            // Base64-encoded again, and the result is read as PKCS#8.
            key = SecurityHelper.decryptWithKeystoreKey(Base64Util.encode(tKey.getBytes()),Base64Util.encode(iv.getBytes()),appID);
            key = Base64Util.encode(key);

            logger.d(TAG, StringTable.get(13095));

            KeyFactory kf = KeyFactory.getInstance(StringTable.get(13096));
            PKCS8EncodedKeySpec keySpecPKCS8 = new PKCS8EncodedKeySpec(key);
            PrivateKey privateKey = kf.generatePrivate(keySpecPKCS8);

            // process cert
            String serialNumber = null;
            if (!jsessionkey.contains(CERT)) {
                r.setCode(-10001);

                logger.e(TAG, StringTable.get(13083) + q.getCode() + StringTable.get(13097));
                return r;
            }

            // The serial number from the certificate's RESULT value feeds decryptEnvelope and also
            // forms part of the storage name.
            String cct = activatedTokenListNode.get(CERT) + SPLIT;
            if (!cct.contains(RESULT)) {
                r.setCode(-10001);

                logger.e(TAG, StringTable.get(13083) + q.getCode() + StringTable.get(13098));
                return r;
            }

            serialNumber = new JSONObject(cct).get(RESULT) + SPLIT;

            logger.d(TAG, StringTable.get(13099) + serialNumber);

            Iterator<String> itr = activateTokenListNodeJSONObject.keys();

            if (!itr.hasNext()) {
                r.setCode(-10001);

                logger.e(TAG, StringTable.get(13083) + q.getCode() + StringTable.get(13100));
                return r;
            }

            List<String> appIDs = new ArrayList<String>();

            String itrString = "";

            if(StringUtils.isNotEmpty(deviceID))
            {
            	deviceID=DeviceUtils.getDeviceKey(context)+deviceID;
            }
            else
            {
            	deviceID=DeviceUtils.getDeviceKey(context);
            }
            // The preference key is kept in prekey for the removal after the storage write.
            String prekey = PREFERENCES_KEY;

            // Values are replaced with decryptEnvelope output only, with no decryptPayload step.
            // An empty result leaves that AppID's original value in the stored list.
            while (itr.hasNext()) {
                logger.d(TAG, StringTable.get(13101));
                itrString = itr.next();
                appIDs.add(itrString);
                String keyString = activateTokenListNodeJSONObject.get(itrString) + SPLIT;
                if (StringUtils.isEmpty(keyString)) {
                    r.setCode(-10001);

                    logger.e(TAG, StringTable.get(13083) + q.getCode() + StringTable.get(13102));
                    return r;
                }

                String dataString = SecurityHelper.decryptEnvelope(keyString, serialnumbers, serialNumber,
                        privateKey, context);

                if (StringUtils.isEmpty(dataString)) {
                    logger.d(TAG, StringTable.get(13103));
                    continue;
                } else {
                    logger.d(TAG, StringTable.get(13104));
                    activateTokenListNodeJSONObject.put(itrString, dataString);
                }

            }
			
            // The updated secrets node replaces the old one in the full list, so the stored JSON
            // keeps the certificate and other top-level nodes as they arrived.
            activatedTokenListNode.put(KEY_APPLIST, activateTokenListNodeJSONObject);
							   					  
            // Storage is opened with the user ID plus serial number and the device data. The whole
            // list is written and committed before the serial number is recorded.
            SecureStorage secureStorage = new SecureStorage();
            secureStorage.init(context, getSessionKeyBean().getUserid() + serialNumber, deviceID);
            secureStorage.put(StringTable.get(13105), activatedTokenListNode.toString());
            secureStorage.commit();		

            addToList(context, getSessionKeyBean().getUserid(), serialNumber);
			
            // success and reset request lastest time
            refreshSessionExpiry(context);

            r.setAppIDs(appIDs);
            r.setCode(0);
            r.setSerialNumber(serialNumber);

            logger.d(TAG, StringTable.get(13106) + 1 + StringTable.get(13107));

            // The private-key record is removed only on success, after storage and the
            // serial-number record are written; any exception leaves it in place.
            SharedPreferences.Editor tEdit=keySharedPreferences.edit();

            tEdit.remove(prekey);
            tEdit.commit();

            return r;

        } catch (Exception e) {
            e.printStackTrace();
            String stacktrace = SecurityHelper.stackTraceToString(e);
            logger.e(TAG, ERROR_MESSAGE + stacktrace);
            r.setCode(-10401);
            return r;
        }
    }

    /**
     * Removes a serial number from the session user's recorded list through removeRecordedUser. It
     * first checks that the argument is non-empty, that the session is valid and that the stored
     * list text contains the serial number. An empty argument gives -10001, an unrecorded one
     * -10107, and an exception -1.
     */
    public YESsafeResultBean removeSerialNumber(String serialnumber) {
        YESsafeResultBean yESsafeResultBean = new YESsafeResultBean();


        try {

            if (TextUtils.isEmpty(serialnumber)) {

                yESsafeResultBean.setCode(-10001);

                logger.e(logTag3, StringTable.get(13123) + yESsafeResultBean.getCode() + StringTable.get(13124));
                return yESsafeResultBean;
            }

            YESsafeResultBean q = SessionStore.checkSessionExpiry(context);
            if (q.getCode() != 0) {
                yESsafeResultBean.setCode(q.getCode());

                logger.e(logTag3, StringTable.get(13123) + yESsafeResultBean.getCode() + StringTable.get(13125));
                return yESsafeResultBean;
            }

            String list = readPreferenceValue(SecureTokenManager.context,getSessionKeyBean().getUserid());

            // The recorded list is read as one string and searched before removal, so an
            // unrecorded serial number returns -10107 without calling removeRecordedUser.
            if(!list.contains(serialnumber))
            {
                yESsafeResultBean.setCode(-10107);

                logger.e(logTag3, StringTable.get(13123) + yESsafeResultBean.getCode() + String.format(StringTable.get((13126)),serialnumber));
                return yESsafeResultBean;
            }

            // Only the recorded entry is changed here; this method makes no SecureStorage call for
            // the serial number.
            removeRecordedUser(SecureTokenManager.context, getSessionKeyBean().getUserid(), serialnumber);
            yESsafeResultBean.setCode(0);

            SessionStore.refreshSessionExpiry(SecureTokenManager.context);

        } catch (Exception e) {
            String stacktrace =com.galtenex.vccard.utils.SecurityHelper.stackTraceToString(e);
            yESsafeResultBean.setCode(-1);
            yESsafeResultBean.setDetailDescription(stacktrace);
            logger.e(logTag3,StringTable.get(13127)+stacktrace);
        }
        return yESsafeResultBean;
    }

    /**
     * Generates a dynamic password from the tokens stored for a serial number.
     *
     * @param serialNumber
     *            Token serial number
     * @param appID
     *            Token AppID
     * @param counter
     *            Counter or challenge data, may be null
     * @param deviceID
     *            Device ID or other additional data
     * @param data
     *            Optional data; its time entry replaces the current time
     * @return
     * @throws Exception
     */
    public YESsafeResultBean generateOtpWithTime(String serialNumber, String appID, String counter, String deviceID,
                                                 Map<String, Object> data) throws Exception {
        // Computes an OTP like generateOtp but reads the token list from a SecureStorage set up
        // with the user ID plus serial number and the device data. It uses the AppID's stored
        // entry directly as key text with no Base64 or AES step, so no random key is decrypted.
        // The same setting checks, time override, time-step parsing, counter encodings and
        // sentinel codes apply, and exceptions become -1.
        String TAG = SecureTokenManager.logTag3;
        String RANDOM_NUM = StringTable.get(12976);
        String KEY_APPLIST = StringTable.get(12977);
        String KEY_APPLIST_NODE = StringTable.get(12978);
        String SPLIT = StringTable.get(12979);
        // The device data is built before the try, as in generateOtp, and here it is used only to
        // open the storage.
        if (StringUtils.isNotEmpty(deviceID)) {
            logger.d(TAG, StringTable.get(12980));
            deviceID = DeviceUtils.getDeviceKey(context) + deviceID;
        } else {
            logger.d(TAG, StringTable.get(12981));
            deviceID = DeviceUtils.getDeviceKey(context);
        }

        YESsafeResultBean r = new YESsafeResultBean();
        new JSONObject();
        try {
            YESsafeResultBean q = checkSessionExpiry(context);
            String ERROR_PREFIX = StringTable.get(12982);
            if (q.getCode() != 0) {
                r.setCode(q.getCode());
                logger.e(TAG, ERROR_PREFIX + r.getCode() + StringTable.get(12983));
                return r;
            }

            SecureStorage secureStorage = new SecureStorage();
            secureStorage.init(SecureTokenManager.context, getSessionKeyBean().getUserid() + serialNumber, deviceID);

            // The stored list is read with a looked-up default and then parsed. A serial number
            // with nothing stored therefore falls back to that default, and a parse failure ends
            // with -1.
            String tokenJSON = secureStorage.get(StringTable.get(12984), SPLIT);

            // extract secret
            JSONObject jsonObject2 = new JSONObject(tokenJSON);

            if (!tokenJSON.contains(KEY_APPLIST_NODE)) {
                r.setCode(-10001);
                logger.e(TAG, ERROR_PREFIX + r.getCode() + StringTable.get(12985));
                return r;
            }

            logger.d(TAG, StringTable.get(12986));
            JSONObject appListNodeObject = new JSONObject(jsonObject2.getString(KEY_APPLIST_NODE));
            // The AppID's entry, with SPLIT appended, is the key text for both generators. An
            // unknown AppID makes getString throw, ending with -1.
            String otpAfterDecrypted = appListNodeObject.getString(appID) + SPLIT;

            if (!tokenJSON.contains(KEY_APPLIST)) {
                r.setCode(-10001);
                logger.e(TAG, ERROR_PREFIX + r.getCode() + StringTable.get(12987));
                return r;
            }

            JSONObject tJsonObject = new JSONObject(jsonObject2.get(KEY_APPLIST) + SPLIT);

            JSONObject tJsonObject2 = new JSONObject(tJsonObject.get(appID)
                    + SPLIT);

            String algorithm = tJsonObject2.get(StringTable.get(12988)) + SPLIT;

            String hashName = tJsonObject2.getString(StringTable.get(12989)).toLowerCase(Locale.ROOT);
            // Same hash choice as generateOtp, written as one conditional: the algorithm text is
            // used when the lowercased hash field contains neither marker.
            int hashType = com.galtenex.vccard.utils.SecurityHelper.detectAuthenticatorType(
                    !hashName.contains(StringTable.get(12990)) && !hashName.contains(StringTable.get(12991))
                            ? algorithm : hashName);

            String authMode = tJsonObject2.get(StringTable.get(12992)) + SPLIT;

            // An exact match with the time-sync value selects TimeOtpGenerator; the else branch
            // accepts only the second mode value.
            boolean isTimeSync = StringTable.get(12993).equals(
                    authMode);

            String output = SPLIT;

            String ERROR_INVALID_AUTH_MODE = StringTable.get(12994);
            String ERROR_TOKEN_EXPIRED = StringTable.get(12995);
            String KEY_TIME = StringTable.get(12996);

            if (isTimeSync) {
                String timeInterval = tJsonObject2.get(StringTable.get(12997)) + SPLIT;

                String time = tJsonObject2.get(StringTable.get(12998)) + SPLIT;
                if (StringUtils.isEmpty(timeInterval)) {
                    r.setCode(-10001);

                    logger.e(TAG, ERROR_PREFIX + r.getCode() + StringTable.get(12999));
                    return r;
                } else if (StringUtils.isEmpty(time)) {
                    r.setCode(-10001);

                    logger.e(TAG, ERROR_PREFIX + r.getCode() + StringTable.get(13000));
                    return r;
                }

                Integer timeIntInteger = Integer.parseInt(timeInterval);
                Integer timeIntegerInteger = Integer.parseInt(time);
                Date d = new Date();
                long timestap = d.getTime();

                // The caller's time entry overrides the clock in milliseconds, as in generateOtp,
                // and a non-null map must hold that entry or the call ends with -1.
                if (data != null) {
                    String tString = data.get(KEY_TIME).toString();
                    if (!TextUtils.isEmpty(tString)) {
                        timestap = Long.parseLong(tString);
                    }
                }

                // The result is checked against the same two sentinel texts as in generateOtp.
                output = TimeOtpGenerator.generateOtp(context, otpAfterDecrypted, timestap, timeIntInteger, timeIntegerInteger, hashType);

                if (String.valueOf(-10800).equals(output)) {
                    r.setCode(-10800);

                    logger.e(TAG, ERROR_PREFIX + r.getCode() + ERROR_TOKEN_EXPIRED);
                    return r;
                } else if (String.valueOf(-10801).equals(output)) {
                    r.setCode(-10801);

                    logger.e(TAG, ERROR_PREFIX + r.getCode() + ERROR_INVALID_AUTH_MODE);
                    return r;
                }
            } else {

                if (!StringTable.get(13001).equals(authMode)) {
                    r.setCode(-10001);

                    logger.e(TAG, ERROR_PREFIX + r.getCode() + StringTable.get(13017));
                    return r;
                }

                if (StringUtils.isEmpty(algorithm)) {
                    r.setCode(-10001);

                    logger.e(TAG, ERROR_PREFIX + r.getCode() + StringTable.get(13002));
                    return r;
                }

                BigInteger diff = new BigInteger(
                        RANDOM_NUM);

                // Time and step handling follow generateOtp: the time override, the BigInteger
                // built from RANDOM_NUM's text plus the timestamp, and a step from the third
                // algorithm part in seconds or minutes, turned into milliseconds.
                long timestap2 = Calendar.getInstance().getTime().getTime();

                if (data != null) {
                    String tString = data.get(KEY_TIME).toString();
                    if (!TextUtils.isEmpty(tString)) {
                        timestap2 = Long.parseLong(tString);
                    }
                }

                diff = new BigInteger(
                        RANDOM_NUM + timestap2);
                String[] algorithmArray = null;
                int timeStep = 0;
                // the time step is read from the third part of the algorithm
                algorithmArray = algorithm.split(StringTable.get(13003));
                // Digits 60 in the seconds form give 60 * 1000 = 60000 after the multiply below,
                // and digits 1 in the minutes form give 60 * 1 * 1000 = 60000 as well.
                if (algorithmArray[2].contains(StringTable.get(13004))) {
                    if (algorithmArray[2]
                            .indexOf(StringTable.get(13005)) >= 0) {
                        timeStep = 1
                                * Integer.parseInt(algorithmArray[2].substring(algorithmArray[2]
                                .indexOf(StringTable.get(13006)) + 1, algorithmArray[2].length() - 1));
                    } else {
                        if (algorithmArray[2].indexOf(StringTable.get(13007)) >= 0) {
                            timeStep = 60
                                    * Integer.parseInt(algorithmArray[2].substring(algorithmArray[2]
                                    .indexOf(StringTable.get(13006)) + 1, algorithmArray[2].length() - 1));
                        }
                    }
                }
                timeStep = timeStep * 1000;
                // Truncating division gives the step value for HmacOtp; for example, 1700000040000
                // divided by 60000 is 28333334.
                BigInteger divValue = diff.divide(new BigInteger(timeStep
                        + output));


                if (counter != null) {
                    // Counter encodings match generateOtp: decimal to hex for the first marker
                    // ("16" becomes "10"), and str2HexStr on the raw text for the second.
                    if (algorithm.contains(StringTable.get(13008))) {
                        output = HmacOtp.generateOtp(context, algorithm, otpAfterDecrypted,
                                StringTable.get(13009), Long.toHexString(Long.parseLong
                                        (counter)),
                                StringTable.get(13010),
                                StringTable.get(13011), divValue, hashType);
                    } else if (algorithm
                            .contains(StringTable.get(13012))) {
                        output = HmacOtp.generateOtp(context, algorithm, otpAfterDecrypted,
                                StringTable.get(13013), StringUtils.str2HexStr(counter),
                                StringTable.get(13014),
                                StringTable.get(13015), divValue, hashType);
                    }
                }

                // HMAC failures are reported with the same two codes as the time-sync path.
                if (String.valueOf(-10800).equals(output)) {
                    r.setCode(-10800);

                    logger.e(TAG, ERROR_PREFIX + r.getCode() + ERROR_TOKEN_EXPIRED);
                    return r;
                } else if (String.valueOf(-10801).equals(output)) {
                    r.setCode(-10801);

                    logger.e(TAG, ERROR_PREFIX + r.getCode() + ERROR_INVALID_AUTH_MODE);
                    return r;

                }
            }

            // success and reset request lastest time
            refreshSessionExpiry(context);
            // Code 0 and the password are returned only after the session expiry has been
            // refreshed.
            r.setCode(0);
            r.setOtp(output);
            logger.d(TAG, StringTable.get(13016));
            return r;
        } catch (Exception e) {
            // Failures here return -1 with the stack trace in the detail description, unlike the
            // -10401 of the import and export methods.
            String stacktrace = com.galtenex.vccard.utils.SecurityHelper.stackTraceToString(e);
            r.setCode(-1);
            r.setDetailDescription(stacktrace);
            logger.e(TAG, StringTable.get(13018) + stacktrace);
        }
        return r;
    }
	

    /**
     * Returns the token list stored for a recorded serial number as JSON, with one looked-up field
     * removed; no password is computed here. It checks the serial number, the session and the
     * recorded list in that order. It reports -10001, the session's code, -10107 or -1.
     */
    public YESsafeResultBean generateOtpForSerial(String serialnumber, String deviceID)
    {

        YESsafeResultBean yessafeResultBean = new YESsafeResultBean();

        try {
            // The device data is built inside the try here, so a failure from getDeviceKey becomes
            // -1.
            if (StringUtils.isNotEmpty(deviceID)) {
                logger.d(logTag3, StringTable.get(12897));
                deviceID = DeviceUtils.getDeviceKey(SecureTokenManager.context) + deviceID;
            } else {
                logger.d(logTag3, StringTable.get(12898));
                deviceID = DeviceUtils.getDeviceKey(SecureTokenManager.context);
            }

            if (TextUtils.isEmpty(serialnumber)) {
                yessafeResultBean.setCode(-10001);

                logger.e(logTag3, StringTable.get(12899) + yessafeResultBean.getCode() + StringTable.get(12900));
                return yessafeResultBean;
            }

            YESsafeResultBean q = SessionStore.checkSessionExpiry(SecureTokenManager.context);
            if (q.getCode() != 0) {
                yessafeResultBean.setCode(q.getCode());

                logger.e(logTag3, StringTable.get(12899) + yessafeResultBean.getCode() + StringTable.get(12901));
                return yessafeResultBean;
            }


            String list = readPreferenceValue(SecureTokenManager.context,getSessionKeyBean().getUserid());

            // A serial number that is not in the recorded list returns -10107 before storage is
            // opened.
            if(!list.contains(serialnumber))
            {
                yessafeResultBean.setCode(-10107);

                logger.e(logTag3, StringTable.get(12899) + yessafeResultBean.getCode() + String.format(StringTable.get(12902),serialnumber));
                return yessafeResultBean;
            }

            SecureStorage secureStorage = new SecureStorage();
            secureStorage.init(context, getSessionKeyBean().getUserid() + serialnumber, deviceID);

            String secs_string = "";

            // An empty stored value is reported as -10107, the same code as an unrecorded serial
            // number.
            secs_string = secureStorage.get(StringTable.get(12903), StringTable.get(12904));
            if (!TextUtils.isEmpty(secs_string)) {
                JSONObject buDataObj = new JSONObject(secs_string);
                // The field is removed from the parsed copy only, so the stored data keeps it.
                buDataObj.remove(StringTable.get(12906));
                yessafeResultBean.setCode(0);
                yessafeResultBean.setTokenJSON(buDataObj.toString());
                // The session expiry is refreshed only on this success path.
                SessionStore.refreshSessionExpiry(context);
            } else {

                yessafeResultBean.setCode(-10107);

                logger.e(logTag3, StringTable.get(12899) + yessafeResultBean.getCode() + String.format(StringTable.get(12905),serialnumber));
                return yessafeResultBean;
            }

        } catch (Exception e) {
            String stacktrace = com.galtenex.vccard.utils.SecurityHelper.stackTraceToString(e);
            yessafeResultBean.setCode(-1);
            yessafeResultBean.setDetailDescription(stacktrace);
            logger.e(logTag3, StringTable.get(12907) + stacktrace);
        }
        return yessafeResultBean;
}
}
