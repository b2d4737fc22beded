/*
 * Config whose language value follows the stored theme setting: two known variants and every other
 * value each map to one of three string-table entries. init also prefixes the shared base path.
 */
package unnamed;

import android.content.Context;

import com.norronex.mf.app.XibApplication;

import app.license.StringTable;

public class LanguageConfig extends BaseConfig {

    @Override
    public void clear() {
    }

    @Override
    public String getLanguageValue() {
        String variant = XibApplication.getInstance().getString(ThemeType.KEY, ThemeType.DEFAULT.getValue());
        if (variant.equals(ThemeType.DEFAULT_EN.getValue())) return StringTable.get(17626);
        else if(variant.equals(ThemeType.TRADITIONAL.getValue())) return StringTable.get(17627);
        else return StringTable.get(17628);
    }


    @Override
    public void init(Context ctx) {
        super.init(ctx);
        // basePath is static, so the prefix affects every BaseConfig user and is added again on
        // each init call.
        BaseConfig.basePath = StringTable.get(17629) + BaseConfig.basePath;
    }
}
