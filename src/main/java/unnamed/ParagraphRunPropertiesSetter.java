/*
 * Wraps a CTParaRPrOriginalImpl as a BiConsumer. The kind fixed in the constructor picks which
 * indexed setter accept calls, and the value is stored at the given index of that array.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTColor;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTOnOff;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSignedHpsMeasure;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSignedTwipsMeasure;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTParaRPrOriginalImpl;

public final class ParagraphRunPropertiesSetter implements BiConsumer {
    /**
     * 0 Rtl, 1 I, 2 BCs, 3 Position, 4 Spacing, 5 B, anything else Color. Only 3, 4 and the
     * fallback take something other than CTOnOff.
     */
    public final int kind;
    /**
     * The element passed in is held directly, so each accept writes into that same object.
     */
    public final CTParaRPrOriginalImpl runProperties;

    public ParagraphRunPropertiesSetter(CTParaRPrOriginalImpl runProperties, int kind) {
        this.kind = kind;
        this.runProperties = runProperties;
    }

    @Override
    public final void accept(Object index, Object value) {
        CTParaRPrOriginalImpl runProperties = this.runProperties;
        // index must be a boxed Integer and value must match the element type for the kind, or the cast
        // throws ClassCastException
        int intValue = (int) index;
        switch (this.kind) {
            case 0:
                runProperties.setRtlArray(intValue, (CTOnOff) value);
                return;
            case 1:
                runProperties.setIArray(intValue, (CTOnOff) value);
                return;
            case 2:
                runProperties.setBCsArray(intValue, (CTOnOff) value);
                return;
            case 3:
                runProperties.setPositionArray(intValue, (CTSignedHpsMeasure) value);
                return;
            case 4:
                runProperties.setSpacingArray(intValue, (CTSignedTwipsMeasure) value);
                return;
            case 5:
                runProperties.setBArray(intValue, (CTOnOff) value);
                return;
            default:
                // Kinds outside 0 to 5, negative ones included, set a color, so the value must
                // then be a CTColor.
                runProperties.setColorArray(intValue, (CTColor) value);
                return;
        }
    }
}
