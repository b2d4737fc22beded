package unnamed;

/**
 * A query's SQL with its arguments bound by position, counting from 1; a null argument stays SQL
 * NULL.
 */
public class RoomSql {
    public final String sql;
    public final Object[] args;

    public RoomSql(String sql, int argCount) {
        this.sql = sql;
        this.args = new Object[argCount];
    }

    public static RoomSql acquire(String sql, int argCount) {
        return new RoomSql(sql, argCount);
    }

    public void bindNull(int index) {
        args[index - 1] = null;
    }

    public void bindString(int index, String value) {
        args[index - 1] = value;
    }

    /** Drops the bound arguments. */
    public void release() {
        java.util.Arrays.fill(args, null);
    }
}
