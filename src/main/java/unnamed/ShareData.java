package unnamed;

import java.io.Serializable;

/**
 * What to share and where: the type (0 lets the user choose, 2 a WeChat friend, 3 the WeChat
 * moments) and the shared web page's address, title and description.
 */
public class ShareData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Let the user choose the platform. */
    public static final int TYPE_CHOOSE = 0;
    /** Share with a WeChat friend. */
    public static final int TYPE_WECHAT_FRIEND = 2;
    /** Share to the WeChat moments. */
    public static final int TYPE_WECHAT_TIMELINE = 3;

    public int type;
    public String url;
    public String title;
    public String description;

    /** Returns where to share. */
    public int getType() {
        return type;
    }

    /** Sets where to share. */
    public void setType(int type) {
        this.type = type;
    }

    /** Returns the shared page's address. */
    public String getUrl() {
        return url;
    }

    /** Returns the title. */
    public String getTitle() {
        return title;
    }

    /** Returns the description. */
    public String getDescription() {
        return description;
    }
}
