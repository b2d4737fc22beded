package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteProgram;
import android.os.CancellationSignal;

/**
 * Runs queries of the app's database.
 */
public final class CursorUtil {
    /**
     * Runs the query with its arguments bound, a null one as SQL NULL.
     *
     * @param maybeCopy unused here: the cursor is the database's own
     */
    public static Cursor query(AppDatabase db, final RoomSql query, boolean maybeCopy, CancellationSignal signal) {
        return db.database.rawQueryWithFactory((database, driver, editTable, sqliteQuery) -> {
            bind(sqliteQuery, query.args);
            return new android.database.sqlite.SQLiteCursor(driver, editTable, sqliteQuery);
        }, query.sql, null, null, signal);
    }

    public static void bind(SQLiteProgram program, Object[] args) {
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                program.bindNull(i + 1);
            } else {
                program.bindString(i + 1, String.valueOf(args[i]));
            }
        }
    }
}
