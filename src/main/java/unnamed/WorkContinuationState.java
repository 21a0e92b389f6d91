/*
 * Holds a set of queued work requests together with their id strings. The constructor fills ids
 * and allIds in request order, so both lists start out identical. The enqueued flag starts out
 * false.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class WorkContinuationState
{
    public static final String TAG;
    public final ArrayList<String> allIds;
    public final ArrayList<String> ids;
    public final List<? extends QueuedWorkRequest> workRequests;
    public final WorkManagerCore workManager;
    public boolean enqueued;
    
    static {
        // Computed once, when the class is first initialized.
        TAG = WorkLogger.tagWithPrefix("WorkContinuationImpl");
    }
    
    public WorkContinuationState(final WorkManagerCore workManager, final List<? extends QueuedWorkRequest> workRequests) {
        this.workManager = workManager;
        this.workRequests = workRequests;
        // Sized to the request count, since each request adds exactly one id.
        this.ids = new ArrayList<String>(workRequests.size());
        this.allIds = new ArrayList<String>();
        for (int i = 0; i < workRequests.size(); ++i) {
            final String id = workRequests.get(i).id.toString();
            this.ids.add(id);
            this.allIds.add(id);
        }
    }
    
    // No prerequisite ids are collected; the result is always empty.
    public static HashSet createIdSet(final WorkContinuationState workContinuationState) {
        final HashSet<Object> set = new HashSet<Object>();
        // Dereferences the argument, so a null state throws NullPointerException.
        workContinuationState.getClass();
        return set;
    }
}
