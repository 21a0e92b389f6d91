/*
 * Exposes one child-element operation of a VML oval as a Function. Every call unboxes the position
 * to an int and then runs one getter or inserter on impl, chosen by index.
 */
package unnamed;

import com.microsoft.schemas.vml.impl.CTOvalImpl;

import java.util.function.Function;

// Reads or inserts the CTOvalImpl child element picked by index, at the given position.
public final class OvalPropertyFunction implements Function {
    /**
     * The oval element every call reads from or inserts into.
     */
    public final CTOvalImpl impl;
    /**
     * The mapping from index to operation exists only in the switch.
     */
    public final int index;

    public OvalPropertyFunction(final CTOvalImpl impl, final int index) {
        this.index = index;
        this.impl = impl;
    }

    @Override
    public final Object apply(final Object position) {
        final CTOvalImpl impl = this.impl;
        // A null position or a non-Integer position throws before any element is touched.
        final int intValue = (int) position;
        switch (this.index) {
            // Every index outside 0 to 14 inserts a new formulas element.
            default: {
                return impl.insertNewFormulas(intValue);
            }
            case 14: {
                return impl.getFormulasArray(intValue);
            }
            case 13: {
                return impl.insertNewFill(intValue);
            }
            case 12: {
                return impl.getFillArray(intValue);
            }
            case 11: {
                return impl.insertNewHandles(intValue);
            }
            case 10: {
                return impl.getHandlesArray(intValue);
            }
            case 9: {
                return impl.insertNewPath(intValue);
            }
            case 8: {
                return impl.getPathArray(intValue);
            }
            case 7: {
                return impl.insertNewWrap(intValue);
            }
            case 6: {
                // Index 7 inserts wrap, but no index reads wrap back; for lock, index 5 reads and
                // index 6 inserts.
                return impl.insertNewLock(intValue);
            }
            case 5: {
                return impl.getLockArray(intValue);
            }
            case 4: {
                return impl.insertNewClientData(intValue);
            }
            case 3: {
                return impl.getClientDataArray(intValue);
            }
            case 2: {
                return impl.insertNewImagedata(intValue);
            }
            case 1: {
                return impl.getImagedataArray(intValue);
            }
            case 0: {
                return impl.insertNewTextdata(intValue);
            }
        }
    }
}
