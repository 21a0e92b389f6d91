/*
 * Adapts a paragraph element to a Consumer of an Integer index that removes one child there: mode
 * 0 calls removeDel, 1 removeCustomXmlMoveFromRangeEnd, 2 removeProofErr, and any other mode
 * removeR.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTPImpl;

public final class ParagraphElementRemover implements Consumer {
  public final int mode;

  public final CTPImpl target;

  public ParagraphElementRemover(
      CTPImpl target, final int mode) {
    this.mode = mode;

    this.target = target;
  }

  @Override
  public final void accept(final Object index) {
    final int i = (Integer) index;

    switch (mode) {
      case 0:
        target.removeDel(i);
        break;
      case 1:
        target.removeCustomXmlMoveFromRangeEnd(i);
        break;
      case 2:
        target.removeProofErr(i);
        break;
      default:
        target.removeR(i);
    }
  }
}
