/*
 * Continuation frame that holds a suspending task's locals and resume label. Resuming stores the
 * result and runs the task's block again with this frame.
 */
package unnamed;

public final class SuspendingContinuation extends BaseContinuation {
   public CoroutineState state;
   public Object value;
   public Object result;
   public final SuspendTask block;
   public TaskScope scope;
   public Job job;
   public SuspendTask flow;
   public int label;

   public SuspendingContinuation(SuspendTask block, Continuation completion) {
      super(completion);
      this.block = block;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit of label is set before the block runs again with this frame.
      this.label |= Integer.MIN_VALUE;
      this.block.run(null, this);
      return SuspendMarker.COROUTINE_SUSPENDED;
   }
}
