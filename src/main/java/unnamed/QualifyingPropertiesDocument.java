/*
 * An XMLBeans document type whose schemaType constant ties it to a named type in POI's shared
 * OOXML type system.
 */
package unnamed;

import org.apache.poi.schemas.ooxml.system.ooxml.TypeSystemHolder;
import org.apache.xmlbeans.XmlObject;

public interface QualifyingPropertiesDocument extends XmlObject
{
    SchemaTypeRef schemaType = new SchemaTypeRef( TypeSystemHolder.typeSystem, "qualifyingproperties53ccdoctype" );
}
