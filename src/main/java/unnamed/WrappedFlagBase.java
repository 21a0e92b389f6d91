/*
 * Gives ObservableBase the Marker2 type, passing config and flag straight to its constructor.
 */
package unnamed;

public final class WrappedFlagBase extends ObservableBase implements Marker2 {
    public WrappedFlagBase(Config config, boolean flag) {
        super(config, flag);
    }
}
