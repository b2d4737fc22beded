package unnamed;

/**
 * Told when a signing registered with SignManager has its result.
 */
public interface SignCallback {

    void onResult();
}
