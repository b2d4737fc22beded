package unnamed;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * One action the user can trigger (a tab, a menu entry, a scanned code): where it leads (url), its
 * type, whether it may run, its request parameters and its free variables. Serializable, so it can
 * travel in an Intent.
 */
public class ActionContext implements Serializable {

    private static final long serialVersionUID = 1L;

    public String url;
    public String type;
    public String code;
    public String name;
    public boolean enabled = true;
    public HashMap<String, String> params;
    public HashMap<String, String> variables;
    /** Labels the configuration gives the entry (for example to mark where it may show). */
    public HashSet<String> tags;

    public ActionContext() {
    }

    /**
     * An action leading to the given URL.
     */
    public ActionContext(String url) {
        this.url = url;
    }

    /** The encoded target of the action (scheme link, web address or config reference). */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The kind of entry, as the configuration names it. */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /** The entry's code, which names it in analytics and settings. */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /** The entry's display name. */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** False when the action is switched off and must not run. */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Parameters sent with the action; null when there are none. */
    public Map<String, String> getParams() {
        return params;
    }

    /** Replaces the parameters with a copy of the map given (null clears them). */
    public void setParams(Map<String, String> params) {
        this.params = params == null ? null : new HashMap<>(params);
    }

    /** Sets one parameter, creating the map when needed. */
    public void putParam(String key, String value) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(key, value);
    }

    /** Free variables of the entry; never null. */
    public Map<String, String> getVariables() {
        if (variables == null) {
            variables = new HashMap<>();
        }
        return variables;
    }

    /** Sets one variable. */
    public void putVariable(String key, String value) {
        getVariables().put(key, value);
    }

    /** The entry's labels; never null. */
    public Set<String> getTags() {
        if (tags == null) {
            tags = new HashSet<>();
        }
        return tags;
    }

    /**
     * Takes over every field of the other action; the parameter and variable maps and the tags are
     * copied, so the two actions share no collection. A null action changes nothing.
     */
    public void copyFrom(ActionContext other) {
        if (other == null) {
            return;
        }
        this.url = other.url;
        this.type = other.type;
        this.code = other.code;
        this.name = other.name;
        this.enabled = other.enabled;
        this.params = other.params == null ? null : new HashMap<>(other.params);
        this.variables = other.variables == null ? null : new HashMap<>(other.variables);
        this.tags = other.tags == null ? null : new HashSet<>(other.tags);
    }

    @Override
    public String toString() {
        return "ActionContext[type=" + type + ", url=" + url + ", enabled=" + enabled + "]";
    }
}
