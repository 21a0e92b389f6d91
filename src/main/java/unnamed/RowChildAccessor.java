/*
 * Gives indexed access to the children of a Word structured-document-tag row content bean through
 * one Function from position to element. kind picks the child type and the operation. A
 * get...Array branch reads an existing element, and an insertNew... branch inserts a new one at
 * that position and returns it. Some kinds therefore change the document while others only read
 * it. The argument is cast to int, so it must be an Integer.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtContentRowImpl;

final public class RowChildAccessor implements Function {
    /**
     * Reads and inserts do not alternate in a fixed pattern. For example, kind 0 reads move-from
     * range starts while its insert twin is 25, and kind 5 reads deletions while kind 14 inserts
     * them.
     */
    final public int kind;
    final public CTSdtContentRowImpl target;

    @Override
    public Object apply(Object index) {
        // Any kind outside 0 to 28 inserts a custom XML delete range end, the insert partner of
        // kind 28.
        switch (kind) {
            case 0:
                return target.getMoveFromRangeStartArray((int) index);
            case 1:
                return target.getInsArray((int) index);
            case 2:
                // Insert branches push later siblings of the same type up by one position, so
                // positions the caller already holds for that type shift.
                return target.insertNewIns((int) index);
            case 3:
                return target.getMoveToRangeStartArray((int) index);
            case 4:
                return target.insertNewMoveToRangeStart((int) index);
            case 5:
                return target.getDelArray((int) index);
            case 6:
                return target.getOMathArray((int) index);
            case 7:
                return target.insertNewOMath((int) index);
            case 8:
                return target.getSdtArray((int) index);
            case 9:
                return target.insertNewSdt((int) index);
            case 10:
                return target.getCustomXmlMoveToRangeStartArray((int) index);
            case 11:
                return target.insertNewCustomXmlMoveToRangeStart((int) index);
            case 12:
                return target.getCommentRangeEndArray((int) index);
            case 13:
                return target.insertNewCommentRangeEnd((int) index);
            case 14:
                return target.insertNewDel((int) index);
            case 15:
                return target.getProofErrArray((int) index);
            case 16:
                return target.insertNewProofErr((int) index);
            case 17:
                return target.getCustomXmlInsRangeStartArray((int) index);
            case 18:
                return target.insertNewCustomXmlInsRangeStart((int) index);
            case 19:
                return target.getTrArray((int) index);
            case 20:
                return target.insertNewTr((int) index);
            case 21:
                return target.getMoveToRangeEndArray((int) index);
            case 22:
                return target.insertNewMoveToRangeEnd((int) index);
            case 23:
                return target.getCustomXmlArray((int) index);
            case 24:
                return target.insertNewCustomXml((int) index);
            case 25:
                return target.insertNewMoveFromRangeStart((int) index);
            case 26:
                return target.getCustomXmlInsRangeEndArray((int) index);
            case 27:
                return target.insertNewCustomXmlInsRangeEnd((int) index);
            case 28:
                return target.getCustomXmlDelRangeEndArray((int) index);
            default:
                return target.insertNewCustomXmlDelRangeEnd((int) index);
        }
    }

    public RowChildAccessor(CTSdtContentRowImpl target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
