/*
 * Adapts a CTClientDataImpl to a java.util.function.Function whose operation is fixed by kind at
 * construction. apply unboxes its argument to an int index and passes it to one indexed accessor
 * of impl. Following the XMLBeans naming of the generated impl class, insertNew methods add an
 * element at that position and return it, get methods return the value there, and xget methods
 * return the XML-typed object there. For example, kind 14 with an argument of 2 returns
 * xgetCFArray(2).
 */
package unnamed;

import com.microsoft.schemas.office.excel.impl.CTClientDataImpl;

import java.util.function.Function;

public final class ClientDataFunction implements Function {
    /**
     * Chooses the accessor: values 0 through 28 select a named case, and any other value, such as
     * 29 or -1, reaches the default branch.
     */
    public final int kind;
    public final CTClientDataImpl impl;

    public ClientDataFunction(final CTClientDataImpl impl, final int kind) {
        this.kind = kind;
        this.impl = impl;
    }

    @Override
    public Object apply(final Object index) {
        // The cast unboxes an Integer argument; an argument of another type throws
        // ClassCastException, and null throws NullPointerException.
        switch (this.kind) {
            // Although default is listed first, Java still tries every case label before it, so
            // only unmatched kinds call insertNewValidIds.
            default: {
                return this.impl.insertNewValidIds((int) index);
            }
            case 28: {
                return this.impl.xgetValidIdsArray((int) index);
            }
            case 27: {
                return this.impl.insertNewFmlaRange((int) index);
            }
            case 26: {
                return this.impl.xgetFmlaRangeArray((int) index);
            }
            case 25: {
                return this.impl.insertNewFmlaPict((int) index);
            }
            case 24: {
                return this.impl.xgetFmlaPictArray((int) index);
            }
            case 23: {
                return this.impl.getDismissArray((int) index);
            }
            case 22: {
                return this.impl.insertNewTextHAlign((int) index);
            }
            case 21: {
                return this.impl.xgetTextHAlignArray((int) index);
            }
            case 20: {
                return this.impl.insertNewMoveWithCells((int) index);
            }
            case 19: {
                return this.impl.xgetMoveWithCellsArray((int) index);
            }
            case 18: {
                return this.impl.insertNewMax((int) index);
            }
            case 17: {
                return this.impl.xgetMaxArray((int) index);
            }
            case 16: {
                return this.impl.getRowHiddenArray((int) index);
            }
            case 15: {
                return this.impl.insertNewCF((int) index);
            }
            case 14: {
                return this.impl.xgetCFArray((int) index);
            }
            case 13: {
                return this.impl.getVScrollArray((int) index);
            }
            case 12: {
                return this.impl.getDropLinesArray((int) index);
            }
            case 11: {
                return this.impl.xgetDefaultArray((int) index);
            }
            case 10: {
                return this.impl.insertNewDropStyle((int) index);
            }
            case 9: {
                return this.impl.getFmlaRangeArray((int) index);
            }
            case 8: {
                return this.impl.getFmlaTxbxArray((int) index);
            }
            case 7: {
                return this.impl.insertNewChecked((int) index);
            }
            case 6: {
                return this.impl.xgetCheckedArray((int) index);
            }
            case 5: {
                return this.impl.getScriptTextArray((int) index);
            }
            case 4: {
                return this.impl.xgetDropStyleArray((int) index);
            }
            case 3: {
                return this.impl.insertNewLockText((int) index);
            }
            case 2: {
                return this.impl.xgetLockTextArray((int) index);
            }
            case 1: {
                return this.impl.getPageArray((int) index);
            }
            case 0: {
                return this.impl.insertNewAutoFill((int) index);
            }
        }
    }
}
