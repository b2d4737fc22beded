package unnamed;

/**
 * Thrown when a component asks for a dependency that it did not declare: Firebase's
 * DependencyException.
 */
public class DependencyException extends com.google.firebase.components.DependencyException {

    public DependencyException(String message) {
        super(message);
    }
}
