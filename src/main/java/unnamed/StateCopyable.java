package unnamed;

/**
 * An object whose running state can be copied out and restored later.
 */
public interface StateCopyable {
    StateCopyable copy();

    void restoreFrom(StateCopyable other);
}
