package unnamed;

import android.content.Context;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemjob.SystemJobService;

import app.license.StringTable;

import java.util.List;

/**
 * Contains methods to handle creation of {@link Scheduler}s and assigning work to them.
 *
 */
public class WorkSchedulers {

    public static final String logTag = WorkLogger.tagFor(StringTable.get(39));

    public static Scheduler createWorkScheduler(
            Context context,
            TaskExecutor taskExecutor) {
        SystemJobScheduler systemJobScheduler = new SystemJobScheduler(context, taskExecutor);
        // Enable scheduler service
        ComponentUtils.setComponentEnabled(context, SystemJobService.class, true);
        WorkLogger.getInstance().debug(logTag, StringTable.get(40), new Throwable[0]);
        return systemJobScheduler;
    }

    /**
     * Schedules work on the {@link Scheduler}s, and persists their scheduled state.
     *
     * @param configuration The configuration
     * @param workDatabase  The {@link WorkDatabase} instance
     * @param schedulers    A {@link List} of {@link Scheduler}s to run work through
     */
    public static void dispatchEligibleWork(
            androidx.work.a configuration,
            WorkDatabase workDatabase,
            List<Scheduler> schedulers) {

        // Null or empty schedulers return before the database is read or changed.
        if (schedulers == null || schedulers.size() == 0) {
            return;
        }
        WorkSpecDao workSpecDao = workDatabase.B();
        List<WorkSpec> eligibleWorkSpecs;
        List<WorkSpec> enqueuedWorkSpecs;

        // The reads and the marking run between c() and r(). g() runs in finally even when they
        // throw, and scheduling happens only after it.
        workDatabase.c();
        try {
            eligibleWorkSpecs = workSpecDao.getEligibleWorkForScheduling(
                    configuration.h());

            // At most 200 unscheduled specs are taken per call.
            enqueuedWorkSpecs = workSpecDao.getUnscheduledWork(200);

            // Update the schedule time for eligible work
            if (eligibleWorkSpecs != null && eligibleWorkSpecs.size() > 0) {
                // All eligible specs get the same timestamp, taken once before the loop.
                long now = System.currentTimeMillis();

                for (WorkSpec workSpec : eligibleWorkSpecs) {
                    workSpecDao.markWorkSpecScheduled(workSpec.id, now);
                }
            }
            workDatabase.r();
        } finally {
            workDatabase.g();
        }

        // Delegate to the underlying schedulers.
        if (eligibleWorkSpecs != null && eligibleWorkSpecs.size() > 0) {
            WorkSpec[] eligibleArray = eligibleWorkSpecs
                    .toArray(new WorkSpec[eligibleWorkSpecs.size()]);
            // Delegate to the underlying scheduler.
            for (Scheduler scheduler : schedulers) {
                if (scheduler.isEnabled()) {
                    scheduler.schedule(eligibleArray);
                }
            }
        }

        if (enqueuedWorkSpecs != null && enqueuedWorkSpecs.size() > 0) {
            WorkSpec[] enqueuedArray = enqueuedWorkSpecs
                    .toArray(new WorkSpec[enqueuedWorkSpecs.size()]);
            // Delegate to the underlying scheduler.
            for (Scheduler scheduler : schedulers) {
                // Unscheduled work goes only to schedulers whose isEnabled() is false; eligible
                // work above goes only to enabled ones.
                if (!scheduler.isEnabled()) {
                    scheduler.schedule(enqueuedArray);
                }
            }
        }
    }
}
