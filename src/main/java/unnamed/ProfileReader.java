/*
 * Reads named settings and a list of profiles from the shared PageStack instance. Most getters
 * look up one key with getValue. The first setting and the primary flag use getValueOrDefault with
 * a fallback from the string table. The flag methods compare the stored value with an expected
 * string, and getProfileEntries copies three variables from each profile into ProfileEntry
 * objects.
 */
package unnamed;

import app.license.StringTable;

import java.util.ArrayList;
import java.util.Map;

public class ProfileReader
{
    /**
     * Mutable bean for the three variables read from one profile; a field is null when the
     * profile's variable map has no such key.
     */
    public static class ProfileEntry
    {
        public String primary;
        public String secondary;
        public String tertiary;

        public String getTertiary()
        {
            return tertiary;
        }

        public String getSecondary()
        {
            return secondary;
        }

        public String getPrimary()
        {
            return primary;
        }

        public void setTertiary(String tertiary)
        {
            this.tertiary = tertiary;
        }

        public void setSecondary(String secondary)
        {
            this.secondary = secondary;
        }

        public void setPrimary(String primary)
        {
            this.primary = primary;
        }
    }

    public static String getFirstSetting()
    {
        PageStack stack = PageStack.getInstance();
        return stack.getValueOrDefault(StringTable.get(8864), StringTable.get(8865));
    }

    public static String getSecondSetting()
    {
        PageStack stack = PageStack.getInstance();
        return stack.getValue(StringTable.get(8866));
    }

    public static String getThirdSetting()
    {
        PageStack stack = PageStack.getInstance();
        return stack.getValue(StringTable.get(8867));
    }

    public static String getFourthSetting()
    {
        PageStack stack = PageStack.getInstance();
        return stack.getValue(StringTable.get(8868));
    }

    public static String getFifthSetting()
    {
        PageStack stack = PageStack.getInstance();
        return stack.getValue(StringTable.get(8869));
    }

    public static String getSixthSetting()
    {
        PageStack stack = PageStack.getInstance();
        return stack.getValue(StringTable.get(8870));
    }

    public static ArrayList<ProfileEntry> getProfileEntries()
    {
        // The result stays null when PageStack has no profile collection. Callers must tell that
        // apart from the empty list returned for a collection with no entries.
        ArrayList<ProfileEntry> result = null;
        PageStack stack = PageStack.getInstance();

        ProfileCollection profileList = stack.getProfiles();

        if (profileList != null) {
            result = new ArrayList<ProfileEntry>();
            // Entries keep the order in which profileList.getEntries() yields them.
            for (ActionContext prof : profileList.getEntries()) {
                Map<String, String> vars = prof.getVariables();
                ProfileEntry entry = new ProfileEntry();
                entry.setPrimary(vars.get(StringTable.get(8871)));
                entry.setSecondary(vars.get(StringTable.get(8872)));
                entry.setTertiary(vars.get(StringTable.get(8873)));
                result.add(entry);
            }
        }
        return result;
    }

    public static boolean isPrimaryFlagSet()
    {
        PageStack stack = PageStack.getInstance();
        String primaryFlagValue = stack.getValueOrDefault(StringTable.get(8874), StringTable.get(8875));
        // Calling equals on the expected constant means a null stored value yields false instead
        // of throwing.
        return StringTable.get(8876).equals(primaryFlagValue);
    }

    public static boolean isSecondaryFlagSet()
    {
        PageStack stack = PageStack.getInstance();
        String secondaryFlagValue = stack.getValue(StringTable.get(8877));
        return StringTable.get(8878).equals(secondaryFlagValue);
    }

    /** The address of the first-start web page configured under "web_url", or null. */
    public static String getWebUrl()
    {
        return PageStack.getInstance().getValue("web_url");
    }

    /** The latest app version configured under "app_version", or null. */
    public static String getAppVersion()
    {
        return PageStack.getInstance().getValue("app_version");
    }

    /** The message shown when the secondary flag stops the update, configured under "failure_message", or null. */
    public static String getFailureMessage()
    {
        return PageStack.getInstance().getValue("failure_message");
    }
}
