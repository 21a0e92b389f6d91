/*
 * Adapts a math argument element to a Consumer of an Integer index that removes one child at that
 * index, with mode choosing which child list. Modes 0 to 28 each map to one remove method, such as
 * 1 to removeD, 8 to removeF and 24 to removeSdt, and any other value, negative ones included,
 * falls to removeSmartTag.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTOMathArgImpl;

public final class MathArgElementRemover implements Consumer {
  public final int mode;

  public final CTOMathArgImpl target;

  public MathArgElementRemover(
      CTOMathArgImpl target, final int mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final void accept(final Object index) {
    // A null argument fails on unboxing with NullPointerException; any non-Integer fails the cast
    // with ClassCastException.
    final int i = (Integer) index;

    // Mode is fixed at construction, so one instance always removes from the same child list,
    // whatever index it is given.
    switch (mode) {
      case 0:
        target.removeCustomXmlMoveFromRangeEnd(i);
        break;
      case 1:
        target.removeD(i);
        break;
      case 2:
        target.removeOMathPara(i);
        break;
      case 3:
        target.removeBookmarkStart(i);
        break;
      case 4:
        target.removeFunc(i);
        break;
      case 5:
        target.removeMoveFromRangeStart(i);
        break;
      case 6:
        target.removeRad(i);
        break;
      case 7:
        target.removeMoveFromRangeEnd(i);
        break;
      case 8:
        target.removeF(i);
        break;
      case 9:
        target.removeNary(i);
        break;
      case 10:
        target.removeDel(i);
        break;
      case 11:
        target.removeBookmarkEnd(i);
        break;
      case 12:
        target.removeMoveToRangeStart(i);
        break;
      case 13:
        target.removeAcc(i);
        break;
      case 14:
        target.removeCustomXmlInsRangeEnd(i);
        break;
      case 15:
        target.removeCustomXmlMoveToRangeEnd(i);
        break;
      case 16:
        target.removeHyperlink(i);
        break;
      case 17:
        target.removeGroupChr(i);
        break;
      case 18:
        target.removeMoveToRangeEnd(i);
        break;
      case 19:
        target.removeCommentRangeStart(i);
        break;
      case 20:
        target.removeCustomXmlDelRangeStart(i);
        break;
      case 21:
        target.removeBar(i);
        break;
      case 22:
        target.removeCustomXmlMoveToRangeStart(i);
        break;
      case 23:
        target.removeCustomXmlDelRangeEnd(i);
        break;
      case 24:
        target.removeSdt(i);
        break;
      case 25:
        target.removeSPre(i);
        break;
      case 26:
        target.removeIns(i);
        break;
      case 27:
        target.removeMoveFrom(i);
        break;
      case 28:
        target.removeFldSimple(i);
        break;
      // Default covers every mode outside 0 to 28, so an out-of-range mode still removes a smart
      // tag rather than failing.
      default:
        target.removeSmartTag(i);
    }
  }
}
