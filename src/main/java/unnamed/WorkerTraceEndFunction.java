/*
 * A completion callback for a worker's run. Given the Throwable that ended it, it records any stop
 * reason on the worker. When tracing is enabled and a name is set, it also ends the async trace
 * section with that name, using the work spec's hashCode as the section id, so the matching begin
 * must use the same name and id. It always returns UnitValue.INSTANCE.
 */
package unnamed;

import android.os.Build;
import android.os.Trace;

import androidx.work.WorkInfo;
import androidx.work.Worker;

public final class WorkerTraceEndFunction implements DatabaseQuery
{
    public final Worker worker;
    public final boolean traceEnabled;
    public final String traceName;
    public final WorkRunner traceContext;

    public WorkerTraceEndFunction( Worker worker, boolean traceEnabled, String traceName, WorkRunner traceContext ) {
        this.worker = worker;
        this.traceEnabled = traceEnabled;
        this.traceName = traceName;
        this.traceContext = traceContext;
    }

    @Override
    public final Object apply( Object arg ) {
        // A null argument fails the instanceof test, so no stop reason is recorded.
        Throwable throwable = ( Throwable ) arg;
        if ( throwable instanceof StopReasonException ) {
            int stopReason = ( ( StopReasonException ) throwable ).stopReason;
            // compareAndSet only replaces STOP_REASON_NOT_STOPPED, so a stop reason already
            // recorded is kept.
            this.worker.c.compareAndSet( WorkInfo.STOP_REASON_NOT_STOPPED, stopReason );
        }

        if ( traceEnabled ) {
            if ( traceName != null ) {
                WorkRunner context = this.traceContext;
                int id = context.workSpec.hashCode();
                // From API 29 the call goes through Api29Tracing; older levels take the reflective
                // path below.
                if ( Build.VERSION.SDK_INT >= 29 ) {
                    Api29Tracing.endAsyncSection( id, ToastUtils.toSectionName( traceName ) );
                }
                else {
                    String sectionName = ToastUtils.toSectionName( traceName );

                    try {
                        // Trace.asyncTraceEnd is hidden before API 29, so it is reached through reflection
                        if ( ToastUtils.asyncTraceEndMethod == null ) {
                            // The Method is looked up once and cached in the static
                            // ToastUtils.asyncTraceEndMethod, and later calls reuse it.
                            Class[] parameterTypes = new Class[]{ Long.TYPE, String.class, Integer.TYPE };
                            ToastUtils.asyncTraceEndMethod = Trace.class.getMethod( "asyncTraceEnd", parameterTypes );
                        }

                        // The arguments follow the looked-up parameter types (long, String, int):
                        // trace tag, section name, then id.
                        ToastUtils.asyncTraceEndMethod.invoke( ( Object ) null, new Object[]{ ToastUtils.traceTag, sectionName, id } );
                    }
                    catch ( Exception e ) {
                        // Lookup and invocation exceptions go to handleReflectionError instead of
                        // propagating out of apply.
                        ToastUtils.handleReflectionError( "asyncTraceEnd", e );
                    }
                }
            }
        }

        return UnitValue.INSTANCE;
    }
}
