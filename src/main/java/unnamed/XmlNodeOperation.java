/*
 * Applies one of several name-based operations to a DOM node, chosen by a type code fixed at
 * construction, with the stored name used as comment text or as a lookup key. The cases create a
 * comment, wrap the node's named children in a list, look up a named node through helpers, or
 * remove every child that has the name.
 */
package unnamed;

import java.util.Hashtable;
import java.util.function.Function;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class XmlNodeOperation implements Function {
    public final int type;
    public final String name;

    public XmlNodeOperation(String name, int type) {
        this.type = type;
        this.name = name;
    }

    @Override
    public final Object apply(Object obj) {
        String name = this.name;
        DomNode node = (DomNode) obj;
        switch (this.type) {
            case 0: {
                // inserts a new comment, filled with the given text if any
                NodeCursor cursor = node.getOwner().createCursor();
                cursor.insert(new CommentMarker(cursor.store));
                // The node at the cursor right after insertion is the new comment; it is captured
                // before the cursor moves to the end to add text.
                DomNode comment = cursor.currentNode();
                // A null name leaves the comment empty.
                if (name != null) {
                    cursor.toEnd();
                    cursor.insertChars(name);
                }
                cursor.dispose();
                return (Comment) comment;
            }
            // Type 1 and any unknown code return the same named list over the node.
            case 1:
                return new NamedNodeList(node, name);
            case 2:
                return CommonUtils.findNamed(node, name);
            case 3:
                return CommonUtils.findNamedNode(node, name);
            case 4: {
                // removes every child with the given name and returns the first one removed
                NodeCursor cursor = node.newCursor();
                DomNode firstRemoved = null;
                while (cursor.toNextNode()) {
                    DomNode current = cursor.currentNode();
                    // equals is called on the node's name, so the match is exact and
                    // case-sensitive.
                    if (CommonUtils.nodeName(current).equals(name)) {
                        if (firstRemoved == null) {
                            firstRemoved = current;
                        }
                        // A keyed node is also removed from its document's index by its key, so
                        // the index no longer maps that key to a detached node.
                        if (current instanceof KeyedNode) {
                            Document document = CommonUtils.ownerDocument(current);
                            String key = CommonUtils.indexKey(current);
                            if (document instanceof IndexedDocument) {
                                Hashtable index = ((IndexedDocument) document).index;
                                if (index != null) {
                                    index.remove(key);
                                }
                            }
                        }
                        // The node is detached and removed at the cursor, and the loop keeps
                        // going, so every duplicate is removed while only the first is returned.
                        CommonUtils.detach(current);
                        cursor.removeCurrent();
                    }
                }
                cursor.dispose();
                if (firstRemoved == null) {
                    // No matching child throws with the name attached; for example, the name
                    // "item" gives "Named item not found: item".
                    throw new NodeNotFoundException("Named item not found: " + name);
                }
                return (Node) firstRemoved;
            }
            default:
                return new NamedNodeList(node, name);
        }
    }
}
