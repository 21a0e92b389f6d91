package unnamed;

public final class DefaultHandleWrapperAlt extends ExtendedSchemaValueHolder implements ExtendedSchemaValue {
    public DefaultHandleWrapperAlt(XmlSchemaType type, boolean flag) {
        super(type, flag);
    }

}
