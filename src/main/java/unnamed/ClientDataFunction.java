package unnamed;

import com.microsoft.schemas.office.excel.impl.CTClientDataImpl;

import java.util.function.Function;

/**
 * Maps one int kind to one accessor of a CTClientDataImpl, so a single class can serve as many
 * Function values. The kind is fixed at construction, and every call on an instance uses the same
 * accessor.
 */
public final class ClientDataFunction implements Function {
    public final int kind;
    public final CTClientDataImpl impl;

    public ClientDataFunction(final CTClientDataImpl impl, final int kind) {
        this.kind = kind;
        this.impl = impl;
    }

    /**
     * The argument is cast to int, so it must be an Integer. A null throws NullPointerException
     * when unboxed, and any other type throws ClassCastException. The insertNew cases insert at
     * that index and return the new element. The get and xget cases return the existing element at
     * that index.
     */
    @Override
    public Object apply(final Object o) {
        switch (this.kind) {
            // Any kind not listed below falls through to here and inserts a new ValidIds element.
            // That includes negative values and values above 28.
            default: {
                return this.impl.insertNewValidIds((int) o);
            }
            case 28: {
                return this.impl.xgetValidIdsArray((int) o);
            }
            case 27: {
                return this.impl.insertNewFmlaRange((int) o);
            }
            case 26: {
                return this.impl.xgetFmlaRangeArray((int) o);
            }
            case 25: {
                return this.impl.insertNewFmlaPict((int) o);
            }
            case 24: {
                return this.impl.xgetFmlaPictArray((int) o);
            }
            case 23: {
                return this.impl.getDismissArray((int) o);
            }
            case 22: {
                return this.impl.insertNewTextHAlign((int) o);
            }
            case 21: {
                return this.impl.xgetTextHAlignArray((int) o);
            }
            case 20: {
                return this.impl.insertNewMoveWithCells((int) o);
            }
            case 19: {
                return this.impl.xgetMoveWithCellsArray((int) o);
            }
            case 18: {
                return this.impl.insertNewMax((int) o);
            }
            case 17: {
                return this.impl.xgetMaxArray((int) o);
            }
            case 16: {
                return this.impl.getRowHiddenArray((int) o);
            }
            case 15: {
                return this.impl.insertNewCF((int) o);
            }
            case 14: {
                return this.impl.xgetCFArray((int) o);
            }
            case 13: {
                return this.impl.getVScrollArray((int) o);
            }
            case 12: {
                return this.impl.getDropLinesArray((int) o);
            }
            case 11: {
                return this.impl.xgetDefaultArray((int) o);
            }
            case 10: {
                return this.impl.insertNewDropStyle((int) o);
            }
            case 9: {
                return this.impl.getFmlaRangeArray((int) o);
            }
            case 8: {
                return this.impl.getFmlaTxbxArray((int) o);
            }
            case 7: {
                return this.impl.insertNewChecked((int) o);
            }
            case 6: {
                return this.impl.xgetCheckedArray((int) o);
            }
            case 5: {
                return this.impl.getScriptTextArray((int) o);
            }
            case 4: {
                return this.impl.xgetDropStyleArray((int) o);
            }
            case 3: {
                return this.impl.insertNewLockText((int) o);
            }
            case 2: {
                return this.impl.xgetLockTextArray((int) o);
            }
            case 1: {
                return this.impl.getPageArray((int) o);
            }
            case 0: {
                return this.impl.insertNewAutoFill((int) o);
            }
        }
    }
}
