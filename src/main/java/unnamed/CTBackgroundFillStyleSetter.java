/*
 * Adapts the indexed fill setters of a background fill style list to a BiConsumer, so one class
 * serves every fill kind. The selector, fixed at construction, picks which array setter receives
 * each index and value pair.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.main.CTBlipFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTGradientFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTGroupFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTNoFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPatternFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTSolidColorFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTBackgroundFillStyleListImpl;

public final class CTBackgroundFillStyleSetter implements BiConsumer {
   public final int selector;
   public final CTBackgroundFillStyleListImpl target;

   public CTBackgroundFillStyleSetter(CTBackgroundFillStyleListImpl target, int selector) {
      this.selector = selector;
      this.target = target;
   }

   /**
    * The index is unboxed from an Integer, so a null index throws NullPointerException. The value
    * is cast to the fill type for the selector, so a mismatched type throws ClassCastException.
    * Selector 0 sets no-fill, 1 gradient, 2 blip, 3 pattern and 4 solid.
    */
   public final void accept(Object index, Object value) {
      switch (this.selector) {
         case 0:
            this.target.setNoFillArray((Integer)index, (CTNoFillProperties)value);
            break;
         case 1:
            this.target.setGradFillArray((Integer)index, (CTGradientFillProperties)value);
            break;
         case 2:
            this.target.setBlipFillArray((Integer)index, (CTBlipFillProperties)value);
            break;
         case 3:
            this.target.setPattFillArray((Integer)index, (CTPatternFillProperties)value);
            break;
         case 4:
            this.target.setSolidFillArray((Integer)index, (CTSolidColorFillProperties)value);
            break;
         // Any selector outside 0 to 4, negatives included, falls through to the group-fill
         // setter.
         default:
            this.target.setGrpFillArray((Integer)index, (CTGroupFillProperties)value);
      }
   }
}
