/*
 * An ExtendedSchemaValue that passes its schema type and flag straight to
 * ExtendedSchemaValueHolder and adds nothing of its own.
 */
package unnamed;

public final class ExtendedSchemaValueImpl extends ExtendedSchemaValueHolder implements ExtendedSchemaValue {
    public ExtendedSchemaValueImpl(XmlSchemaType type, boolean flag) {
        super(type, flag);
    }

}
