/*
 * Adapts an index-taking call on a CTSmartTagPrImpl to a Function: kind 0 returns the attribute at
 * the given Integer index, and any other kind inserts a new attribute there.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSmartTagPrImpl;

public final class SmartTagAttrFunction implements Function {
   public final int kind;
   public final CTSmartTagPrImpl target;

   public SmartTagAttrFunction(CTSmartTagPrImpl target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public Object apply(Object value) {
      switch (this.kind) {
         case 0:
            return this.target.getAttrArray((Integer)value);
         default:
            return this.target.insertNewAttr((Integer)value);
      }
   }
}
