/*
 * Continuation that resumes a two-argument mapping step: it stores the delivered value and
 * re-enters chain with a null first argument.
 */
package unnamed;

public final class ChainedMapSubscriber extends BaseContinuation {
    public MappedSource upstream;
    public Object value;
    public final SuspendingMapStep chain;
    public int state;

    public ChainedMapSubscriber(final SuspendingMapStep chain, final ContinuationHandle continuation) {
        super(continuation);
        this.chain = chain;
    }

    @Override
    public final Object resumeWithResult(final Object value) {
        this.value = value;
        // Flags the call as a resumption before re-entering the step.
        this.state |= Integer.MIN_VALUE;
        return this.chain.invoke(null, this);
    }
}
