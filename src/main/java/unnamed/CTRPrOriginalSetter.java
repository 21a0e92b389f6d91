/*
 * Exposes one child-element operation of a run-properties element as a Function, so callers can
 * hold it as a value. Every call unboxes the position to an int and then runs one getter or
 * inserter on impl, chosen by index.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRPrOriginalImpl;

// Reads or inserts the CTRPrOriginalImpl child element picked by index, at the given position.
public final class CTRPrOriginalSetter implements Function {
    /**
     * The element every call reads from or inserts into.
     */
    public final CTRPrOriginalImpl impl;
    /**
     * Selects the operation. The mapping exists only in the switch below, with no pattern between
     * getters and inserters, so check it case by case.
     */
    public final int index;

    public CTRPrOriginalSetter(final CTRPrOriginalImpl impl, final int index) {
        this.index = index;
        this.impl = impl;
    }

    @Override
    public final Object apply(final Object position) {
        final CTRPrOriginalImpl impl = this.impl;
        // The position must be an Integer, because unboxing a null position throws
        // NullPointerException.
        final int intValue = (int) position;
        switch (this.index) {
            // Reached by every index outside 0 to 28, so any such value inserts a new kern
            // element.
            default: {
                return impl.insertNewKern(intValue);
            }
            case 28: {
                return impl.getKernArray(intValue);
            }
            case 27: {
                return impl.getEastAsianLayoutArray(intValue);
            }
            case 26: {
                return impl.insertNewEffect(intValue);
            }
            case 25: {
                return impl.getEffectArray(intValue);
            }
            case 24: {
                return impl.insertNewWebHidden(intValue);
            }
            case 23: {
                return impl.getWebHiddenArray(intValue);
            }
            case 22: {
                return impl.insertNewNoProof(intValue);
            }
            case 21: {
                return impl.getNoProofArray(intValue);
            }
            case 20: {
                return impl.insertNewB(intValue);
            }
            case 19: {
                // For example, index 19 with position 2 returns getBArray(2), while index 20 with
                // position 2 inserts a new b element at 2.
                return impl.getBArray(intValue);
            }
            case 18: {
                return impl.insertNewLang(intValue);
            }
            case 17: {
                return impl.getLangArray(intValue);
            }
            case 16: {
                return impl.insertNewSpecVanish(intValue);
            }
            case 15: {
                return impl.getSpecVanishArray(intValue);
            }
            case 14: {
                return impl.insertNewDstrike(intValue);
            }
            case 13: {
                return impl.insertNewFitText(intValue);
            }
            case 12: {
                return impl.getFitTextArray(intValue);
            }
            case 11: {
                return impl.insertNewBdr(intValue);
            }
            case 10: {
                return impl.getBdrArray(intValue);
            }
            case 9: {
                return impl.insertNewW(intValue);
            }
            case 8: {
                return impl.getWArray(intValue);
            }
            case 7: {
                return impl.insertNewRStyle(intValue);
            }
            case 6: {
                return impl.getRStyleArray(intValue);
            }
            case 5: {
                return impl.getDstrikeArray(intValue);
            }
            case 4: {
                return impl.insertNewPosition(intValue);
            }
            case 3: {
                return impl.getPositionArray(intValue);
            }
            case 2: {
                return impl.insertNewSz(intValue);
            }
            case 1: {
                return impl.getSzArray(intValue);
            }
            case 0: {
                return impl.getSzCsArray(intValue);
            }
        }
    }
}
