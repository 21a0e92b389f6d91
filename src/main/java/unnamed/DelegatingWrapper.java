/*
 * Wraps a DelegateType in a DelegateInterface implementation that keeps it unchanged.
 */
package unnamed;

public final class DelegatingWrapper implements unnamed.DelegateInterface
{
    public final DelegateType delegate;

    public DelegatingWrapper(final DelegateType delegate) {
        this.delegate = delegate;
    }
}
