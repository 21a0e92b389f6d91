/*
 * Wraps a blip and an effect selector as a Consumer that removes the element at a given index from
 * one of the blip's per-effect lists. The selector is set once in the constructor and picks the
 * remove method that every call uses.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTBlipImpl;

public final class CTBlipRemover implements Consumer {
   public final int selector;
   public final CTBlipImpl blip;

   public CTBlipRemover(CTBlipImpl blip, int selector) {
      this.selector = selector;
      this.blip = blip;
   }

   /**
    * The argument must be an Integer and is unboxed as the list position, so a null or non-Integer
    * argument throws. For example, selector 6 with index 2 removes the element at position 2 of
    * the clrRepl list.
    */
   public final void accept(Object index) {
      switch (this.selector) {
         case 0:
            this.blip.removeBiLevel((Integer)index);
            break;
         case 1:
            this.blip.removeHsl((Integer)index);
            break;
         case 2:
            this.blip.removeGrayscl((Integer)index);
            break;
         case 3:
            this.blip.removeLum((Integer)index);
            break;
         case 4:
            this.blip.removeAlphaBiLevel((Integer)index);
            break;
         case 5:
            this.blip.removeAlphaInv((Integer)index);
            break;
         case 6:
            this.blip.removeClrRepl((Integer)index);
            break;
         case 7:
            this.blip.removeAlphaFloor((Integer)index);
            break;
         case 8:
            this.blip.removeAlphaRepl((Integer)index);
            break;
         case 9:
            this.blip.removeAlphaMod((Integer)index);
            break;
         case 10:
            this.blip.removeAlphaCeiling((Integer)index);
            break;
         case 11:
            this.blip.removeFillOverlay((Integer)index);
            break;
         case 12:
            this.blip.removeClrChange((Integer)index);
            break;
         case 13:
            this.blip.removeTint((Integer)index);
            break;
         case 14:
            this.blip.removeDuotone((Integer)index);
            break;
         case 15:
            this.blip.removeBlur((Integer)index);
            break;
         // Selectors 0 to 15 each have their own case. Any other value, including 16 and
         // negatives, removes from the alphaModFix list.
         default:
            this.blip.removeAlphaModFix((Integer)index);
      }
   }
}
