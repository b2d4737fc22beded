package unnamed;

import java.util.List;

/**
 * The saved user history as HistoryManager stores it (as JSON with Gson): the entries, oldest
 * first, and the ids of the users that hold the preferred, default and shared marks.
 *
 * @param <T> type of one entry
 */
public class HistoryList<T> {

    public List<T> list;
    public String preferredId;
    public String defaultId;
    public String sharedId;

    /** Returns the entries, oldest first, or null when none were saved. */
    public List<T> getList() {
        return list;
    }

    /** Sets the entries. */
    public void setList(List<T> list) {
        this.list = list;
    }

    /** Returns the id of the user with the preferred mark. */
    public String getPreferredId() {
        return preferredId;
    }

    /** Sets the id of the user with the preferred mark. */
    public void setPreferredId(String preferredId) {
        this.preferredId = preferredId;
    }

    /** Returns the id of the user with the default mark. */
    public String getDefaultId() {
        return defaultId;
    }

    /** Sets the id of the user with the default mark. */
    public void setDefaultId(String defaultId) {
        this.defaultId = defaultId;
    }

    /** Returns the id of the user with the shared mark. */
    public String getSharedId() {
        return sharedId;
    }

    /** Sets the id of the user with the shared mark. */
    public void setSharedId(String sharedId) {
        this.sharedId = sharedId;
    }
}
