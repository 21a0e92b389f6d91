/*
 * Holds the unsignedShort schema type, resolved once through the type system's handle lookup when
 * the interface is initialized.
 */
package unnamed;

public interface UnsignedShortHandles extends Marker2 {
    Config unsignedShortType = createUnsignedShortType();
    
    /**
     * Resolves the unsignedShort type through its handle.
     */
    static Config createUnsignedShortType() {
        String name = BindingNames.name;
        return (Config) ServiceRegistry.typeSystem.resolveHandle("_BI_unsignedShort");
    }
}
