/*
 * Holds the task executor, the progress listener and the WorkSpec store taken from a WorkDatabase.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

public final class WorkProgressUpdater {
    public final BackgroundExecutor taskExecutor;
    public final ForegroundHandler progressListener;
    public final WorkSpecStore workSpecDao;

    static {
        WorkLog.prefixedTag("WMFgUpdater");
    }

    public WorkProgressUpdater(WorkDatabase workDatabase, BackgroundExecutor taskExecutor, ForegroundHandler progressListener) {
        this.taskExecutor = taskExecutor;
        this.progressListener = progressListener;
        // The store is fetched once here, so the database must be usable when the updater is
        // built.
        this.workSpecDao = workDatabase.workSpecDao();
    }
}
