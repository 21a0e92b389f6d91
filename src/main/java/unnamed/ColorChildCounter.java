/*
 * Supplies, on each call, the current count of one kind of color-transform child element in a
 * wrapped scRGB color, boxed as an Integer. The kind is fixed at construction and picks one of
 * twenty-eight sizeOf…Array counts, so the same color can back several counters that each report a
 * different child list.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTScRgbColorImpl;

/** Returns the number of child elements of one kind, chosen by {@link #kind}. */
public final class ColorChildCounter implements Supplier {
    /**
     * Selects the counted child list: 0 to 26 map to explicit cases, and every other value,
     * negative or 27 and up, falls to the default, the satOff count.
     */
    public final int kind;
    public final CTScRgbColorImpl color;

    /**
     * Reads the count again on every call instead of caching it, so the result follows any later
     * additions or removals on color; for example kind 3 returns the lum count and kind 99 the
     * satOff count.
     */
    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return Integer.valueOf(this.color.sizeOfRedOffArray());
            case 1:
                return Integer.valueOf(this.color.sizeOfInvArray());
            case 2:
                return Integer.valueOf(this.color.sizeOfHueModArray());
            case 3:
                return Integer.valueOf(this.color.sizeOfLumArray());
            case 4:
                return Integer.valueOf(this.color.sizeOfBlueOffArray());
            case 5:
                return Integer.valueOf(this.color.sizeOfAlphaArray());
            case 6:
                return Integer.valueOf(this.color.sizeOfAlphaModArray());
            case 7:
                return Integer.valueOf(this.color.sizeOfHueOffArray());
            case 8:
                return Integer.valueOf(this.color.sizeOfSatArray());
            case 9:
                return Integer.valueOf(this.color.sizeOfInvGammaArray());
            case 10:
                return Integer.valueOf(this.color.sizeOfGreenModArray());
            case 11:
                return Integer.valueOf(this.color.sizeOfCompArray());
            case 12:
                return Integer.valueOf(this.color.sizeOfLumOffArray());
            case 13:
                return Integer.valueOf(this.color.sizeOfShadeArray());
            case 14:
                return Integer.valueOf(this.color.sizeOfSatModArray());
            case 15:
                return Integer.valueOf(this.color.sizeOfBlueModArray());
            case 16:
                return Integer.valueOf(this.color.sizeOfGreenOffArray());
            case 17:
                return Integer.valueOf(this.color.sizeOfGammaArray());
            case 18:
                return Integer.valueOf(this.color.sizeOfTintArray());
            case 19:
                return Integer.valueOf(this.color.sizeOfHueArray());
            case 20:
                return Integer.valueOf(this.color.sizeOfBlueArray());
            case 21:
                return Integer.valueOf(this.color.sizeOfRedModArray());
            case 22:
                return Integer.valueOf(this.color.sizeOfGrayArray());
            case 23:
                return Integer.valueOf(this.color.sizeOfGreenArray());
            case 24:
                return Integer.valueOf(this.color.sizeOfLumModArray());
            case 25:
                return Integer.valueOf(this.color.sizeOfRedArray());
            case 26:
                return Integer.valueOf(this.color.sizeOfAlphaOffArray());
            default:
                return Integer.valueOf(this.color.sizeOfSatOffArray());
        }
    }

    /**
     * The argument order is color then kind, the reverse of the field order; nothing is checked,
     * so a null color fails only when get runs.
     */
    public ColorChildCounter(CTScRgbColorImpl color, int kind) {
        this.kind = kind;
        this.color = color;
    }
}
