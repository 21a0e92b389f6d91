/*
 * Adapts a CTRImpl run to a BiConsumer that writes one element of one of the run's repeated child
 * lists, so a caller can hold a list-specific setter without knowing which list it targets. The
 * kind fixed at construction picks the setter. accept unboxes the index, casts the value to that
 * setter's element type and forwards both. One instance can be reused for many writes to the same
 * run and list.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.CTText;
import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTRImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTDrawing;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTEmpty;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTFldChar;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTFtnEdnRef;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkup;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPTab;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPicture;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRel;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRuby;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSym;

public final class CTRArraySetter implements BiConsumer {
    /**
     * Selects the child list: 0 to 28 map to the cases below, and any other value, negative or
     * larger, falls through to the no-break-hyphen setter.
     */
    public final int kind;
    /**
     * Run whose lists are written; every call targets this same instance.
     */
    public final CTRImpl run;

    public CTRArraySetter(CTRImpl impl, int i) {
        this.kind = i;
        this.run = impl;
    }

    @Override
    public final void accept(Object index, Object value) {
        CTRImpl impl = this.run;
        int intValue = ((Integer) index).intValue();
        switch (this.kind) {
            case 0:
                // Many kinds, such as 0, 1 and 3, take the shared CTEmpty type, so a CTEmpty
                // passes the cast for any of them and only kind decides which list receives it.
                impl.setFootnoteRefArray(intValue, (CTEmpty) value);
                return;
            case 1:
                impl.setDayShortArray(intValue, (CTEmpty) value);
                return;
            case 2:
                impl.setEndnoteReferenceArray(intValue, (CTFtnEdnRef) value);
                return;
            case 3:
                impl.setEndnoteRefArray(intValue, (CTEmpty) value);
                return;
            case 4:
                impl.setDayLongArray(intValue, (CTEmpty) value);
                return;
            case 5:
                impl.setContinuationSeparatorArray(intValue, (CTEmpty) value);
                return;
            case 6:
                impl.setBrArray(intValue, (CTBr) value);
                return;
            case 7:
                impl.setCommentReferenceArray(intValue, (CTMarkup) value);
                return;
            case 8:
                impl.setMonthLongArray(intValue, (CTEmpty) value);
                return;
            case 9:
                impl.setSymArray(intValue, (CTSym) value);
                return;
            case 10:
                impl.setTabArray(intValue, (CTEmpty) value);
                return;
            case 11:
                impl.setPtabArray(intValue, (CTPTab) value);
                return;
            case 12:
                impl.setContentPartArray(intValue, (CTRel) value);
                return;
            case 13:
                impl.setDrawingArray(intValue, (CTDrawing) value);
                return;
            case 14:
                // Kind 14 takes the math-namespace CTText imported above, while kinds 18, 19, 24
                // and 27 take the wordprocessing CTText, so the two element types are not
                // interchangeable.
                impl.setT2Array(intValue, (CTText) value);
                return;
            case 15:
                impl.setAnnotationRefArray(intValue, (CTEmpty) value);
                return;
            case 16:
                impl.setSeparatorArray(intValue, (CTEmpty) value);
                return;
            case 17:
                impl.setYearShortArray(intValue, (CTEmpty) value);
                return;
            case 18:
                impl.setInstrTextArray(intValue, (org.openxmlformats.schemas.wordprocessingml.x2006.main.CTText) value);
                return;
            case 19:
                impl.setDelTextArray(intValue, (org.openxmlformats.schemas.wordprocessingml.x2006.main.CTText) value);
                return;
            case 20:
                impl.setPictArray(intValue, (CTPicture) value);
                return;
            case 21:
                impl.setSoftHyphenArray(intValue, (CTEmpty) value);
                return;
            case 22:
                impl.setYearLongArray(intValue, (CTEmpty) value);
                return;
            case 23:
                impl.setCrArray(intValue, (CTEmpty) value);
                return;
            case 24:
                impl.setTArray(intValue, (org.openxmlformats.schemas.wordprocessingml.x2006.main.CTText) value);
                return;
            case 25:
                impl.setMonthShortArray(intValue, (CTEmpty) value);
                return;
            case 26:
                impl.setFldCharArray(intValue, (CTFldChar) value);
                return;
            case 27:
                impl.setDelInstrTextArray(intValue, (org.openxmlformats.schemas.wordprocessingml.x2006.main.CTText) value);
                return;
            case 28:
                impl.setRubyArray(intValue, (CTRuby) value);
                return;
            // Catch-all: kind 29, or any unlisted value such as -1, writes the no-break-hyphen
            // list.
            default:
                impl.setNoBreakHyphenArray(intValue, (CTEmpty) value);
                return;
        }
    }
}
