/*
 * Exposes the count of one child array of a text run as a Supplier, with the array chosen by
 * index. Every call queries impl directly, so the value reflects the run at the time of the call.
 * A supplier built before an insertion or removal still reports the current size.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRImpl;

// Returns the size of the CTRImpl array picked by index.
public final class RunSizeSupplier implements Supplier {
    /**
     * The run element whose arrays are counted.
     */
    public final CTRImpl impl;
    /**
     * Selects which array is counted. Only 0 to 28 have their own cases; any other value reaches
     * the default.
     */
    public final int index;

    public RunSizeSupplier(final CTRImpl impl, final int index) {
        this.index = index;
        this.impl = impl;
    }

    @Override
    public final Object get() {
        final CTRImpl impl = this.impl;
        switch (this.index) {
            default: {
                // Every index outside 0 to 28 counts the object array.
                return impl.sizeOfObjectArray();
            }
            case 28: {
                // Results are boxed Integer values, because Supplier returns Object.
                return impl.sizeOfBrArray();
            }
            case 27: {
                return impl.sizeOfMonthShortArray();
            }
            case 26: {
                return impl.sizeOfEndnoteReferenceArray();
            }
            case 25: {
                return impl.sizeOfPtabArray();
            }
            case 24: {
                return impl.sizeOfYearLongArray();
            }
            case 23: {
                return impl.sizeOfPictArray();
            }
            case 22: {
                return impl.sizeOfNoBreakHyphenArray();
            }
            case 21: {
                return impl.sizeOfDelInstrTextArray();
            }
            case 20: {
                return impl.sizeOfFootnoteRefArray();
            }
            case 19: {
                return impl.sizeOfTabArray();
            }
            case 18: {
                // For example, index 18 gives the number of t elements in the run, and index 28
                // gives the number of br elements.
                return impl.sizeOfTArray();
            }
            case 17: {
                return impl.sizeOfEndnoteRefArray();
            }
            case 16: {
                return impl.sizeOfPgNumArray();
            }
            case 15: {
                return impl.sizeOfAnnotationRefArray();
            }
            case 14: {
                return impl.sizeOfSymArray();
            }
            case 13: {
                return impl.sizeOfYearShortArray();
            }
            case 12: {
                return impl.sizeOfContinuationSeparatorArray();
            }
            case 11: {
                return impl.sizeOfDrawingArray();
            }
            case 10: {
                return impl.sizeOfCrArray();
            }
            case 9: {
                return impl.sizeOfDayLongArray();
            }
            case 8: {
                return impl.sizeOfSoftHyphenArray();
            }
            case 7: {
                return impl.sizeOfDayShortArray();
            }
            case 6: {
                return impl.sizeOfSeparatorArray();
            }
            case 5: {
                return impl.sizeOfRubyArray();
            }
            case 4: {
                return impl.sizeOfContentPartArray();
            }
            case 3: {
                return impl.sizeOfFldCharArray();
            }
            case 2: {
                return impl.sizeOfInstrTextArray();
            }
            case 1: {
                return impl.sizeOfMonthLongArray();
            }
            case 0: {
                // Index 0 counts footnote references, while index 20 counts footnoteRef elements;
                // these are different arrays.
                return impl.sizeOfFootnoteReferenceArray();
            }
        }
    }
}
