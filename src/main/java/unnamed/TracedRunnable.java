/*
 * Runs a task inside an optional trace section and reports its outcome twice, to a result receiver
 * and to a callback. A normal return posts the shared success outcome; any throwable, errors
 * included, is wrapped in a failure and passed on instead of propagating out of run.
 */
package unnamed;

import android.os.Trace;

public final class TracedRunnable implements Runnable {
    public final MathFunction owner;
    public final String traceName;
    public final FunctionBase task;
    public final SettableResult resultSink;
    public final TaskCallback callback;

    public TracedRunnable(MathFunction mathFunction, String traceName, FunctionBase functionBase, SettableResult resultSink, TaskCallback callback) {
        this.owner = mathFunction;
        this.traceName = traceName;
        this.task = functionBase;
        this.resultSink = resultSink;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String traceName = this.traceName;
        FunctionBase functionBase = this.task;
        ResultReceiver receiver = this.resultSink;
        TaskCallback taskCallback = this.callback;
        // Calling getClass() on the owner throws NullPointerException early if it is null.
        this.owner.getClass();
        // Tracing is checked once and kept in a local, so beginSection and endSection stay paired
        // even if tracing is switched during the task.
        boolean tracing = ToastUtils.isTraceEnabled();
        try {
            if (tracing) {
                Trace.beginSection(ToastUtils.traceLabel(traceName));
            }
            try {
                functionBase.execute();
                TaskOutcome outcome = TaskOutcomes.SUCCESS;
                receiver.post(outcome);
                taskCallback.onSuccess(outcome);
            } catch (Throwable th) {
                receiver.post(new TaskFailure(th));
                taskCallback.onFailure(th);
            }
        } finally {
            // The section ends in finally, so it is closed even if the receiver or callback
            // throws.
            if (tracing) {
                Trace.endSection();
            }
        }
    }
}
