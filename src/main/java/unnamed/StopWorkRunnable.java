/*
 * Stops one work spec inside a single WorkDatabase transaction. With forceStop it asks the
 * processor to stop foreground work. Otherwise it first moves a spec marked RUNNING but not active
 * in the foreground back to ENQUEUED, then asks the processor to stop it. The processor's result
 * is logged before the transaction is marked successful.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import app.license.StringTable;

/**
 * A runnable that stops a particular work.
 */
public class StopWorkRunnable implements Runnable {

    public static final String TAG = WorkLogger.makeTag(StringTable.get(22113));

    public final WorkRuntime workManagerImpl;
    public final String workSpecId;
    public final boolean forceStop;

    public StopWorkRunnable(
            WorkRuntime workManagerImpl,
            String workSpecId,
            boolean forceStop) {

        this.workManagerImpl = workManagerImpl;
        this.workSpecId = workSpecId;
        this.forceStop = forceStop;
    }

    @Override
    public void run() {
        WorkDatabase workDatabase = workManagerImpl.getWorkDatabase();
        WorkProcessor processor = workManagerImpl.getProcessor();
        WorkSpecStore workSpecDao = workDatabase.workSpecDao();

        workDatabase.beginTransaction();
        try {
            boolean isCurrentlyActiveForeground = processor.isForegroundWork(workSpecId);
            boolean isFailed;
            if (forceStop) {
                isFailed = workManagerImpl.getProcessor().stopForegroundWork(workSpecId);
            } else {
                // The reset happens only when both conditions hold; foreground work and specs in
                // any other state keep their stored state.
                if (!isCurrentlyActiveForeground
                        && workSpecDao.getState(workSpecId)
                        == WorkStatus.State.RUNNING) {
                    // work marked as running but not active in the foreground goes back to the queue
                    workSpecDao.setState(
                            WorkStatus.State.ENQUEUED,
                            workSpecId);
                }
                isFailed = workManagerImpl.getProcessor().stopWork(workSpecId);
            }

            WorkLogger.get().log(TAG, String.format(StringTable.get(22114),
                    workSpecId, isFailed));
            // If an exception skips this call, endTransaction in the finally block rolls back the
            // ENQUEUED change.
            workDatabase.setTransactionSuccessful();
        } finally {
            workDatabase.endTransaction();
        }
    }
}
