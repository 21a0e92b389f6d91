/*
 * Wraps one CTPresetColorImpl as a BiConsumer. The kind fixed in the constructor selects one of
 * its indexed color-transform arrays, and accept(index, value) stores the value at that index
 * through the matching setter.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.main.CTComplementTransform;
import org.openxmlformats.schemas.drawingml.x2006.main.CTFixedPercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPositiveFixedAngle;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPositiveFixedPercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPositivePercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPresetColorImpl;

public final class PresetColorSetter implements BiConsumer {
    /**
     * Kinds 0 to 21 each select one setter; every other value, negative ones included, selects
     * setSatModArray.
     */
    public final int kind;
    /**
     * Held by reference as passed in, so every accept writes straight into that element.
     */
    public final CTPresetColorImpl color;

    public PresetColorSetter(CTPresetColorImpl color, int kind) {
        this.kind = kind;
        this.color = color;
    }

    @Override
    public final void accept(Object index, Object value) {
        CTPresetColorImpl color = this.color;
        // index must be a boxed Integer and value the element type of the chosen array; a mismatch throws
        // ClassCastException
        int intValue = (int) index;
        // Value types differ by transform. Most take CTPercentage, but hueMod and alphaMod take
        // CTPositivePercentage, alphaOff takes CTFixedPercentage, and shade, alpha and tint take
        // CTPositiveFixedPercentage. comp takes CTComplementTransform and hue takes
        // CTPositiveFixedAngle.
        switch (this.kind) {
            case 0:
                color.setGreenModArray(intValue, (CTPercentage) value);
                return;
            case 1:
                color.setHueModArray(intValue, (CTPositivePercentage) value);
                return;
            case 2:
                color.setRedModArray(intValue, (CTPercentage) value);
                return;
            case 3:
                color.setGreenArray(intValue, (CTPercentage) value);
                return;
            case 4:
                color.setBlueModArray(intValue, (CTPercentage) value);
                return;
            case 5:
                color.setAlphaOffArray(intValue, (CTFixedPercentage) value);
                return;
            case 6:
                color.setShadeArray(intValue, (CTPositiveFixedPercentage) value);
                return;
            case 7:
                color.setLumArray(intValue, (CTPercentage) value);
                return;
            case 8:
                color.setAlphaArray(intValue, (CTPositiveFixedPercentage) value);
                return;
            case 9:
                color.setTintArray(intValue, (CTPositiveFixedPercentage) value);
                return;
            case 10:
                color.setRedOffArray(intValue, (CTPercentage) value);
                return;
            case 11:
                color.setBlueArray(intValue, (CTPercentage) value);
                return;
            case 12:
                color.setSatArray(intValue, (CTPercentage) value);
                return;
            case 13:
                color.setSatOffArray(intValue, (CTPercentage) value);
                return;
            case 14:
                color.setCompArray(intValue, (CTComplementTransform) value);
                return;
            case 15:
                color.setGreenOffArray(intValue, (CTPercentage) value);
                return;
            case 16:
                color.setLumOffArray(intValue, (CTPercentage) value);
                return;
            case 17:
                color.setBlueOffArray(intValue, (CTPercentage) value);
                return;
            case 18:
                // For example, new PresetColorSetter(color, 18).accept(0, angle) runs
                // color.setHueArray(0, angle), which needs a CTPositiveFixedAngle rather than a
                // CTPercentage.
                color.setHueArray(intValue, (CTPositiveFixedAngle) value);
                return;
            case 19:
                color.setLumModArray(intValue, (CTPercentage) value);
                return;
            case 20:
                color.setAlphaModArray(intValue, (CTPositivePercentage) value);
                return;
            case 21:
                color.setRedArray(intValue, (CTPercentage) value);
                return;
            default:
                // Reached by kind 22 and by any kind not listed above.
                color.setSatModArray(intValue, (CTPercentage) value);
                return;
        }
    }
}
