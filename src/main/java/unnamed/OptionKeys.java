/*
 * Declares two configuration options: a log level that defaults to LogLevel.DEFAULT and an enabled
 * flag that defaults to false.
 */
package unnamed;

import app.license.StringTable;

public final class OptionKeys {

    public static final ConfigOption<LogLevel> levelOption = ConfigOption.of(StringTable.get(12754), LogLevel.DEFAULT);
    public static final ConfigOption<Boolean> enabledOption = ConfigOption.of(StringTable.get(12755), Boolean.FALSE);
}
