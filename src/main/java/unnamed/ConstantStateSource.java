/*
 * Wraps a fixed State as a StateSource that is never empty and always returns that same State.
 */
package unnamed;

public final class ConstantStateSource implements StateSource {
   public final State source;

   public ConstantStateSource(State source) {
      this.source = source;
   }

   @Override
   public boolean isEmpty() {
      return false;
   }

   @Override
   public State getSource() {
      return this.source;
   }
}
