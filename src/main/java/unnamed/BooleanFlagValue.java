/*
 * Wraps a boolean as a FlagBase by passing it straight to the superclass constructor.
 */
package unnamed;

public final class BooleanFlagValue extends FlagBase {
    public BooleanFlagValue(final boolean b) {
        super(b);
    }
}
