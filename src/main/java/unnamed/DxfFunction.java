/*
 * Function over an OOXML differential-formats bean: kind 0 returns the format at the index, and
 * any other kind inserts one there and returns it. The index must be an Integer.
 */
package unnamed;

// CTDxf (Differential Formatting)
public final class DxfFunction implements java.util.function.Function {
    public final org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDxfsImpl impl;
    public final int kind;
    // 0: getDxfArray(index)
    // otherwise: insertNewDxf(index)

    public DxfFunction(org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDxfsImpl impl, int kind) {
        this.impl = impl;
        this.kind = kind;
    }

    @Override
    public Object apply(Object index) {
        switch (this.kind) {
            case 0: return impl.getDxfArray((int) index);
            default: return impl.insertNewDxf((int) index);
        }
    }
}
