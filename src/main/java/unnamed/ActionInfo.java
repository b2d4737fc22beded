/*
 * Holds one action entry read from JSON. parse requires an id, lowercases it and maps it through
 * mapActionType to the action value, then fills the display fields, using StringTable entries as
 * fallbacks for absent keys. The whole source JSONObject is kept in a transient field, so after
 * Java serialization only the string fields come back. Callers read the result through getters,
 * and useMode is the only field with a setter.
 */
package unnamed;

import app.license.StringTable;

import java.io.Serializable;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionInfo implements Serializable {

    private static final long serialVersionUID = 0x000000;

    private String id;
    private String icon;
    /**
     * These defaults apply only to instances built directly. parse replaces text, textColor,
     * useMode and keepAlive with its own fallback entries, which are other table indices than
     * these.
     */
    private String text = StringTable.get(8217);
    private String action;
    private String useMode = StringTable.get(8216);
    private String bgColor;
    private String textColor = StringTable.get(8217);
    private String keepAlive = StringTable.get(8216);

    /**
     * Transient, so it is null in any copy restored by deserialization.
     */
    private transient JSONObject extraInfo;

    static {
        // Runs at class initialization, which finishes before any instance field initializer or
        // static method body here runs, so every StringTable.get in this class follows this
        // registration.
        StringTable.register(ActionInfo.class, 463);
    }

    public static ActionInfo parse(JSONObject obj) throws JSONException {
        if (obj == null) {
            // A null object is reported through the same checked JSONException as malformed input.
            throw new JSONException(StringTable.get(8227));
        }

        ActionInfo actionInfo = new ActionInfo();
        // The next step calls toLowerCase on the id, so a null id here would end parse with a
        // NullPointerException.
        actionInfo.id = JsonUtils2.getString(obj, StringTable.get(8218));
        // Lowercasing uses the default locale, so for some letters (such as dotted and dotless i
        // under Turkish rules) the result can differ between devices, and that changes whether
        // mapActionType finds a match.
        actionInfo.action = mapActionType(actionInfo.id.toLowerCase(Locale.getDefault()));
        actionInfo.icon = JsonUtils2.optString(obj, StringTable.get(8219), null);
        actionInfo.text = JsonUtils2.optString(obj, StringTable.get(8220), StringTable.get(8221));
        actionInfo.textColor = JsonUtils2.optString(obj, StringTable.get(8222), StringTable.get(8221));
        actionInfo.useMode = JsonUtils2.optString(obj, StringTable.get(8223), StringTable.get(8224));
        actionInfo.keepAlive = JsonUtils2.optString(obj, StringTable.get(8225), StringTable.get(8224));
        actionInfo.bgColor = JsonUtils2.optString(obj, StringTable.get(8226), null);
        actionInfo.extraInfo = obj;
        return actionInfo;
    }

    /**
     * Compares type against three table entries in order and returns the paired entry for the
     * first match. Every other input, including null, returns null, because equals is called on
     * the table value and not on type.
     */
    public static String mapActionType(String type) {
        if (StringTable.get(8228).equals(type)) {
            return StringTable.get(8229);
        } else if (StringTable.get(8230).equals(type)) {
            return StringTable.get(8231);
        } else if (StringTable.get(8232).equals(type)) {
            return StringTable.get(8233);
        } else if (StringTable.get(8234).equals(type)) {
        }
        return null;
    }

    public String getAction() {
        return action;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getKeepAlive() {
        return keepAlive;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getUseMode() {
        return useMode;
    }

    public void setUseMode(String useMode) {
        this.useMode = useMode;
    }

    @Override
    public String toString() {
        // The text leaves out textColor, keepAlive and extraInfo, and null fields are appended as
        // the word null.
        StringBuffer buffer = new StringBuffer();
        buffer.append(StringTable.get(8235));
        buffer.append(id).append(StringTable.get(8236));
        buffer.append(icon).append(StringTable.get(8237));
        buffer.append(text).append(StringTable.get(8238));
        buffer.append(useMode).append(StringTable.get(8239));
        buffer.append(action).append(StringTable.get(8240));
        buffer.append(bgColor).append(']');
        return buffer.toString();
    }
}
