/*
 * Continuation that resumes a single-argument step: it stores the delivered value and re-enters
 * chain with itself.
 */
package unnamed;

public final class ChainedSubscriber extends BaseContinuation {
    public SuspendingStep upstream;
    public Object value;
    public final SuspendingStep chain;
    public int state;

    public ChainedSubscriber(final SuspendingStep chain, final BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.chain = chain;
    }

    @Override
    public final Object resumeWithResult(final Object value) {
        this.value = value;
        // Flags the call as a resumption before re-entering the step.
        this.state |= Integer.MIN_VALUE;
        return this.chain.invoke(this);
    }
}
