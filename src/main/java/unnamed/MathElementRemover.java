/*
 * Adapts a math element to a Consumer of an Integer index that removes one child at that index,
 * with mode choosing which child list. The numbering differs from MathArgElementRemover: here mode
 * 0 calls removeFldSimple, not removeCustomXmlMoveFromRangeEnd, and mode 8 calls removeRad, not
 * removeF, so the same mode number cannot be reused across the two classes.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTOMathImpl;

public final class MathElementRemover implements Consumer {
  public final int mode;

  public final CTOMathImpl target;

  public MathElementRemover(
      CTOMathImpl target, final int mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final void accept(final Object index) {
    // The index must be a non-null Integer, or unboxing or the cast fails before any removal.
    final int i = (Integer) index;

    // Modes 0 to 28 select a specific remove method; the mode is read on every call but never
    // changes.
    switch (mode) {
      case 0:
        target.removeFldSimple(i);
        break;
      case 1:
        target.removePhant(i);
        break;
      case 2:
        target.removeM(i);
        break;
      case 3:
        target.removeMoveTo(i);
        break;
      case 4:
        target.removeCommentRangeEnd(i);
        break;
      case 5:
        target.removeCustomXmlInsRangeEnd(i);
        break;
      case 6:
        target.removeOMathPara(i);
        break;
      case 7:
        target.removeBox(i);
        break;
      case 8:
        target.removeRad(i);
        break;
      case 9:
        target.removeIns(i);
        break;
      case 10:
        target.removeProofErr(i);
        break;
      case 11:
        target.removeBookmarkStart(i);
        break;
      case 12:
        target.removeBookmarkEnd(i);
        break;
      case 13:
        target.removeMoveFromRangeEnd(i);
        break;
      case 14:
        target.removeMoveFromRangeStart(i);
        break;
      case 15:
        target.removeNary(i);
        break;
      case 16:
        target.removeSdt(i);
        break;
      case 17:
        target.removeCommentRangeStart(i);
        break;
      case 18:
        target.removeBar(i);
        break;
      case 19:
        target.removeHyperlink(i);
        break;
      case 20:
        target.removeLimLow(i);
        break;
      case 21:
        target.removeF(i);
        break;
      case 22:
        target.removeSSubSup(i);
        break;
      case 23:
        target.removeR(i);
        break;
      case 24:
        target.removeSmartTag(i);
        break;
      case 25:
        target.removeCustomXmlMoveFromRangeStart(i);
        break;
      case 26:
        target.removePermStart(i);
        break;
      case 27:
        target.removeOMath(i);
        break;
      case 28:
        target.removeSPre(i);
        break;
      // Any mode outside 0 to 28, negative ones included, removes a move-to range start.
      default:
        target.removeMoveToRangeStart(i);
    }
  }
}
