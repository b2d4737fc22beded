package unnamed;

/**
 * A call to a Play services API, of one type.
 */
public abstract class BaseCall {
    public final int type;

    public BaseCall(int type) {
        this.type = type;
    }
}
