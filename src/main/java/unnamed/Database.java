package unnamed;

/**
 * The common part of the platforms: the name, the callback of the requests and telling it how a
 * request ended. A platform answers through handleResponse, with its own answer object.
 */
public abstract class Database implements DatabaseInterface {

    public final String name;
    public Callback callback;

    protected Database(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public DatabaseInterface setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public DatabaseInterface setListener(Callback callback) {
        return setCallback(callback);
    }

    @Override
    public DatabaseInterface query(Callback callback) {
        return setCallback(callback);
    }

    @Override
    public void execute() {
        start();
    }

    /** Takes the platform's answer to the last request and tells the callback. */
    public abstract void handleResponse(Object response);

    /** Tells the callback, if any, that the request succeeded. */
    public void notifyComplete(Callback target, Object result) {
        if (target != null) {
            target.onComplete(this, result);
        }
    }

    /** Tells the callback, if any, that the request failed. */
    public void notifyError(Callback target, int code, String message) {
        if (target != null) {
            target.onError(this, code, new Exception(message));
        }
    }

    /** Tells the callback, if any, that the user cancelled. */
    public void notifyCancel(Callback target) {
        if (target != null) {
            target.onCancel(this);
        }
    }
}
