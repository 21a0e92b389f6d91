/*
 * Keeps the resume state for a suspending call run by SuspendDelegate. invokeSuspend stores the
 * resumed value and sets the top bit of label. It then calls owner.run again, passing null and
 * this continuation.
 */
package unnamed;

public final class SuspendLambdaContinuation extends BaseContinuation {
    public final SuspendDelegate owner;
    public int label;
    public Object resumeValue;
    public SavedLocal savedLocal;

    public SuspendLambdaContinuation(SuspendDelegate suspendDelegate, Continuation continuation) {
        super(continuation);
        this.owner = suspendDelegate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resumeValue = obj;
        // Flags the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
