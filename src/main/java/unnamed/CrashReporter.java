/*
 * Installs a default uncaught-exception handler, but only when BuildFlags enables crash handling;
 * the handler logs the throwable, waits, then kills the process and exits with status 1.
 */
package unnamed;

import app.license.StringTable;

public class CrashReporter implements Thread.UncaughtExceptionHandler {

    public static CrashReporter instance;

    public static CrashReporter getInstance() {
        if(instance == null) {
            instance = new CrashReporter();
        }
        return instance;
    }

    public void register() {
        if(BuildFlags.isCrashHandlingEnabled()) {
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if(e != null) {
            // Wrapping hands ErrorLogger an Exception even when e is an Error; a null throwable
            // skips logging.
            Exception exception = new Exception(e);
            ErrorLogger.log(StringTable.get(4399), exception);
        }
        try {
            // An interrupted sleep only prints its trace, and the kill still runs.
            Thread.sleep(100);
        } catch (InterruptedException ie) {
            ie.printStackTrace();
        }
        android.os.Process.killProcess(android.os.Process.myPid()); // Kill ourself
        System.exit(1);
    }
}
