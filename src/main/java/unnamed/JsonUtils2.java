package unnamed;

import com.norronex.mf.app.activity.BaseWebViewActivity;

import app.license.StringTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils2 {

  /**
   * 将int转化为JSONObject
   */
  public static JSONObject intObject(String key, int val) {
    // On a put error the trace is printed and an empty object is returned.
    JSONObject result = new JSONObject();
    try {
      result.put(key, val);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * 将string转化为JSONObject, 空字符串使用默认值
   */
  public static JSONObject stringObject(String key, String val) {
    JSONObject result = new JSONObject();
    // A null or empty val is replaced by a fixed default string.
    String tmp = StringUtils.isEmpty(val) ? StringTable.get(2813) : val;
    try {
      result.put(key, tmp);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * 创建一个JSONObject
   */
  public static JSONObject textObject(String value) {
    return stringObject(StringTable.get(2814), value);
  }

  /**
   * 创建一个包含结果码的JSONObject
   */
  public static JSONObject codeObject(int code, String value) {
    // The code is stored as a string, not a number. The second key is added only when value is
    // non-null.
    JSONObject result = stringObject(StringTable.get(2815), String.valueOf(code));
    try {
      if (value != null)
        result.put(StringTable.get(2816), value);
    } catch (JSONException e) {
    }
    return result;
  }

  /**
   * 创建一个JSONObject
   * <p/>
   * 结果码{@link RequestResult.ResultCode}
   */
  public static JSONObject resultCodeObject(RequestResult.ResultCode code) {
    // The enum ordinal is the code, so reordering constants in RequestResult.ResultCode changes the
    // codes emitted.
    return codeObject(code.ordinal(), null);
  }

  /**
   * 创建一个JSONObject
   * <p/>
   * 结果码{@link RequestResult.ResultCode}
   */
  public static JSONObject resultCodeWithValue(RequestResult.ResultCode code, String value) {
    return codeObject(code.ordinal(), value);
  }

  /**
   * 创建一个json对象
   */
  public static JSONObject valueObject(String value) {
    return stringObject(StringTable.get(2817), value);
  }

  /**
   * 将数字转化为json
   */
  public static JSONObject numberObject(int value) {
    return intObject(StringTable.get(2818), value);
  }

  /**
   * 将字符串解析为数字后转化为json, 解析失败时为-1
   */
  public static JSONObject parsedNumberObject(String value) {
    // An empty value is replaced by a fixed default before parsing. Unparsable input yields -1.
    String res = StringUtils.isEmpty(value) ? StringTable.get(2819) : value;
    int number = -1;
    try {
      number = Integer.parseInt(res);
    } catch (NumberFormatException e) {
    }
    return intObject(StringTable.get(2820), number);
  }

  /**
   * 返回不为空的字符串
   *
   * @throws JSONException 字段不存在或为空时
   */
  public static String requireString(JSONObject json, String tag) throws JSONException {
    // getString throws JSONException for a missing key. Empty results and one fixed string are
    // also rejected.
    String result = json.getString(tag);
    if (StringUtils.isEmpty(result) || StringTable.get(2821).equals(result)) {
      throw new JSONException(tag + StringTable.get(2822));
    }
    return result;
  }


  /** Same as requireString: the non-empty string of the field, else JSONException. */
  public static String getString(JSONObject json, String tag) throws JSONException {
    return requireString(json, tag);
  }

  /** Same as optString: the field's string, or defaultValue when it cannot be read. */
  public static String getString(JSONObject json, String tag, String defaultValue) {
    return optString(json, tag, defaultValue);
  }

  /**
   * @param json         json数据
   * @param tag          字段
   * @param defaultValue 字段无法读取时返回的默认值
   * @return 值
   */
  public static String optString(JSONObject json, String tag, String defaultValue) {
    // A missing key gives defaultValue. A present non-string value is coerced to its string form.
    String result = defaultValue;
    try {
      result = json.getString(tag);
    } catch (JSONException e) {
    }
    return result;
  }

  /**
   * 将JSONArray转换为json列表, 为空或转换失败时返回null
   */
  public static ArrayList<JSONObject> toList(JSONArray array) {
    // array must be non-null. An empty array returns null, not an empty list. Any non-object
    // element returns null and drops the items already read.
    if (array.length() == 0) {
      return null;
    }

    ArrayList<JSONObject> result = new ArrayList<JSONObject>(array.length());
    for (int i = 0; i < array.length(); i++) {
      try {
        result.add(array.getJSONObject(i));
      } catch (JSONException e) {
        return null;
      }
    }
    return result;
  }

  /**
   * 将JSON字符串转换为Map
   */
  public static Map<String, String> parseMap(String json) {
    // Invalid JSON returns null after printing the trace.
    try {
      final JSONObject jsonObject = new JSONObject(json);
      return toMap(jsonObject);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * 将JsonObject转换为Map<String, String>
   */
  public static Map<String, String> toMap(JSONObject jsonObject) {
    // Values are coerced to strings. Any read error returns null rather than a partial map.
    Map<String, String> map = null;
    try {
      map = new HashMap<String, String>();
      Iterator<String> iter = jsonObject.keys();
      while (iter.hasNext()) {
        String key = iter.next();
        String value = jsonObject.getString(key);
        map.put(key, value);
      }
    } catch (JSONException e) {
      e.printStackTrace();
      map = null;
    }
    return map;
  }

  /**
   * 处理json请求
   *
   * @param data json请求
   */
  public static boolean handleRequest(BaseWebViewActivity that, JSONObject data) {
    // Passes the activity's own handler to UrlHandler.
    return UrlHandler.handle(that, data, that.getHandler());
  }

  public static void putIfNotNull(JSONObject json, String key, Object val) {
    // Does nothing if any argument is null. put errors are ignored.
    if (json != null && key != null && val != null) {
      try {
        json.put(key, val);
      } catch (JSONException e) {
      }
    }
  }

  // The members below are the names other classes call JsonUtils2's builders and readers by.

  /** Same as stringObject: a JSONObject with one string entry. */
  public static JSONObject create(String key, String value) {
    return stringObject(key, value);
  }

  /** Same as stringObject: a JSONObject with one string entry. */
  public static JSONObject of(String key, String value) {
    return stringObject(key, value);
  }

  /** A JSONObject with one numeric entry. */
  public static JSONObject create(String key, int value) {
    JSONObject result = new JSONObject();
    put(result, key, value);
    return result;
  }

  /** Same as stringObject: the parameter object of a plugin call, with one entry. */
  public static JSONObject createParams(String key, String value) {
    return stringObject(key, value);
  }

  /** Same as codeObject(code, null): the result object of a numeric code. */
  public static JSONObject createResult(int code) {
    return codeObject(code, null);
  }

  /** The result object of a plugin result code: codeObject with the code's ordinal. */
  public static JSONObject createResult(PluginDispatcher.ResultCode code) {
    return codeObject(code.ordinal(), null);
  }

  /** Same as createResult(PluginDispatcher.ResultCode). */
  public static JSONObject fromCode(PluginDispatcher.ResultCode code) {
    return createResult(code);
  }

  /** Same as createResult(PluginDispatcher.ResultCode). */
  public static JSONObject buildResult(PluginDispatcher.ResultCode code) {
    return createResult(code);
  }

  /** The result object of a plugin result code carrying a message. */
  public static JSONObject fromCodeWithMessage(PluginDispatcher.ResultCode code, String message) {
    return codeObject(code.ordinal(), message);
  }

  /** A failure result (PluginDispatcher.ResultCode.RESULT_FAILD) carrying the message. */
  public static JSONObject errorResult(String message) {
    return fromCodeWithMessage(PluginDispatcher.ResultCode.RESULT_FAILD, message);
  }

  /** Same as errorResult. */
  public static JSONObject failResult(String message) {
    return errorResult(message);
  }

  /** Same as errorResult. */
  public static JSONObject createError(String message) {
    return errorResult(message);
  }

  /** The JSONObject of the text; an empty one when the text is not a JSON object. */
  public static JSONObject parse(String json) {
    if (json != null) {
      try {
        return new JSONObject(json);
      } catch (JSONException e) {
      }
    }
    return new JSONObject();
  }

  /** Same as optString(json, tag, null). */
  public static String getValue(JSONObject json, String tag) {
    return optString(json, tag, null);
  }

  /** Puts the value; a null object is skipped and put errors (null key...) are ignored. */
  public static void put(JSONObject json, String key, Object value) {
    if (json == null) {
      return;
    }
    try {
      json.put(key, value);
    } catch (JSONException e) {
    }
  }

  /** Same as put. */
  public static void putString(JSONObject json, String key, String value) {
    put(json, key, value);
  }

  /** Same as toList. */
  public static ArrayList<JSONObject> toJsonList(JSONArray array) {
    return toList(array);
  }

  /** Same as stringObject. */
  public static JSONObject createObject(String key, String value) {
    return stringObject(key, value);
  }

  /** Same as requireString. */
  public static String getStringField(JSONObject json, String tag) throws JSONException {
    return requireString(json, tag);
  }

  /** Same as optString. */
  public static String getStringOr(JSONObject json, String tag, String defaultValue) {
    return optString(json, tag, defaultValue);
  }

  /** Same as put. */
  public static void putValue(JSONObject json, String key, Object value) {
    put(json, key, value);
  }

  /** Same as createResult(PluginDispatcher.ResultCode). */
  public static JSONObject codeResult(PluginDispatcher.ResultCode code) {
    return createResult(code);
  }

  /** Same as createResult(PluginDispatcher.ResultCode). */
  public static JSONObject fromResult(PluginDispatcher.ResultCode code) {
    return createResult(code);
  }

  /** Same as createResult(PluginDispatcher.ResultCode). */
  public static JSONObject resultObject(PluginDispatcher.ResultCode code) {
    return createResult(code);
  }

  /** Same as createResult(PluginDispatcher.ResultCode). */
  public static JSONObject errorCode(PluginDispatcher.ResultCode code) {
    return createResult(code);
  }

  /** Same as fromCodeWithMessage. */
  public static JSONObject codeMessageResult(PluginDispatcher.ResultCode code, String message) {
    return fromCodeWithMessage(code, message);
  }

  /** Same as errorResult. */
  public static JSONObject errorObject(String message) {
    return errorResult(message);
  }

  /** Same as textObject: the object of one message. */
  public static JSONObject messageResult(String message) {
    return textObject(message);
  }

  /** Same as textObject. */
  public static JSONObject fromMessage(String message) {
    return textObject(message);
  }

  /** Same as textObject. */
  public static JSONObject textResult(String text) {
    return textObject(text);
  }

  /** Same as valueObject. */
  public static JSONObject dataResult(String data) {
    return valueObject(data);
  }

  /** Same as stringObject. */
  public static JSONObject createResult(String key, String value) {
    return stringObject(key, value);
  }

  /** Same as stringObject. */
  public static JSONObject singleEntry(String key, String value) {
    return stringObject(key, value);
  }

  /** Same as stringObject. */
  public static JSONObject newObject(String key, String value) {
    return stringObject(key, value);
  }

  /**
   * The status object that CordovaPlugin.sendStatusResult reads: the status under its key, 0 or
   * more for success.
   */
  public static JSONObject statusResult(int status) {
    return intObject(StringTable.get(12048), status);
  }

  /** Same as statusResult. */
  public static JSONObject statusObject(int status) {
    return statusResult(status);
  }

  /** Same as put. */
  public static void putSafe(JSONObject json, String key, String value) {
    put(json, key, value);
  }

  /** Same as optString. */
  public static String optStringOr(JSONObject json, String tag, String defaultValue) {
    return optString(json, tag, defaultValue);
  }

  /** Same as optString(json, tag, null): the field's string, or null when it cannot be read. */
  public static String getStringSafe(JSONObject json, String tag) {
    return optString(json, tag, null);
  }

  /** Same as parseMap. */
  public static Map<String, String> parseParams(String json) {
    return parseMap(json);
  }

  /** Same as createResult(PluginDispatcher.ResultCode). */
  public static JSONObject getResult(PluginDispatcher.ResultCode code) {
    return createResult(code);
  }

  /** Same as createResult(PluginDispatcher.ResultCode). */
  public static JSONObject resultJson(PluginDispatcher.ResultCode code) {
    return createResult(code);
  }

  /** Same as createResult(PluginDispatcher.ResultCode). */
  public static JSONObject errorWithCode(PluginDispatcher.ResultCode code) {
    return createResult(code);
  }

  /** Same as createResult(int). */
  public static JSONObject getResultByCode(int code) {
    return createResult(code);
  }

  /** Same as createResult(int). */
  public static JSONObject codeJson(int code) {
    return createResult(code);
  }

  /** Same as errorResult. */
  public static JSONObject fail(String message) {
    return errorResult(message);
  }

  /** Same as errorResult. */
  public static JSONObject errorWithMessage(String message) {
    return errorResult(message);
  }

  /** A success result (PluginDispatcher.ResultCode.RESULT_SUCCESS) carrying the value. */
  public static JSONObject success(String value) {
    return fromCodeWithMessage(PluginDispatcher.ResultCode.RESULT_SUCCESS, value);
  }

  /** Same as success. */
  public static JSONObject successWithData(String value) {
    return success(value);
  }

  /** Same as stringObject. */
  public static JSONObject wrapValue(String key, String value) {
    return stringObject(key, value);
  }

  /** Same as intObject. */
  public static JSONObject createWithInt(String key, int value) {
    return intObject(key, value);
  }

  /** Same as stringObject. */
  public static JSONObject createWithString(String key, String value) {
    return stringObject(key, value);
  }

  /** Same as stringObject. */
  public static JSONObject createFromString(String key, String value) {
    return stringObject(key, value);
  }
}
