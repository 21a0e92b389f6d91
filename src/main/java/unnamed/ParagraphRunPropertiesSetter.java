package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTColor;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTOnOff;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSignedHpsMeasure;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSignedTwipsMeasure;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTParaRPrOriginalImpl;

/**
 * replaces the element at index t in one run-property array, chosen by kind, with u
 */
public final class ParagraphRunPropertiesSetter implements BiConsumer {
    public final int kind;
    public final CTParaRPrOriginalImpl runProperties;

    public ParagraphRunPropertiesSetter(CTParaRPrOriginalImpl runProperties, int kind) {
        this.kind = kind;
        this.runProperties = runProperties;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object t, Object u) {
        int i = this.kind;
        CTParaRPrOriginalImpl runProperties = this.runProperties;
        // t must be a boxed Integer and u must match the element type for the kind, or the cast
        // throws ClassCastException
        int intValue = (int) t;
        switch (i) {
            case 0:
                runProperties.setRtlArray(intValue, (CTOnOff) u);
                return;
            case 1:
                runProperties.setIArray(intValue, (CTOnOff) u);
                return;
            case 2:
                runProperties.setBCsArray(intValue, (CTOnOff) u);
                return;
            case 3:
                runProperties.setPositionArray(intValue, (CTSignedHpsMeasure) u);
                return;
            case 4:
                runProperties.setSpacingArray(intValue, (CTSignedTwipsMeasure) u);
                return;
            case 5:
                runProperties.setBArray(intValue, (CTOnOff) u);
                return;
            // kind 6 and every unlisted kind set the colour array
            default:
                runProperties.setColorArray(intValue, (CTColor) u);
                return;
        }
    }
}
