/*
 * Base for elements that run Runnables in a coroutine context and answer lookups under JobKey.KEY
 * or under a matching PolymorphicKey. Subclasses supply dispatch. dispatchYield and
 * limitedParallelism build on it; limitedParallelism has ResourceUtils check the count and then
 * wraps this dispatcher in a LimitedDispatcher. get and minusKey use the same matching rule, so a
 * key that get answers with this element is also a key that minusKey removes.
 */
package unnamed;

public abstract class CoroutineDispatcherBase extends ContextElementBase implements ContextElement {
    public static final PolymorphicKey KEY = new PolymorphicKey(JobKey.KEY, new MultiQueryFunction(6));

    public void dispatchYield(final CoroutineContext coroutineContext, final Runnable runnable) {
        // Unless a subclass overrides it, a yield is dispatched exactly like a normal block.
        this.dispatch(coroutineContext, runnable);
    }

    /**
     * Returns EmptyContextElement.INSTANCE when the key is JobKey.KEY, or when it is a
     * PolymorphicKey matching this key whose function yields non-null for this. Otherwise returns
     * this unchanged.
     */
    @Override
    public final CoroutineContext minusKey(final ContextKey key) {
        final ContextKey target = key;
        // getClass throws NullPointerException for a null key before any test runs.
        target.getClass();
        removeSelf: {
            if (target instanceof PolymorphicKey) {
                final PolymorphicKey contextKey = (PolymorphicKey) target;
                final ContextKey ownKey = this.key;
                // A polymorphic key matches when it is this element's own key or its topmostKey
                // is. The safeCast result then decides whether the element is removed.
                if (ownKey == contextKey || contextKey.topmostKey == ownKey) {
                    if ((ContextElement) contextKey.safeCast.apply(this) == null) {
                        return this;
                    }
                    break removeSelf;
                }
            }
            else if (JobKey.KEY == target) {
                break removeSelf;
            }
            return this;
        }
        return EmptyContextElement.INSTANCE;
    }

    public boolean isDispatchNeeded(final CoroutineContext coroutineContext) {
        // Only UnconfinedMarker instances skip dispatch; every other subclass reports true.
        return !(this instanceof UnconfinedMarker);
    }

    public CoroutineDispatcherBase limitedParallelism(final int n) {
        ResourceUtils.checkParallelism(n);
        return new LimitedDispatcher(this, n);
    }

    public abstract void dispatch(final CoroutineContext context, final Runnable block);

    @Override
    public String toString() {
        // The result is the simple class name, then '@', then the hex text from ResourceUtils.
        return this.getClass().getSimpleName() + '@' + ResourceUtils.getHexAddress(this);
    }

    /**
     * Returns this for JobKey.KEY. For a matching PolymorphicKey it returns the function's non-null
     * result. Every other key gives null.
     */
    @Override
    public final ContextElement get(final ContextKey key) {
        // A null key throws NullPointerException here.
        key.getClass();
        Object result = null;
        notFound: {
            if (key instanceof PolymorphicKey) {
                final PolymorphicKey contextKey = (PolymorphicKey) key;
                final ContextKey ownKey = this.key;
                if (ownKey == contextKey || contextKey.topmostKey == ownKey) {
                    final Object element = contextKey.safeCast.apply(this);
                    Object interceptor;
                    if ((interceptor = element) != null) {
                        return (ContextElement)interceptor;
                    }
                }
            }
            else {
                if (JobKey.KEY == key) {
                    return (ContextElement)this;
                }
                // A key that is neither polymorphic nor JobKey.KEY leaves result null.
                break notFound;
            }
            // Reached by a non-matching polymorphic key, or by a matching one whose safeCast gave
            // null; both return null.
            result = null;
        }
        return (ContextElement)result;
    }

    public CoroutineDispatcherBase() {
        super(JobKey.KEY);
    }
}
