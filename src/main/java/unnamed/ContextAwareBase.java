/*
 * Component that passes its context to the superclass and holds a shared factory.
 */
package unnamed;

public final class ContextAwareBase extends ComponentBase {
   public static final ContextFactory SHARED_FACTORY = new ContextFactory(17);

   public ContextAwareBase(ComponentContext context) {
      super(context);
   }
}
