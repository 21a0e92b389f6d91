/*
 * Continuation wrapper that reports why it was cancelled. It takes the root cause of the deferred
 * object's finishing state if there is one, then the cause of a failed state, and otherwise the
 * parent's cancellation cause.
 */
package unnamed;

public final class AwaitContinuation extends CancellableCall {
   public final FlagBase deferred;

   public AwaitContinuation(Continuation delegate, FlagBase deferred) {
      super(1, delegate);
      this.deferred = deferred;
   }

   public final String typeName() {
      return "AwaitContinuation";
   }

   public final Throwable getContinuationCause(FlagBase parent) {
      Object state = this.deferred.currentState();
      if (state instanceof FinishingState) {
         Throwable cause = ((FinishingState)state).rootCause();
         if (cause != null) {
            return cause;
         }
      }

      if (state instanceof FailedState) {
         return ((FailedState)state).cause;
      } else {
         return parent.cancellationCause();
      }
   }
}
