package unnamed;

import android.database.sqlite.SQLiteStatement;

/**
 * A compiled statement whose arguments are bound by position, counting from 1.
 */
public class SqlStatement {
    public final SQLiteStatement statement;

    public SqlStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    /** Runs the insert and returns the new row id, or -1. */
    public long executeInsert() {
        return statement.executeInsert();
    }

    public void clearBindings() {
        statement.clearBindings();
    }
}
