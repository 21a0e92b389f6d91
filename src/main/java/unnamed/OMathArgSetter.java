/*
 * Routes an indexed set on a math argument element to one of four array setters, chosen by a type
 * code fixed at construction. The callback's first argument is the array index and the second is
 * the element to store, which must match the chosen setter's type.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMath;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTSSub;
import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTOMathArgImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTCustomXmlRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTrackChange;

public final class OMathArgSetter implements BiConsumer {
    public final int type;
    public final CTOMathArgImpl mathArg;

    public OMathArgSetter(CTOMathArgImpl mathArg, int type) {
        this.type = type;
        this.mathArg = mathArg;
    }

    @Override
    public final void accept(Object index, Object value) {
        CTOMathArgImpl mathArg = this.mathArg;
        // Unboxing throws if the index is null or not an Integer, before any setter is reached.
        int intValue = (Integer) index;
        switch (this.type) {
            case 0:
                mathArg.setSSubArray(intValue, (CTSSub) value);
                return;
            case 1:
                // Type 1 stores a track-change value into the custom XML move-from range start
                // array; any other value type fails the cast.
                mathArg.setCustomXmlMoveFromRangeStartArray(intValue, (CTTrackChange) value);
                return;
            case 2:
                mathArg.setOMathArray(intValue, (CTOMath) value);
                return;
            // Type 3 and any unknown code fall through to the custom XML array.
            default:
                mathArg.setCustomXmlArray(intValue, (CTCustomXmlRun) value);
                return;
        }
    }
}
