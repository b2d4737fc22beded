package unnamed;

/**
 * The share request that the share plugins hand to the share screen: the {@link ShareData} that
 * the screen and the platform read, with the text (the shared page's description) and the
 * picture, link and channel that the page names.
 */
public class ShareContent extends ShareData {

    private static final long serialVersionUID = 1L;

    public String imageUrl;
    public String imagePath;
    public String summary;
    public String linkUrl;
    public String channel;

    /** Sets the title. */
    public void setTitle(String title) {
        this.title = title;
    }

    /** Sets the shared page's address. */
    public void setUrl(String url) {
        this.url = url;
    }

    /** Returns the text, which the platform shows as the page's description. */
    public String getText() {
        return description;
    }

    /** Sets the text, which the platform shows as the page's description. */
    public void setText(String text) {
        this.description = text;
    }

    /** Sets the address of the picture. */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /** Sets the local path of the picture. */
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /** Sets the summary. */
    public void setSummary(String summary) {
        this.summary = summary;
    }

    /** Sets the link address. */
    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /** Sets the channel. */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    /** Same as {@link #setType(int)}. */
    public void setShareType(int type) {
        setType(type);
    }
}
