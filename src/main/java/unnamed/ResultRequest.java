/*
 * Holds a request code, result code and extras, and completes resultSubject once, with a value
 * through deliverResult or a TlsException through deliverError.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.license.StringTable;

/**
 * A request whose outcome is delivered through a {@link TaskCompletionSource}.
 */
public abstract class ResultRequest<T> {
    /**
     * A TaskCompletionSource takes one outcome; a second setResult or setException throws
     * IllegalStateException, so only one deliver call may happen.
     */
    public final TaskCompletionSource<T> resultSubject = new TaskCompletionSource<>();
    public final int requestCode;
    public final int resultCode;
    public final Bundle extras;

    public ResultRequest(int requestCode, int resultCode, Bundle extras) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.extras = extras;
    }

    public abstract void execute(Bundle data);

    public abstract boolean isRunning();

    public final void deliverError(TlsException error) {
        if (Log.isLoggable(StringTable.get(20467), Log.DEBUG)) {
            // String.valueOf(this) runs toString, which calls the subclass's isRunning, but only
            // when DEBUG logging is enabled for the tag.
            String rc = String.valueOf(this);
            String err = String.valueOf(error);
            // The message is built but never logged.
            new StringBuilder(14 + rc.length() + err.length()).append(StringTable.get(20468))
                    .append(rc).append(StringTable.get(20469)).append(err);
        }
        resultSubject.setException(error);
    }

    public final void deliverResult(T result) {
        if (Log.isLoggable(StringTable.get(20470), Log.DEBUG)) {
            String rc = String.valueOf(this);
            String res = String.valueOf(result);
            // The message is built but never logged.
            new StringBuilder(16 + rc.length() + res.length()).append(StringTable.get(20471))
                    .append(rc).append(StringTable.get(20472)).append(res);
        }
        resultSubject.setResult(result);
    }

    @Override
    public final String toString() {
        // 55 is only the builder's starting capacity; longer text grows it.
        return new StringBuilder(55).append(StringTable.get(20473)).append(resultCode)
                .append(StringTable.get(20474)).append(requestCode)
                .append(StringTable.get(20475)).append(isRunning())
                .append(StringTable.get(20476)).toString();
    }
}
