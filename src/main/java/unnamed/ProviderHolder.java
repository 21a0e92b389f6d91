/*
 * HolderBase whose provider is a fresh DefaultInstanceSource created for each instance.
 */
package unnamed;

public final class ProviderHolder extends HolderBase {

    public final InstanceSource provider;

    public ProviderHolder() {
        DefaultInstanceSource provider = new DefaultInstanceSource();
        this.provider = provider;
    }
}
