/*
 * Adapts a numbering element's indexed array setters to a two-argument callback, so a single
 * object can be handed where a BiConsumer is expected. The type code fixed at construction picks
 * which array each call writes.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTAbstractNum;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTNum;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTNumberingImpl;

public final class NumberingSetter implements BiConsumer {
    public final int type;
    public final CTNumberingImpl numbering;

    public NumberingSetter(CTNumberingImpl numbering, int type) {
        this.type = type;
        this.numbering = numbering;
    }

    @Override
    public final void accept(Object index, Object value) {
        CTNumberingImpl numbering = this.numbering;
        // The first argument must be an Integer: a null fails on unboxing and another type fails
        // the cast, both before any setter runs.
        int intValue = (Integer) index;
        switch (this.type) {
            case 0:
                numbering.setAbstractNumArray(intValue, (CTAbstractNum) value);
                return;
            // Every type other than 0 writes into the num array, so 1 and any unknown code behave
            // the same.
            default:
                numbering.setNumArray(intValue, (CTNum) value);
                return;
        }
    }
}
