/*
 * A ConfigStore that also implements FlaggedStoreContract and adds no behavior of its own.
 */
package unnamed;

public final class FlaggedStore extends ConfigStore implements FlaggedStoreContract
{
    public FlaggedStore( Config config, boolean accessSyncFlag ) {
        super( config, accessSyncFlag );
    }
}
