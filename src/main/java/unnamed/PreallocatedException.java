/*
 * Provides a ControlFlowException that is normally one shared instance. That instance is built
 * once in the static initializer and given ControlFlowException.SHARED_STACK_TRACE in place of its
 * own trace. getInstance gives a new instance on each call instead when
 * ControlFlowException.FRESH_INSTANCES is set.
 */
package unnamed;

public final class PreallocatedException extends ControlFlowException {
    public static final PreallocatedException INSTANCE;

    static {
        PreallocatedException preallocatedException = new PreallocatedException();
        INSTANCE = preallocatedException;
        // Runs once, when the class is initialized, so every caller of getInstance sees INSTANCE
        // already carrying the shared trace.
        preallocatedException.setStackTrace(ControlFlowException.SHARED_STACK_TRACE);
    }

    public PreallocatedException() {
    }

    public PreallocatedException(Throwable cause) {
        super(cause);
    }

    // Returns the shared instance unless fresh instances are requested.
    public static PreallocatedException getInstance() {
        // A new instance skips the setStackTrace call, so it keeps whatever trace its constructor
        // gave it.
        return ControlFlowException.FRESH_INSTANCES ? new PreallocatedException() : INSTANCE;
    }
}
