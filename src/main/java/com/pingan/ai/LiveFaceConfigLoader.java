/*
 * Builds an encrypted, Base64-encoded payload from the caller's values plus the device brand,
 * model and OS version. It also turns an encrypted Base64 configuration string into a
 * LiveFaceConfig. Both directions use the same key, which comes from
 * PFaceDetector.nativeV0WUnNhWGhU and is Base64-decoded, and both call CipherUtils with a 2048
 * size argument. parseLiveFaceConfig calls decryptConfig first and uses the builder defaults
 * whenever decryption yields nothing. Every key name, separator, charset and algorithm string
 * comes from StringTable lookups, and decryption and parse errors are caught and logged.
 */
package com.pingan.ai;

import android.util.Base64;

import com.pingan.ai.face.control.LiveFaceConfig;
import com.pingan.ai.face.utils.PaFaceLogger;

import app.license.StringTable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import pingan.ai.paverify.vertify.PFaceDetector;

/**
 * LiveFaceConfig管理器类
 * 统一管理LiveFaceConfig的加载、解密和解析逻辑
 */
public class LiveFaceConfigLoader {
    
    /**
     * 拼接传入参数与设备信息，并使用SDK内置密钥加密
     * @return Base64编码后的加密结果，失败返回null
     */
    public static String buildEncryptedPayload(String licence, String appId, String sdkversion, String loopId) {
        // Stays null when any step inside the try fails, so callers must handle a null return.
        String ret = null;
        // ak is the separator placed between each of the seven fields below.
        String ak = StringTable.lookup(4240);
        try {
            // Field order is appId, licence, loopId, a fixed table string, brand and model, OS
            // version, sdkversion. A null argument is concatenated as the text "null" rather than
            // failing, and getDeviceInfo and getOsVersion each write a log line as a side effect.
            String message = appId + ak + licence + ak + loopId + ak + StringTable.lookup(4241) + ak + getDeviceInfo() + ak + getOsVersion() + ak + sdkversion;
            // The key arrives from native code as Base64 text, and decryptConfig decodes the same
            // native key in the same way.
            byte[] byteKey = Base64.decode(PFaceDetector.nativeV0WUnNhWGhU(), Base64.NO_WRAP);

            // The message is encoded with the charset named by lookup 4242, and the 2048 argument
            // and the lookup-4243 string are passed unchanged to CipherUtils.
            byte[] encodeStr = CipherUtils.encrypt(message.getBytes(StringTable.lookup(4242)), byteKey, 2048, StringTable.lookup(4243));
            ret = Base64.encodeToString(encodeStr, Base64.NO_WRAP);
        } catch (Exception err) {
            // Only the exception message is logged, without the stack trace, and ret stays null.
            PaFaceLogger.error(StringTable.lookup(4245), StringTable.lookup(4244) + err.getMessage());
        }
        return ret;
    }

    /**
     * 获取OS版本
     * @return OS版本(RELEASE格式)
     */
    public static String getOsVersion() {
        // RELEASE is the user-visible version text, such as "13". It is logged without the prefix
        // and returned with the table prefix added.
        String os = android.os.Build.VERSION.RELEASE;
        PaFaceLogger.i(StringTable.lookup(4270) + os);
        os = StringTable.lookup(4271) + os;
        return os;
    }

    /**
     * 解密并解析LiveFaceConfig字符串
     * @param encryptedConfig 加密后的配置字符串
     * @return 解析得到的LiveFaceConfig，解密失败时返回默认配置
     */
    public static LiveFaceConfig parseLiveFaceConfig(String encryptedConfig) {
        // 配置字段名常量
        final String MOTIONS = StringTable.lookup(4246);
        // The key names are looked up again on every call and are not cached between calls.
        final String GRAVITY_SWITCH = StringTable.lookup(4247);
        final String GRAVITY_THRESHOLD = StringTable.lookup(4248);
        final String PITCH_THRESHOLD = StringTable.lookup(4249);
        final String ROLL_THRESHOLD = StringTable.lookup(4250);
        final String YAW_THRESHOLD = StringTable.lookup(4251);
        final String MIN_FACE_AREA_THRESHOLD = StringTable.lookup(4252);
        final String FAR_THRESHOLD = StringTable.lookup(4253);
        final String CLOSE_THRESHOLD = StringTable.lookup(4254);
        final String CENTER_DISTANCE_THRESHOLD = StringTable.lookup(4255);
        final String DARK_THRESHOLD = StringTable.lookup(4256);
        final String BRIGHTNESS_THRESHOLD = StringTable.lookup(4257);
        final String BLUR_THRESHOLD = StringTable.lookup(4258);
        
        // 扩展参数键名常量
        final String EXTENSION_KEY_4259 = StringTable.lookup(4259);
        // These eight keys are copied into the extension map as their string values, except
        // EXTENSION_KEY_4262, which is rescaled before it is stored.
        final String EXTENSION_KEY_4260 = StringTable.lookup(4260);
        final String EXTENSION_KEY_4261 = StringTable.lookup(4261);
        final String EXTENSION_KEY_4262 = StringTable.lookup(4262);
        final String EXTENSION_KEY_4263 = StringTable.lookup(4263);
        final String EXTENSION_KEY_4264 = StringTable.lookup(4264);
        final String EXTENSION_KEY_4265 = StringTable.lookup(4265);
        final String EXTENSION_KEY_4266 = StringTable.lookup(4266);
        
        // A null result covers both missing input and any decryption failure, and in either case
        // only builder defaults are used.
        String decryptConfig = decryptConfig(encryptedConfig);
        LiveFaceConfig.LiveFaceConfigBuilder builder = new LiveFaceConfig.LiveFaceConfigBuilder();
        if (decryptConfig == null || decryptConfig.isEmpty()) {
            return builder.build();
        }
        // The whole decrypted JSON text is written to the info log.
        PaFaceLogger.i(StringTable.lookup(4267)+decryptConfig);
        try {
            // Malformed JSON throws here, so no setting is applied, but control still reaches the
            // final build and the defaults are returned.
            JSONObject o = new JSONObject(decryptConfig);
            
            // 解析数值类型参数（String -> float/int）
            if (o.has(BLUR_THRESHOLD)) {
                // getString also returns the text form of a JSON number, so both 0.5 and "0.5"
                // parse. A missing key leaves that builder default in place.
                builder.blurThreshold(Float.parseFloat(o.getString(BLUR_THRESHOLD)));
            }
            if (o.has(BRIGHTNESS_THRESHOLD)) {
                builder.brightnessThreshold(Float.parseFloat(o.getString(BRIGHTNESS_THRESHOLD)));
            }
            if (o.has(DARK_THRESHOLD)) {
                builder.darkThreshold(Float.parseFloat(o.getString(DARK_THRESHOLD)));
            }
            if (o.has(CENTER_DISTANCE_THRESHOLD)) {
                // Integer fields need integral text. "30" parses, but "30.5", or a JSON 30.0 read
                // back as "30.0", throws NumberFormatException. That skips every later step while
                // keeping the thresholds already set above.
                builder.centerDistanceThreshold(Integer.parseInt(o.getString(CENTER_DISTANCE_THRESHOLD)));
            }
            if (o.has(CLOSE_THRESHOLD)) {
                builder.closeThreshold(Float.parseFloat(o.getString(CLOSE_THRESHOLD)));
            }
            if (o.has(FAR_THRESHOLD)) {
                builder.farThreshold(Float.parseFloat(o.getString(FAR_THRESHOLD)));
            }
            if (o.has(MIN_FACE_AREA_THRESHOLD)) {
                builder.minFaceAreaThreshold(Float.parseFloat(o.getString(MIN_FACE_AREA_THRESHOLD)));
            }
            if (o.has(YAW_THRESHOLD)) {
                builder.yawThreshold(Integer.parseInt(o.getString(YAW_THRESHOLD)));
            }
            if (o.has(ROLL_THRESHOLD)) {
                builder.rollThreshold(Integer.parseInt(o.getString(ROLL_THRESHOLD)));
            }
            if (o.has(PITCH_THRESHOLD)) {
                builder.pitchThreshold(Integer.parseInt(o.getString(PITCH_THRESHOLD)));
            }
            if (o.has(GRAVITY_THRESHOLD)) {
                builder.gravityThreshold(Float.parseFloat(o.getString(GRAVITY_THRESHOLD)));
            }
            if (o.has(GRAVITY_SWITCH)) {
                // The result is true only for an exact, case-sensitive match with table string
                // 4268, and any other text sets false.
                builder.gravitySwitch(StringTable.lookup(4268).equals(o.getString(GRAVITY_SWITCH)));
            }
            
            // 解析扩展参数
            Map<String, String> extensionMap = new HashMap<>();
            if (o.has(EXTENSION_KEY_4259)) {
                extensionMap.put(EXTENSION_KEY_4259, o.getString(EXTENSION_KEY_4259));
            }
            if (o.has(EXTENSION_KEY_4260)) {
                extensionMap.put(EXTENSION_KEY_4260, o.getString(EXTENSION_KEY_4260));
            }
            if (o.has(EXTENSION_KEY_4261)) {
                extensionMap.put(EXTENSION_KEY_4261, o.getString(EXTENSION_KEY_4261));
            }
            if (o.has(EXTENSION_KEY_4262)) {
                // 数值放大100倍后取整
                float originalValue = Float.parseFloat(o.getString(EXTENSION_KEY_4262));
                // The scaling truncates toward zero: 1.239 becomes 123 and -0.015 becomes -1.
                int processedValue = new BigDecimal(Float.toString(originalValue)).movePointRight(2).intValue();
                // The integer is stored as text, for example "29".
                extensionMap.put(EXTENSION_KEY_4262, String.valueOf(processedValue));
            }
            if (o.has(EXTENSION_KEY_4263)) {
                extensionMap.put(EXTENSION_KEY_4263, o.getString(EXTENSION_KEY_4263));
            }
            if (o.has(EXTENSION_KEY_4264)) {
                extensionMap.put(EXTENSION_KEY_4264, o.getString(EXTENSION_KEY_4264));
            }
            if (o.has(EXTENSION_KEY_4265)) {
                extensionMap.put(EXTENSION_KEY_4265, o.getString(EXTENSION_KEY_4265));
            }
            if (o.has(EXTENSION_KEY_4266)) {
                extensionMap.put(EXTENSION_KEY_4266, o.getString(EXTENSION_KEY_4266));
            }
            builder.extensionMap(extensionMap);
            
            // 解析动作序列
            if (o.has(MOTIONS)) {
                // A non-array value throws here, and a non-numeric element throws in getInt.
                // Either way motions stays unset while the extension map set above is kept. getInt
                // truncates a fractional number, so 2.7 becomes 2.
                JSONArray motions = o.getJSONArray(MOTIONS);
                List<Integer> motionList = new ArrayList<>();
                for (int i = 0; i < motions.length(); i++) {
                    motionList.add(motions.getInt(i));
                }
                // The list keeps the array's element order.
                builder.motions(motionList);
            }
            
        } catch (Exception err) {
            // The error is only logged, and the builder state reached before the failure is still
            // built and returned below.
            PaFaceLogger.error(StringTable.lookup(4269) + err.getMessage());
        }
        return builder.build();
    }

    /**
     * 获取设备品牌和型号信息
     * @return 格式化的设备信息字符串
     */
    public static String getDeviceInfo() {
        String manufacturer = android.os.Build.BRAND;
        String model = android.os.Build.MODEL;
        PaFaceLogger.i(StringTable.lookup(4234) + manufacturer + StringTable.lookup(4235) + model);
        // Brand and model are joined with lookup 4236, which is a different string from the 4235
        // text used in the log line.
        return manufacturer + StringTable.lookup(4236) + model;
    }

    /**
     * 解密配置字符串
     * @param encryptedConfig 加密后的配置字符串（Base64编码）
     * @return 解密后的JSON字符串，失败返回null
     */
    public static String decryptConfig(String encryptedConfig) {
        // Null or empty input returns null before the native key is fetched or anything is
        // decoded.
        if (encryptedConfig == null || encryptedConfig.isEmpty()) {
            return null;
        }
        
        try {
            // 使用SDK内置的密钥
            String baseKey = PFaceDetector.nativeV0WUnNhWGhU();
            byte[] byteKey = Base64.decode(baseKey, Base64.NO_WRAP);
            
            // Malformed Base64 throws IllegalArgumentException, which the catch below turns into
            // null.
            byte[] encryptedBytes = Base64.decode(encryptedConfig, Base64.NO_WRAP);
            byte[] decryptedBytes = CipherUtils.decrypt(encryptedBytes, byteKey, 2048, StringTable.lookup(4237));
            
            // The bytes become a String in the platform default charset, which is UTF-8 on
            // Android.
            return new String(decryptedBytes);
        } catch (Exception err) {
            PaFaceLogger.error(StringTable.lookup(4239), StringTable.lookup(4238) + err.getMessage());
            // This null makes parseLiveFaceConfig fall back to builder defaults.
            return null;
        }
    }
}
