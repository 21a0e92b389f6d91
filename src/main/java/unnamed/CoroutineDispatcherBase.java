package unnamed;

public abstract class CoroutineDispatcherBase extends g0 implements bn0 {
    public static final en0 KEY = new en0(JobKey.KEY, new MultiQueryFunction(6));

    public void dispatchNow(final dn0 coroutineContext, final Runnable runnable) {
        this.runDispatch(coroutineContext, runnable);
    }

    /**
     * Returns by0.c when the key is JobKey.KEY, or when it is an en0 matching this key whose
     * function yields non-null for this. Otherwise returns this unchanged.
     */
    @Override
    public final dn0 l(final cn0 key) {
        final cn0 target = key;
        target.getClass();
        removeSelf: {
            if (target instanceof en0) {
                final en0 contextKey = (en0) target;
                final cn0 ownKey = this.c;
                if (ownKey == contextKey || contextKey.r == ownKey) {
                    if ((bn0) contextKey.c.h(this) == null) {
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
        return by0.c;
    }

    /**
     * True for every dispatcher except an UnconfinedMarker.
     */
    public boolean isDispatchNeeded(final dn0 coroutineContext) {
        return !(this instanceof UnconfinedMarker);
    }

    public CoroutineDispatcherBase limitedParallelism(final int n) {
        // n is checked here before the wrapper is built.
        ResourceUtils.checkParallelism(n);
        return new oh1(this, n);
    }

    public abstract void runDispatch(final dn0 context, final Runnable block);

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + '@' + ResourceUtils.getHexAddress(this);
    }

    /**
     * Returns this for JobKey.KEY. For a matching en0 it returns the function's non-null result.
     * Every other key gives null.
     */
    @Override
    public final bn0 v(final cn0 key) {
        key.getClass();
        Object result = null;
        notFound: {
            if (key instanceof en0) {
                final en0 contextKey = (en0) key;
                final cn0 ownKey = this.c;
                if (ownKey == contextKey || contextKey.r == ownKey) {
                    final Object element = contextKey.c.h(this);
                    Object interceptor;
                    if ((interceptor = element) != null) {
                        return (bn0)interceptor;
                    }
                }
            }
            else {
                if (JobKey.KEY == key) {
                    return (bn0)this;
                }
                break notFound;
            }
            result = null;
        }
        return (bn0)result;
    }

    public CoroutineDispatcherBase() {
        super(JobKey.KEY);
    }
}
