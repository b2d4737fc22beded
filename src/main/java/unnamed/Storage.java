package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database of the given name at the given schema version, as {@link StorageFactory} builds it.
 * Nothing in the app reads or writes its tables, so creating and upgrading it add none.
 */
public class Storage extends SQLiteOpenHelper {

    public Storage(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
