/*
 * Function over a target DomNodeWrapper that inserts the first wrapped node relative to the
 * second, with the action chosen by mode.
 */
package unnamed;

import java.util.function.Function;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;

public final class NodeOperation implements Function {
  public final int mode;

  public final DomNodeWrapper first;

  public final DomNodeWrapper second;

  public NodeOperation(final DomNodeWrapper first, final DomNodeWrapper second, final int mode) {
    this.mode = mode;
    this.first = first;
    this.second = second;
  }

  @Override
  public final Object apply(final Object o) {
    final DomNodeWrapper target = (DomNodeWrapper) o;

    switch (mode) {
      case 0:
        // The value returned by detachNode is used as the reference node for both insertions
        // below.
        Node node = DomUtil.detachNode(second);

        DomUtil.appendNode(target, second);

        try {
          // If this insertion fails, second is moved back before the reference node and the
          // DOMException is rethrown unchanged.
          DomUtil.insertNodeBefore(target, first, (DomNodeWrapper) node);
        } catch (final DOMException dEx) {
          // Put the node back where it was before rethrowing
          DomUtil.insertNodeBefore(target, second, (DomNodeWrapper) node);

          throw dEx;
        }

        return (Node) second;

      default:
        // Inserts first before second inside target and returns whatever insertNodeBefore returns.
        return DomUtil.insertNodeBefore(target, first, second);
    }
  }
}
