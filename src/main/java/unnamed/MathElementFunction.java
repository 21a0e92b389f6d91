/*
 * Wraps one CTOMathImpl as a Function. The constructor fixes which of the element's indexed
 * accessors to use, and apply turns a boxed int index into that getter or insertNew call and
 * returns what it gives.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTOMathImpl;

public final class MathElementFunction implements Function {
    public final int kind;
    public final CTOMathImpl math;

    public MathElementFunction(CTOMathImpl math, int kind) {
        this.kind = kind;
        this.math = math;
    }

    @Override
    public final Object apply(Object t) {
        CTOMathImpl math = this.math;
        // The argument must be an Integer: another type throws ClassCastException, and null throws
        // NullPointerException when unboxed.
        int intValue = (int) t;
        // kind picks the accessor. For example, kind 5 with apply(2) returns getRadArray(2), and
        // kind 14 with apply(0) returns insertNewRad(0). Kinds 0 to 28 each map to their own case.
        switch (this.kind) {
            case 0:
                return math.getCustomXmlArray(intValue);
            case 1:
                return math.getFldSimpleArray(intValue);
            case 2:
                return math.insertNewFldSimple(intValue);
            case 3:
                return math.getPhantArray(intValue);
            case 4:
                return math.insertNewPhant(intValue);
            case 5:
                return math.getRadArray(intValue);
            case 6:
                return math.getMArray(intValue);
            case 7:
                return math.insertNewM(intValue);
            case 8:
                return math.getMoveToArray(intValue);
            case 9:
                return math.insertNewMoveTo(intValue);
            case 10:
                return math.getCommentRangeEndArray(intValue);
            case 11:
                return math.insertNewCommentRangeEnd(intValue);
            case 12:
                return math.getCustomXmlInsRangeEndArray(intValue);
            case 13:
                return math.insertNewCustomXmlInsRangeEnd(intValue);
            case 14:
                return math.insertNewRad(intValue);
            case 15:
                return math.getOMathParaArray(intValue);
            case 16:
                return math.insertNewOMathPara(intValue);
            case 17:
                return math.getBoxArray(intValue);
            case 18:
                return math.insertNewBox(intValue);
            case 19:
                return math.getInsArray(intValue);
            case 20:
                return math.insertNewIns(intValue);
            case 21:
                return math.getProofErrArray(intValue);
            case 22:
                return math.insertNewProofErr(intValue);
            case 23:
                return math.getBookmarkStartArray(intValue);
            case 24:
                return math.insertNewBookmarkStart(intValue);
            case 25:
                return math.getBookmarkEndArray(intValue);
            case 26:
                return math.insertNewBookmarkEnd(intValue);
            case 27:
                return math.getHyperlinkArray(intValue);
            case 28:
                return math.getMoveFromRangeEndArray(intValue);
            // Every kind outside 0 to 28, negative ones included, lands here and inserts a
            // MoveFromRangeEnd.
            default:
                return math.insertNewMoveFromRangeEnd(intValue);
        }
    }
}
