/*
 * Observer that forwards value changes to a listener.
 */
package unnamed;

public final class ValueChangeForwarder extends BaseValueObserver {
    public final ValueListener listener;

    public ValueChangeForwarder(ValueListener listener) {
        this.listener = listener;
    }

    public final void onValueChanged(int first, int second, double value) {
        // The two ints are swapped: (1, 2, 0.5) arrives as (2, 1, 0.5).
        this.listener.onValueChanged(second, first, value);
    }
}
