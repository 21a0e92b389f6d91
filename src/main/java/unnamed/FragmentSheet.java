/*
 * Passes its config and enabled flag straight to BaseLoader, adding SheetSource.
 */
package unnamed;

public final class FragmentSheet extends BaseLoader implements SheetSource {
    public FragmentSheet(Config config, boolean enabled){
        super(config,enabled);
    }
}
