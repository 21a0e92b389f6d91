/*
 * Applies one DOM operation to an XmlDomNode, using a namespace URI and local name fixed at
 * construction. kind chooses whether to look up a named item or attribute, remove matches, create
 * an element, or build a NamedElementList. Lookups and lists go to DomHelpers and
 * NamedElementList. Kinds 1 and 2 work through cursors that are released before the method returns
 * or throws its not-found error.
 */
package unnamed;

import java.util.Hashtable;
import java.util.function.Function;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class XmlNodeFunction implements Function {
    public final int kind;
    public final String localName;
    public final String namespaceUri;

    public XmlNodeFunction(int kind, String namespaceUri, String localName) {
        this.kind = kind;
        this.namespaceUri = namespaceUri;
        this.localName = localName;
    }

    @Override
    public final Object apply(Object t) {
        String localName = this.localName;
        String namespaceUri = this.namespaceUri;
        // Input must be an XmlDomNode, or the cast throws ClassCastException.
        XmlDomNode node = (XmlDomNode) t;
        switch (this.kind) {
            case 0:
                return DomHelpers.findNamedItem(node, namespaceUri, localName);
            case 1:
                // A null namespace is compared as the empty string, so unqualified names can
                // match.
                if (namespaceUri == null) {
                    namespaceUri = "";
                }
                DomCursor cursor = node.openCursor();
                XmlDomNode found = null;
                // Every child whose QName matches is removed, not just the first, and the first
                // one removed is the return value.
                while (cursor.next()) {
                    XmlDomNode child = cursor.current();
                    QName name = child.getQName();
                    if (name.getNamespaceURI().equals(namespaceUri) && name.getLocalPart().equals(localName)) {
                        if (found == null) {
                            found = child;
                        }
                        // drop the removed attribute from the document's id index
                        if (child instanceof AttributeNode) {
                            Document document = DomHelpers.ownerDocument(child);
                            String key = DomHelpers.nodeValue(child);
                            if (document instanceof IdIndexedDocument) {
                                Hashtable hashtable = ((IdIndexedDocument) document).idMap;
                                if (hashtable != null) {
                                    hashtable.remove(key);
                                }
                            }
                        }
                        DomHelpers.removeNode(child);
                        cursor.back();
                    }
                }
                cursor.release();
                // No match at all throws ItemNotFoundException, naming both the URI and the local
                // name.
                if (found == null) {
                    throw new ItemNotFoundException("Named item not found: uri=" + namespaceUri + ", local=" + localName);
                }
                return (Node) found;
            case 2:
                // The name is checked before any cursor opens, so nothing is inserted until
                // validation has run.
                DomHelpers.checkQualifiedName(localName, namespaceUri, false);
                DomLocale locale = node.getLocale();
                DomCursor elementCursor = locale.openCursor();
                // The element is inserted by a cursor on the node's locale, and the cursor's
                // current node after insertion is returned.
                elementCursor.insertElement(locale.makeQName(namespaceUri, localName));
                XmlDomNode created = elementCursor.current();
                elementCursor.release();
                return (Element) created;
            case 3:
                return DomHelpers.findAttribute(node, namespaceUri, localName);
            case 4:
                // Kind 4, and any kind outside 0 to 5, returns a new NamedElementList for the
                // name.
                return new NamedElementList(node, namespaceUri, localName);
            case 5:
                return DomHelpers.findElement(node, namespaceUri, localName);
            default:
                return new NamedElementList(node, namespaceUri, localName);
        }
    }
}
