/*
 * A continuation step that stores the value it is resumed with and runs
 * ContinuationSupport.execute again with itself.
 */
package unnamed;

public final class ResumingContinuation extends BaseContinuation
{
    public FunctionBase delegate;
    public Object result;
    public int state;

    public ResumingContinuation( Continuation completion ) {
        super( completion );
    }

    @Override
    public final Object resume( Object arg1 ) {
        this.result = arg1;
        // Sets bit 31 of state and keeps the lower bits.
        this.state |= 1 << 31;
        return ContinuationSupport.execute( null, null, this );
    }
}
