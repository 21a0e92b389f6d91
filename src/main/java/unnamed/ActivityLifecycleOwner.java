/*
 * Tracks started activities for a single process-wide lifecycle owner, INSTANCE, whose registry
 * receives ON_RESUME. On the first start, ON_RESUME goes to the registry only while
 * dispatchOnResume is still true, and the flag is then cleared. Otherwise the pending delayedPause
 * runnable is removed from handler, so a quick stop and restart produces no extra events.
 */
package unnamed;

import android.os.Handler;

public final class ActivityLifecycleOwner implements LifecycleSource {
    public static final ActivityLifecycleOwner INSTANCE;
    /**
     * Not changed by any code shown here.
     */
    public int resumedCount;
    /**
     * Counts starts so that only the transition from zero to one is acted on.
     */
    public int startedCount;
    public Handler handler;
    public boolean dispatchOnResume;
    public boolean dispatchOnPause;
    public final LifecycleStateRegistry registry;
    public final IndexedRunnable delayedPause;
    public final IndexedCallback delayedStop;

    public ActivityLifecycleOwner() {
        super();
        this.dispatchOnResume = true;
        this.dispatchOnPause = true;
        this.registry = new LifecycleStateRegistry(this);
        this.delayedPause = new IndexedRunnable(18, this);
        this.delayedStop = new IndexedCallback(25, this);
    }

    public final void onActivityStarted() {
        final int startedCount = this.startedCount + 1;
        this.startedCount = startedCount;
        if (startedCount == 1) {
            if (this.dispatchOnResume) {
                this.registry.handleEvent(LifecycleEventKind.ON_RESUME);
                this.dispatchOnResume = false;
            } else {
                // A pause is still pending; cancel it instead of resuming again.
                final Handler handler = this.handler;
                // The handler must be assigned before this branch runs, since it is dereferenced
                // without a check.
                handler.removeCallbacks(this.delayedPause);
            }
        }
    }

    @Override
    public final LifecycleStateRegistry getLifecycle() {
        return this.registry;
    }

    static {
        INSTANCE = new ActivityLifecycleOwner();
    }
}
