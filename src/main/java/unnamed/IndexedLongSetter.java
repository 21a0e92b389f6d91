/*
 * Stores one element of a long array into a long-valued target, at the index given on each call.
 */
package unnamed;

import java.util.function.BiConsumer;

public final class IndexedLongSetter implements BiConsumer {
      public final int kind;
      public final long[] values;
   
      public IndexedLongSetter(long[] values, int kind) {
         this.kind = kind;
         this.values = values;
      }

      @Override
      public final void accept(Object target, Object index) {
         XmlLongValue value = (XmlLongValue) target;
         Integer position = (Integer) index;
         // Both branches do the same store. Example: values {5, 7} and index 1 set 7; an index
         // outside the array throws.
         switch (this.kind) {
            case 0:
            default:
               value.setLongValue(this.values[position]);
               break;
            
            case 1:
               value.setLongValue(this.values[position]);
               
         }

      }
   
}
