/*
 * A Loader whose only behavior is BaseLoader's, built from a config and flag.
 */
package unnamed;

public final class ExtendedLoader extends BaseLoader implements Loader {
    public ExtendedLoader(Config config, boolean flag) {
        super(config, flag);
    }
}
