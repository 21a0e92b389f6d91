/*
 * Exposes the count of one child array of a paragraph-mark run-properties element as a Supplier,
 * with the array chosen by index. No value is cached: each get asks impl again. After an
 * insertion, the same supplier therefore reports the new count.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTParaRPrOriginalImpl;

// Returns the size of the CTParaRPrOriginalImpl array picked by index.
public final class ParaRPrOriginalSizeSupplier implements Supplier {
    /**
     * The element whose arrays are counted.
     */
    public final CTParaRPrOriginalImpl impl;
    /**
     * Selects which array is counted; only 0 to 28 have their own cases.
     */
    public final int index;

    public ParaRPrOriginalSizeSupplier(final CTParaRPrOriginalImpl impl, final int index) {
        this.index = index;
        this.impl = impl;
    }

    @Override
    public final Object get() {
        final CTParaRPrOriginalImpl impl = this.impl;
        switch (this.index) {
            // Every index outside 0 to 28 counts the cs array.
            default: {
                return impl.sizeOfCsArray();
            }
            case 28: {
                // Counts come back as boxed Integer values, because Supplier returns Object.
                return impl.sizeOfEffectArray();
            }
            case 27: {
                return impl.sizeOfSpecVanishArray();
            }
            case 26: {
                return impl.sizeOfDstrikeArray();
            }
            case 25: {
                return impl.sizeOfRStyleArray();
            }
            case 24: {
                return impl.sizeOfShdArray();
            }
            case 23: {
                return impl.sizeOfICsArray();
            }
            case 22: {
                return impl.sizeOfEmbossArray();
            }
            case 21: {
                return impl.sizeOfWArray();
            }
            case 20: {
                return impl.sizeOfOMathArray();
            }
            case 19: {
                return impl.sizeOfEmArray();
            }
            case 18: {
                return impl.sizeOfShadowArray();
            }
            case 17: {
                return impl.sizeOfLangArray();
            }
            case 16: {
                return impl.sizeOfRFontsArray();
            }
            case 15: {
                return impl.sizeOfBdrArray();
            }
            case 14: {
                return impl.sizeOfHighlightArray();
            }
            case 13: {
                return impl.sizeOfWebHiddenArray();
            }
            case 12: {
                return impl.sizeOfSmallCapsArray();
            }
            case 11: {
                return impl.sizeOfVertAlignArray();
            }
            case 10: {
                return impl.sizeOfStrikeArray();
            }
            case 9: {
                return impl.sizeOfNoProofArray();
            }
            case 8: {
                return impl.sizeOfFitTextArray();
            }
            case 7: {
                return impl.sizeOfImprintArray();
            }
            case 6: {
                return impl.sizeOfSnapToGridArray();
            }
            case 5: {
                return impl.sizeOfSzCsArray();
            }
            case 4: {
                return impl.sizeOfOutlineArray();
            }
            case 3: {
                return impl.sizeOfUArray();
            }
            case 2: {
                // For example, index 2 gives the size of the sz array, and index 5 gives the size
                // of the szCs array.
                return impl.sizeOfSzArray();
            }
            case 1: {
                return impl.sizeOfVanishArray();
            }
            case 0: {
                // Index 0 counts the kern array.
                return impl.sizeOfKernArray();
            }
        }
    }
}
