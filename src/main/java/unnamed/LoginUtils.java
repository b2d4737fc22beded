/*
 * Static helpers with no fields of their own, used around login. They mask phone numbers and user
 * names for display and map levels and login types to icons and texts. They derive account,
 * fingerprint and device-lock status from app config, PageStack values and system services, and
 * build the list of other login methods. They also show server messages as toasts on the UI
 * thread, encrypt strings with a DESede key and rewrite a stored account list. Status results are
 * H.a lookups rather than literals.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.hardware.fingerprint.FingerprintManager;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.Base64;
import android.widget.Toast;

import cn.com.norronex.mf.v1.R;
import cn.com.norronex.mf.v1.app.XibMFApplication;
import cn.dalrelia.DalreLiaEdit;

import com.norronex.mf.app.XibApplication;

import app.license.H;
import app.license.StringTable;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginUtils {
    /**
     * days is the whole number of days from currentDate to compareDate, truncated toward zero.
     * Only when compareDate is a full day or more later is currentDate formatted with the
     * H.a(15475) format; otherwise the result is the relative span from currentDate to now, in
     * minute steps. Example: 36 hours apart gives days 1 and the formatted date, while 20 hours
     * gives 0 and the relative text.
     */
    public static CharSequence formatPostTime(Date currentDate, Date compareDate) {
        long days = (compareDate.getTime() - currentDate.getTime()) / (1000 * 60 * 60 * 24);
        return days > 0 ? DateFormat.format(H.a(15475), currentDate) : DateUtils.getRelativeTimeSpanString(currentDate.getTime(), System.currentTimeMillis(), 1000 * 60);
    }

    /**
     * DESedeKeySpec throws InvalidKeyException unless the key encodes to at least 24 bytes, and
     * the plaintext uses the platform default charset. The ciphertext is Base64-encoded without
     * line breaks, and the bytes of that text go through HexEncoder2 and are upper-cased.
     */
    public static String encryptTripleDes(String value, String key) throws Exception {
        DESedeKeySpec keySpec = new DESedeKeySpec(key.getBytes(H.a(15476)));
        SecretKeyFactory factory = SecretKeyFactory.getInstance(H.a(15477));
        SecretKey secretKey = factory.generateSecret(keySpec);
        Cipher cipher = Cipher.getInstance(H.a(15478));
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        String encryptedString = Base64.encodeToString(cipher.doFinal(value.getBytes()), Base64.NO_WRAP);
        return HexEncoder2.encode(encryptedString.getBytes()).toUpperCase();
    }

    /**
     * 隐藏号码的中间部分
     */
    public static String maskPhoneNumber(String phoneNumber) {
        // Null and empty input both return the H.a(15479) value, which the next check also
        // excludes.
        if (StringUtils2.isEmpty(phoneNumber)) {
            return H.a(15479);
        }
        String replaceSection;
        if (phoneNumber != null && !H.a(15479).equals(phoneNumber)) {
            // A number matching the pattern keeps its first three characters and everything from
            // index 7, with H.a(15481) in place of characters 3 to 6.
            if (Pattern.compile(H.a(15480)).matcher(phoneNumber).matches()) {
                return phoneNumber.substring(0, 3) + H.a(15481) + phoneNumber.substring(7);
            }

            // Other numbers keep four characters at each end if long and two if shorter, and only
            // the middle goes through replaceAll. For example, 12 characters rewrite indexes 4 to
            // 7 and 6 characters rewrite 2 to 3. Numbers of four characters or fewer come back
            // unchanged.
            if (phoneNumber.length() >= 10) {
                replaceSection = phoneNumber.substring(4, phoneNumber.length() - 4);
                replaceSection = replaceSection.replaceAll(H.a(15483), H.a(15482));
                phoneNumber = phoneNumber.substring(0, 4) + replaceSection + phoneNumber.substring(phoneNumber.length() - 4, phoneNumber.length());
            } else if (phoneNumber.length() > 4) {
                replaceSection = phoneNumber.substring(2, phoneNumber.length() - 2);
                replaceSection = replaceSection.replaceAll(H.a(15483), H.a(15482));
                phoneNumber = phoneNumber.substring(0, 2) + replaceSection + phoneNumber.substring(phoneNumber.length() - 2, phoneNumber.length());
            }
        }

        return phoneNumber;
    }

    public static int getUserLevelIcon(String level) {
        // The level is the argument to equals, so a null or unknown level falls through to the
        // normal icon, as it does in getUserLevelText.
        if (H.a(15484).equals(level)) {
            return R.mipmap.user_level_diamond;
        } else if (H.a(15485).equals(level)) {
            return R.mipmap.user_level_platina;
        } else if (H.a(15486).equals(level)) {
            return R.mipmap.user_level_gold;
        } else if (H.a(15487).equals(level)) {
            return R.mipmap.user_level_normal;
        }
        return R.mipmap.user_level_normal;
    }

    public static String getUserLevelText(String level) {

        if (H.a(15488).equals(level)) {
            return H.a(15489);
        } else if (H.a(15490).equals(level)) {
            return H.a(15491);
        } else if (H.a(15492).equals(level)) {
            return H.a(15493);
        } else if (H.a(15494).equals(level)) {
        }
        return H.a(15495);
    }

    public static String getAccountStatus(Context context) {
        String accountStatus = XibApplication.getInstance().getConfig(H.a(15496), H.a(15497));

        // The stored config flag takes priority: when it equals H.a(15498), the result is
        // H.a(15499) whatever PageStack holds.
        if (H.a(15498).equals(accountStatus)) {
            return H.a(15499);
        }
        // Only a PageStack value also equal to H.a(15498) returns that value, while a missing or
        // different one yields H.a(15501).
        if (!H.a(15498).equals(PageStack.getInstance().getValue(H.a(15500))))
            return H.a(15501);
        return H.a(15498);
    }

    @SuppressLint("NewApi")
    public static String getFingerprintStatus(Context context) {
        // The checks run in a fixed order and the first that fails decides the result, so enable
        // comes back only when every check passes. Several different failures share the error
        // value.
        final String enable = H.a(15504);
        final String error = H.a(15503);

        String fingerLocked = XibApplication.getInstance().getConfig(H.a(15502), error);
        if (enable.equals(fingerLocked)) {
            return H.a(15505);
        }

        String fingerLogin = PageStack.getInstance().getValue(H.a(15506));
        if (!enable.equals(fingerLogin)) {
            return error;
        }

        //锁屏没启动
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(H.a(15508));
        if (!keyguardManager.isKeyguardSecure()) {
            return H.a(15509);
        }

        //获取不到指纹服务
        FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(H.a(15510));
        if (fingerprintManager == null) {
            return error;
        }

        //缺少权限
        if (PermissionChecker2.checkSelfPermission(context, H.a(15511)) != PackageManager.PERMISSION_GRANTED) {
            return error;
        }

        if (!fingerprintManager.isHardwareDetected()) {
            return error;
        }
        if (!fingerprintManager.hasEnrolledFingerprints()) {
            return H.a(15512);
        }
        //至此，指纹解锁功能可用
        return enable;
    }

    public static String getDeviceLockStatus(Context context) {
        String deviceLockStatus = PageStack.getInstance().getValue(H.a(15513));
        if (H.a(15514).equals(deviceLockStatus))
            return H.a(15515);

        return H.a(15516);
    }

    public static String ensureSuffix(String bucketName) {
        // A name without the suffix has every H.a(15518) occurrence replaced by it. If that text
        // is absent, the name comes back unchanged and still lacks the suffix. A null name throws
        // NullPointerException.
        if (bucketName.endsWith(H.a(15517))) {
            return bucketName;
        }
        return bucketName.replace(H.a(15518), H.a(15517));
    }

    public static String getLoginTypeName(Resources res, LoginType type) {
        String name = null;
        // Switching on a null type throws NullPointerException, and any value not listed falls
        // back to the password-login text.
        switch (type) {
            case NORMAL:
                name = res.getString(R.string.password_login);
                break;
            case FINGER:
                name = res.getString(R.string.fingerprint_login);
                break;
            case FACE:
                name = res.getString(R.string.face_login);
                break;
            case GESTURE:
                name = res.getString(R.string.gesture_login);
                break;
            case NEW_USER:
                name = res.getString(R.string.login_switch_register_account);
                break;
            default:
                name = res.getString(R.string.password_login);
                break;
        }
        return name;
    }

    public static String getDisplayName(UserInfo userInfo) {

        String userName = userInfo.getUserName();
        if (StringUtils2.isEmpty(userName))
            return H.a(15519);

        // Names of one or two characters are masked from the front. One character keeps it after
        // H.a(15520), and two keep only the second.
        if (userName.length() == 1)
            return H.a(15520) + userName;
        if (userName.length() == 2)
            return H.a(15520) + userName.substring(1);

        // A matching name keeps only the characters from index 7 after the mask. Any other name
        // keeps its first character, then the mask, then everything from index 2, so "abc" becomes
        // "a", the mask and "c".
        if (Pattern.compile(H.a(15521)).matcher(userName).matches()) {
            return H.a(15520) + userName.substring(7);
        } else {
            return userName.substring(0, 1) + H.a(15520) + userName.substring(2);
        }
    }

    public static String getFileName(String filePath) {
        if (StringUtils2.isEmpty(filePath))
            return H.a(15522);
        // H.a(15523) occurrences become H.a(15524) before the cut. With no File.separator left,
        // lastIndexOf gives -1 and the whole path is returned.
        filePath = filePath.replace(H.a(15523), H.a(15524));
        return filePath.substring(filePath.lastIndexOf(File.separator) + 1);
    }

    public static int getPasswordStrength(DalreLiaEdit passwordControl) {
        int passwordLength = passwordControl.getLength();
        // An empty password scores 0. At six or more characters, a first getPassLevel entry of 2
        // or more is returned as is, and every other non-empty password scores 1. Example: 8
        // characters at level 3 give 3, while 5 characters give 1 whatever the level.
        if( passwordLength > 0) {
            int levels[] = passwordControl.getPassLevel();
            if( passwordLength >= 6 && levels[0] >= 3 ) {
                return levels[0];
            }
            if( passwordLength >= 6 && levels[0] >= 2 ) {
                return levels[0];
            }
    
            return 1;
   
        } else {
            return 0;
        }
    }

    public static List<String> getLoginMethods(Context ctx, UserInfo userInfo, String currentLoginType, ArrayList<String> methodsArray) {

        if (userInfo == null) {
            return null;
        }

        // loginMethods and methodsArray grow in step, with the display name and the LoginType name
        // at the same index. methodsArray is appended to, not cleared, so the indexes line up only
        // if it starts empty.
        List<String> loginMethods = new ArrayList<String>();

        // Candidates are added in the fixed order fingerprint, face, gesture, password, skipping
        // currentLoginType. The first three also need their flag equal to H.a(15525), and face
        // needs DeviceChecker support. Example: all flags set with currentLoginType "FINGER" gives
        // FACE, GESTURE, NORMAL.
        if (H.a(15525).equals(userInfo.getFingerprintFlag())) {
            LoginType type = LoginType.FINGER;
            if (!type.name().equals(currentLoginType)) {
                String typeName = LoginUtils.getLoginTypeName(ctx.getResources(), type);
                loginMethods.add(typeName);
                methodsArray.add(type.name());
            }
        }
        if (H.a(15525).equals(userInfo.getFaceFlag())) {
            LoginType type = LoginType.FACE;
            if (!type.name().equals(currentLoginType) && !DeviceChecker.isFaceUnsupported()) {
                String typeName = LoginUtils.getLoginTypeName(ctx.getResources(), type);
                loginMethods.add(typeName);
                methodsArray.add(type.name());
            }
        }
        if (H.a(15525).equals(userInfo.getGestureFlag())) {
            LoginType type = LoginType.GESTURE;
            if (!type.name().equals(currentLoginType)) {
                String typeName = LoginUtils.getLoginTypeName(ctx.getResources(), type);
                loginMethods.add(typeName);
                methodsArray.add(type.name());
            }
        }
        LoginType type = LoginType.NORMAL;
        if (!type.name().equals(currentLoginType)) {
            String typeName = LoginUtils.getLoginTypeName(ctx.getResources(), type);
            loginMethods.add(typeName);
            methodsArray.add(type.name());
        }
        return loginMethods;
    }

    public static void showServerMessage(final Activity activity, final String serverMsg) {
        // Nothing runs for a destroyed activity. The rest is posted to the UI thread because it
        // stops the activity's refresh and shows a toast, and a stopRefresh failure is printed so
        // the message still shows.
        if (AppUtils.isActivityDestroyed(activity)) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (activity instanceof Refreshable) {
                        ((Refreshable) activity).stopRefresh();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (serverMsg == null) {
                    return;
                }
                String errorMsg = null;
                boolean isJsonFormat = false;
                try {
                    JSONObject jsonObj = new JSONObject(serverMsg);
                    isJsonFormat = true;
                    errorMsg = JsonUtils2.getString(jsonObj, H.a(3426));
                } catch (JSONException e) {
                    // isJsonFormat is still false whenever parsing throws. Non-empty text that is
                    // not a JSON object is therefore shown raw, and only an empty message falls
                    // back to connect_failed_try.
                    if (!serverMsg.isEmpty() && !isJsonFormat) {
                        errorMsg = serverMsg;
                    } else {
                        errorMsg = activity.getString(R.string.connect_failed_try);
                    }
                }
                if (errorMsg != null) {
                    ToastUtils.show(errorMsg, Toast.LENGTH_LONG);
                }
            }
        });
    }
    
    /**
     * 找到账号开头的前缀在前缀列表中的下标，没有则返回-1
     */
    public static int findPrefixIndex(String account) {
        // Prefixes are tried in list order and the first match wins, so with "ab" before "a",
        // account "abc" gives 0.
        for (int i = 0; i < XibMFApplication.accountPrefixes.size(); i++) {
            String prefix = XibMFApplication.accountPrefixes.get(i);
            if (account.startsWith(prefix)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 保存账号列表：已包含该账号的项替换为新数据，否则追加
     * An entry is the account's when its text before the separator that FileUtils cuts the
     * account at is the account itself.
     */
    public static synchronized void saveAccountList(String account, String data) {
        // The class lock covers this read, rewrite and write-back of the stored list, so
        // concurrent calls in this process do not lose each other's updates.
        String accountList = XibApplication.getInstance().getString(H.a(15526), H.a(15527));
        Logger2.debug(H.a(15528), H.a(15529) + accountList);
        // contains is a substring test. An account that only appears inside another entry still
        // reaches the split branch, where no exact match sets replaced and data is appended at the
        // end.
        if (!accountList.contains(account)) {
            accountList += StringUtils2.isEmpty(accountList) ? data : (H.a(15530) + data);
        } else {
            String users[] = accountList.split(H.a(15531));
            String newAccountList = H.a(15532);
            boolean replaced = false;
            for (String tAccount : users) {
                // A matching entry is replaced where it stood, and each duplicate match becomes
                // data as well. The first entry written never gets a leading separator.
                if (tAccount.split(StringTable.get(16395))[0].equals(account)) {
                    replaced = true;
                    newAccountList += StringUtils2.isEmpty(newAccountList) ? data : (H.a(15533) + data);
                } else {
                    newAccountList = newAccountList + (StringUtils2.isEmpty(newAccountList) ? tAccount : (H.a(15534) + tAccount));
                }
            }
            if (!replaced) {
                newAccountList += StringUtils2.isEmpty(newAccountList) ? data : (H.a(15530) + data);
            }
            accountList = newAccountList;
        }
        Logger2.debug(H.a(15535), H.a(15536) + accountList);
        XibApplication.getInstance().putString(H.a(15537), accountList);
    }

    /**
     * Shows a server message as a toast (the name HeaderController calls showServerMessage by).
     */
    public static void showToast(Activity activity, String message) {
        showServerMessage(activity, message);
    }

    /**
     * Encrypts with Triple DES (the name UrlRouter calls encryptTripleDes by).
     */
    public static String encrypt(String value, String key) throws Exception {
        return encryptTripleDes(value, key);
    }
}
