/*
 * Hands out one shared manager that creates a database object per name on first request and caches
 * it. Later lookups for that name return the same object, cast to the requested type. The context
 * is taken from the application when the manager is built. While that context is null, every
 * lookup logs an error and returns null.
 */
package unnamed;

import android.content.Context;

import com.norronex.mf.app.XibApplication;

import app.license.StringTable;

import java.util.HashMap;

public class DatabaseManager
{
    public static final String logTag = null;

    /**
     * Volatile so that a thread reading a non-null instance outside the lock also sees a fully
     * constructed manager.
     */
    public static volatile DatabaseManager instance;

    public HashMap<String, Database> databases;
    public Context context = XibApplication.getAppContext();

    static
    {
        StringTable.initClass(DatabaseManager.class, 601);
    }

    /**
     * Double-checked locking: the lock is only taken while no instance exists, and the second null
     * check stops two threads that both passed the first check from creating two managers.
     */
    public static DatabaseManager getInstance()
    {
        if (instance == null)
        {
            synchronized (DatabaseManager.class)
            {
                if (instance == null)
                {
                    instance = new DatabaseManager();
                }
            }
        }

        return instance;
    }

    public Database getDatabase(String name)
    {
        return this.getDatabaseAs(name, Database.class);
    }

    public <T> T getDatabaseAs(String name, Class<T> typeClass)
    {
        if (this.context == null)
        {
            LogUtil.error(logTag, StringTable.get(4850));
            return null;
        }

        // The cache map is created lazily on the first lookup that has a context.
        if (this.databases == null)
        {
            this.databases = new HashMap<>();
        }

        // A cached entry is returned without creating a new object, so each name maps to one
        // instance for the life of the manager.
        if (this.databases.get(name) != null)
        {
            return TypeCaster.cast(this.databases.get(name), typeClass);
        }

        // A null name fails here with NullPointerException, before anything is created or cached.
        name.hashCode();
        DatabaseInterface database;
        // The new instance is stored under the requested name, so a later lookup by that name
        // hits the cache.
        if (!name.equals(StringTable.get(4851)))
        {
            database = new DatabaseImpl(this.context);
        }
        else
        {
            database = new DatabaseImpl(this.context);
        }
        ((HashMap) this.databases).put(name, database);
        return TypeCaster.cast(database, typeClass);
    }
}
