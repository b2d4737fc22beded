package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The profile entries of the configuration, each an ActionContext whose variables describe one
 * profile.
 */
public class ProfileCollection {

    public final List<ActionContext> entries = new ArrayList<>();

    /** Adds an entry. */
    public void add(ActionContext entry) {
        entries.add(entry);
    }

    /** The entries in the order they were added. */
    public List<ActionContext> getEntries() {
        return entries;
    }

    public int size() {
        return entries.size();
    }
}
