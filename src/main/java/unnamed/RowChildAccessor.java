package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtContentRowImpl;

/**
 * Each kind either reads the element at an index or inserts a new element at that index. Reads and
 * inserts for the same element type are not adjacent: moveFromRangeStart uses kinds 0 and 25, and
 * del uses kinds 5 and 14.
 */
final public class RowChildAccessor implements Function {
    final public int kind;
    final public CTSdtContentRowImpl target;

    @Override
    public Object apply(Object o) {
        // Kind 29 and every out-of-range value fall to default, which inserts a
        // customXmlDelRangeEnd.
        switch (kind) {
            case 0:
                // The cast to int unboxes an Integer. A null argument throws NullPointerException,
                // and any other type throws ClassCastException.
                return target.getMoveFromRangeStartArray((int) o);
            case 1:
                return target.getInsArray((int) o);
            case 2:
                return target.insertNewIns((int) o);
            case 3:
                return target.getMoveToRangeStartArray((int) o);
            case 4:
                return target.insertNewMoveToRangeStart((int) o);
            case 5:
                return target.getDelArray((int) o);
            case 6:
                return target.getOMathArray((int) o);
            case 7:
                return target.insertNewOMath((int) o);
            case 8:
                return target.getSdtArray((int) o);
            case 9:
                return target.insertNewSdt((int) o);
            case 10:
                return target.getCustomXmlMoveToRangeStartArray((int) o);
            case 11:
                return target.insertNewCustomXmlMoveToRangeStart((int) o);
            case 12:
                return target.getCommentRangeEndArray((int) o);
            case 13:
                return target.insertNewCommentRangeEnd((int) o);
            case 14:
                return target.insertNewDel((int) o);
            case 15:
                return target.getProofErrArray((int) o);
            case 16:
                return target.insertNewProofErr((int) o);
            case 17:
                return target.getCustomXmlInsRangeStartArray((int) o);
            case 18:
                return target.insertNewCustomXmlInsRangeStart((int) o);
            case 19:
                return target.getTrArray((int) o);
            case 20:
                return target.insertNewTr((int) o);
            case 21:
                return target.getMoveToRangeEndArray((int) o);
            case 22:
                return target.insertNewMoveToRangeEnd((int) o);
            case 23:
                return target.getCustomXmlArray((int) o);
            case 24:
                return target.insertNewCustomXml((int) o);
            case 25:
                return target.insertNewMoveFromRangeStart((int) o);
            case 26:
                return target.getCustomXmlInsRangeEndArray((int) o);
            case 27:
                return target.insertNewCustomXmlInsRangeEnd((int) o);
            case 28:
                return target.getCustomXmlDelRangeEndArray((int) o);
            default:
                return target.insertNewCustomXmlDelRangeEnd((int) o);
        }
    }

    public RowChildAccessor(CTSdtContentRowImpl target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
