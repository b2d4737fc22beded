package cn.com.norronex.xibpb.mpass.h5.utils;

import com.alibaba.fastjson.JSONObject;

/**
 * Reads the parameters of the mPaaS container's page calls.
 */
public class MPJsonUtils {

    /** The value under the key as text; the default when there are no parameters or no value. */
    public static String getJsonValue(JSONObject params, String key, String defaultValue) {
        String value = params == null ? null : params.getString(key);
        return value == null ? defaultValue : value;
    }
}
