/*
 * Function over an OOXML pivot data-fields bean: kind 0 fetches the data field at the index, and
 * any other kind inserts a new one there and returns it. A non-Integer argument fails the cast.
 */
package unnamed;

// CTDataField
public final class DataFieldFunction implements java.util.function.Function {
    public final org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDataFieldsImpl impl;
    public final int kind;
    // 0: getDataFieldArray(index)
    // otherwise: insertNewDataField(index)

    public DataFieldFunction(org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDataFieldsImpl impl, int kind) {
        this.impl = impl;
        this.kind = kind;
    }

    @Override
    public Object apply(Object index) {
        switch (this.kind) {
            case 0: return impl.getDataFieldArray((int) index);
            default: return impl.insertNewDataField((int) index);
        }
    }
}
