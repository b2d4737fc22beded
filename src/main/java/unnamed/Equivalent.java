package unnamed;

/**
 * An object that decides for itself which other objects stand for the same thing, where that is
 * looser than {@link Object#equals(Object)} (for example two requests for the same image).
 */
public interface Equivalent {

    /** True when the other object stands for the same thing as this one. */
    boolean isEquivalentTo(Object other);
}
