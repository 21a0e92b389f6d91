/*
 * Hands a Config and a boolean flag to ConfigHandlerBase, adding nothing.
 */
package unnamed;

public final class BooleanConfigHandler extends ConfigHandlerBase implements ConfigHandler {
    public BooleanConfigHandler(Config config, boolean flag) {
        super(config, flag);
    }
}
