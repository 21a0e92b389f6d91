/*
 * Wraps a CTRPrImpl as a Consumer of Integer indexes that removes the element at that index from
 * one repeated run-property list chosen by kind: 0 to 7 as listed, and any other value, such as 8
 * or -1, the position list. The index must be a non-null Integer, since it is cast and unboxed.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRPrImpl;

public final class RunPropertyRemover implements Consumer {
    public final int kind;
    public final CTRPrImpl properties;

    public RunPropertyRemover(CTRPrImpl impl, int i) {
        this.kind = i;
        this.properties = impl;
    }

    @Override
    public final void accept(Object index) {
        CTRPrImpl impl = this.properties;
        int intValue = ((Integer) index).intValue();
        switch (this.kind) {
            case 0:
                impl.removeI(intValue);
                return;
            case 1:
                impl.removeVanish(intValue);
                return;
            case 2:
                impl.removeLang(intValue);
                return;
            case 3:
                impl.removeSpacing(intValue);
                return;
            case 4:
                impl.removeSpecVanish(intValue);
                return;
            case 5:
                impl.removeBdr(intValue);
                return;
            case 6:
                impl.removeRFonts(intValue);
                return;
            case 7:
                impl.removeDstrike(intValue);
                return;
            default:
                impl.removePosition(intValue);
                return;
        }
    }
}
