/*
 * Model of a new-version upgrade notice: a type, two download URLs (Chinese and English) and a
 * version string, each with a plain getter and setter.
 */
package unnamed;

import app.license.StringTable;

/**
 * 新版本升级信息。
 */
public class UpgradeInfo extends BaseModel {

    private static final long serialVersionUID = 0L;

    /**
     * 新版本类型。
     */
    private String type;

    /**
     * 新版本地址（中文）。
     */
    private String url;

    /**
     * 新版本地址（英文）。
     */
    private String url_en;

    /**
     * 版本号。
     */
    private String version;

    static {
        StringTable.register(UpgradeInfo.class, 515);
    }

    /**
     * Builds a fresh instance rather than calling super.clone and sets the four fields through
     * their setters. It then calls copyFrom(this) for the BaseModel state. The strings are shared
     * with this object, not duplicated.
     */
    @Override
    public UpgradeInfo clone() {
        UpgradeInfo newObj = new UpgradeInfo();
        newObj.setType(getType());
        newObj.setUrl(getUrl());
        newObj.setUrlEn(getUrlEn());
        newObj.setVersion(getVersion());
        newObj.copyFrom(this);
        return newObj;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlEn() {
        return url_en;
    }

    public String getVersion() {
        return version;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlEn(String urlEn) {
        url_en = urlEn;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
