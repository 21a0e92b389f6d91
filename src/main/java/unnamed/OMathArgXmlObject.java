/*
 * Marker type: an XmlObject subinterface that declares no members of its own.
 */
package unnamed;

import org.apache.xmlbeans.XmlObject;

public interface OMathArgXmlObject extends XmlObject {}
