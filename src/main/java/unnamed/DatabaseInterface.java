package unnamed;

import java.util.Map;

/**
 * An outside platform the app hands work to and hears back from (named "database" in this code
 * base; DatabaseManager keeps them by name): it logs the user in with the platform (start, or
 * query then execute), shares content (share) and opens the platform's mini programs (execute
 * with parameters). How each request ended is told to the callback set last, on the platform's
 * answer.
 */
public interface DatabaseInterface {

    /** Told how a request to the platform ended. */
    interface Callback {
        /** The request succeeded; result is what the platform returned (a String code for a login). */
        void onComplete(DatabaseInterface database, Object result);

        /** The request failed with the platform's error code. */
        void onError(DatabaseInterface database, int code, Throwable error);

        /** The user cancelled the request. */
        void onCancel(DatabaseInterface database);
    }

    /** The same as Callback, under the name some callers use. */
    interface Listener extends Callback {
    }

    /** The platform's name. */
    String getName();

    /** Sets the callback of the next requests; returns this platform. */
    DatabaseInterface setCallback(Callback callback);

    /** Same as {@link #setCallback(Callback)}. */
    DatabaseInterface setListener(Callback callback);

    /** Sets the callback and readies a login request, which {@link #execute()} sends. */
    DatabaseInterface query(Callback callback);

    /** Sends a login request: the user confirms on the platform, which returns a code. */
    void start();

    /** Same as {@link #start()}. */
    void execute();

    /** Opens one of the platform's mini programs, as the parameters say. */
    void execute(Map<String, Object> params);

    /** Shares the content; true when the platform took the request. */
    boolean share(ShareData data);
}
