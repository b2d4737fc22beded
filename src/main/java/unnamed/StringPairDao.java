/*
 * Stores StringPair rows and reads back a single string column for a key, using the database,
 * insertion-adapter and pooled-query helpers. Both operations first assert that they are not
 * running on the main thread. The adapter binds first to parameter 1 and second to parameter 2.
 */
package unnamed;

import android.database.Cursor;

import app.license.StringTable;

import java.util.ArrayList;
import java.util.List;

public final class StringPairDao implements PairDao {

    public final AppDatabase database;

    public final InsertionAdapter<StringPair> insertionAdapter;

    public StringPairDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertionAdapter = new InsertionAdapter<StringPair>(appDatabase) {

            @Override
            public String createQuery() {
                return StringTable.get(21624);
            }

            // A null field is bound as SQL NULL instead of being passed to bindString.
            @Override
            public void bind(SqlStatement supportSQLiteStatement, StringPair stringPair) {
                String str = stringPair.first;
                if (str == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, str);
                }
                String str2 = stringPair.second;
                if (str2 == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, str2);
                }
            }
        };
    }

    @Override
    public void insert(StringPair stringPair) {
        this.database.assertNotMainThread();
        // setTransactionSuccessful is reached only when the insert does not throw, and
        // endTransaction runs in finally, so the transaction is always closed.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(stringPair);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<String> findByKey(String str) {
        // Acquires a pooled query with one argument; release in the finally block returns the
        // query to its pool after the cursor is closed.
        RoomSql roomSQLiteQuery = RoomSql.acquire(StringTable.get(15046), 1);
        if (str == null) {
            roomSQLiteQuery.bindNull(1);
        } else {
            roomSQLiteQuery.bindString(1, str);
        }
        this.database.assertNotMainThread();
        Cursor cursor = CursorUtil.query(this.database, roomSQLiteQuery, false, null);
        try {
            // Presizes the list to the cursor's row count and reads column 0 from each row. No
            // matching rows gives an empty list, not null.
            List<String> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
    }
}
