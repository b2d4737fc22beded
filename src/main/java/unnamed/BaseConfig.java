package unnamed;

import android.content.Context;

/**
 * The base of a configuration that names a language and a resource path: {@link #init(Context)}
 * keeps the application context, {@link #basePath} is the path shared by all configurations
 * (subclasses may prefix it in init), and {@link #clear()} drops what a configuration holds.
 */
public abstract class BaseConfig {

    /** The path under which the configurations' resources lie; empty until a subclass sets it. */
    public static String basePath = "";

    /** The application context given to {@link #init(Context)}, or null before it. */
    public Context context;

    /** Keeps the application context of {@code ctx}. */
    public void init(Context ctx) {
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
    }

    /** Returns the value that names the configuration's language. */
    public abstract String getLanguageValue();

    /** Drops what this configuration holds. */
    public abstract void clear();
}
