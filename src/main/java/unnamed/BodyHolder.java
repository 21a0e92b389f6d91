/*
 * An XmlBeans object type that exposes a single body-content accessor.
 */
package unnamed;

import org.apache.xmlbeans.XmlObject;

public interface BodyHolder extends XmlObject {
    BodyContent getBody();
}
