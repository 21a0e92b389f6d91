/*
 * Settable BigInteger simple value with one shared schema type.
 */
package unnamed;

import java.math.BigInteger;

public interface BigIntegerValueAccessor extends XmlSimpleValue {
   XmlSchemaType BIG_INTEGER_TYPE = createBigIntegerType();

   static XmlSchemaType createBigIntegerType() {
      String name = SchemaConstants.NAME;
      // Resolved once, at interface initialization, by handle from the built-in system types.
      return (XmlSchemaType) BuiltinTypes.SYSTEM.resolveHandle("_BI_integer");
   }

   void setBigIntegerValue(BigInteger value);
}
