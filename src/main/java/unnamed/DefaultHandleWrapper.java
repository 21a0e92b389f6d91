/*
 * Schema value holder that only forwards its type and flag upward.
 */
package unnamed;

public final class DefaultHandleWrapper extends SchemaValueHolder implements SchemaValue {
    public DefaultHandleWrapper(XmlSchemaType type, boolean flag) {
        super(type, flag);
    }

}
