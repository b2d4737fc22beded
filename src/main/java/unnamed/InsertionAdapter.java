package unnamed;

/**
 * Inserts entities with one statement, compiled on first use and kept: subclasses give its SQL
 * and bind an entity's fields to it.
 */
public abstract class InsertionAdapter<T> {
    public final AppDatabase database;
    public SqlStatement statement;

    public InsertionAdapter(AppDatabase database) {
        this.database = database;
    }

    public abstract String createQuery();

    public abstract void bind(SqlStatement statement, T entity);

    /** Inserts the entity and returns its row id. */
    public final synchronized long insert(T entity) {
        if (statement == null) {
            statement = new SqlStatement(database.compileStatement(createQuery()));
        }
        try {
            bind(statement, entity);
            return statement.executeInsert();
        } finally {
            statement.clearBindings();
        }
    }
}
