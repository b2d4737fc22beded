package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Looper;

/**
 * The app's SQLite database as its data access objects use it: transactions, compiled
 * statements and queries, off the main thread only.
 */
public class AppDatabase {
    public final SQLiteDatabase database;

    public AppDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    /** Refuses a call on the main thread, where a query would block the screen. */
    public void assertNotMainThread() {
        if (Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread");
        }
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    public SQLiteStatement compileStatement(String sql) {
        return database.compileStatement(sql);
    }
}
