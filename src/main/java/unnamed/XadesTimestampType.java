/*
 * Declares an XMLBeans type whose schema type is resolved by name from the POI type system.
 */
package unnamed;

import org.apache.poi.schemas.ooxml.system.ooxml.TypeSystemHolder;
import org.apache.xmlbeans.XmlObject;

public interface XadesTimestampType extends XmlObject {
    public static final SchemaTypeFactory type = new SchemaTypeFactory(TypeSystemHolder.typeSystem, "xadestimestamptypeaedbtype");
}
