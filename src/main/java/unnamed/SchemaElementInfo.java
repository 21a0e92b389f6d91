/*
 * Holds the settable properties of a schema element declaration: name, type, default value,
 * nillability, occurrence bounds, block and final flags, substitution type, annotation, source and
 * identity constraints. checkFixedValue calls Checks.fail when the fixed flag is set.
 */
package unnamed;

import java.math.BigInteger;
import java.util.LinkedHashSet;

import javax.xml.namespace.QName;

public final class SchemaElementInfo implements SchemaComponent {
   public QName elementName;
   public SchemaTypeRef elementType;
   public String defaultValue;
   public boolean nillable;
   public SchemaTypeRef declaringType;
   public String sourceName;
   /**
    * BigInteger lets occurrence bounds exceed the int range.
    */
   public BigInteger minOccurs;
   public BigInteger maxOccurs;
   public int blockFlags;
   public int finalFlags;
   public int particleKind;
   public boolean fixed;
   public SchemaTypeRef substitutionType;
   public boolean abstractElement;
   public boolean blockExtension;
   public boolean blockRestriction;
   public int position;
   public SchemaAnnotation annotation;
   public SchemaSource source;
   public LinkedHashSet constraints;

   public void checkFixedValue() {
      if (this.fixed) {
         Checks.fail();
      }
   }
}
