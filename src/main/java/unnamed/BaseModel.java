package unnamed;

import java.io.Serializable;

/**
 * The fields every item the server hands out shares, whatever its kind: a title to show and the
 * link a tap on the item opens. Items are read from JSON (gson), kept and copied.
 */
public class BaseModel implements Serializable, Cloneable {

    private static final long serialVersionUID = 0L;

    /** The title shown with the item; may be null. */
    private String title;

    /** Where a tap on the item leads (an app or web link); may be null. */
    private String link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /** Takes over the shared fields of the other item; a null item changes nothing. */
    public void copyFrom(BaseModel other) {
        if (other == null) {
            return;
        }
        this.title = other.title;
        this.link = other.link;
    }

    /** A copy of the item: a new item with the same shared fields. */
    @Override
    public BaseModel clone() {
        BaseModel copy = new BaseModel();
        copy.copyFrom(this);
        return copy;
    }
}
