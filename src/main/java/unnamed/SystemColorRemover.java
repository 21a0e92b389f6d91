/*
 * Adapts one of 28 remove calls on a CTSystemColorImpl to a Consumer, so a caller can pass the
 * removal of one color transform element as a callback. The opType fixed at construction picks the
 * element kind, and the value given to accept is unboxed as the index of the element to remove.
 * Several instances over the same target, each with a different opType, can share that target's
 * element lists.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTSystemColorImpl;

public final class SystemColorRemover implements Consumer {
   /**
    * Values 0 to 26 pick a specific element kind; any other value, negatives included, removes
    * greenOff elements.
    */
   public final int opType;
   public final CTSystemColorImpl target;

   public SystemColorRemover(CTSystemColorImpl target, int opType) {
      this.opType = opType;
      this.target = target;
   }

   @Override
   public void accept(Object value) {
      // value must be a non-null Integer: another type fails the cast with ClassCastException, and
      // null fails unboxing with NullPointerException. The pairing of number to element kind
      // exists only in this switch, so changing a case changes what every caller holding that
      // number removes. For example, opType 7 removes an alpha entry and opType 20 a red entry.
      switch (this.opType) {
         case 0:
            this.target.removeHue((Integer)value);
            break;
         case 1:
            this.target.removeSatMod((Integer)value);
            break;
         case 2:
            this.target.removeBlue((Integer)value);
            break;
         case 3:
            this.target.removeSat((Integer)value);
            break;
         case 4:
            this.target.removeLum((Integer)value);
            break;
         case 5:
            this.target.removeLumOff((Integer)value);
            break;
         case 6:
            this.target.removeGray((Integer)value);
            break;
         case 7:
            this.target.removeAlpha((Integer)value);
            break;
         case 8:
            this.target.removeBlueMod((Integer)value);
            break;
         case 9:
            this.target.removeGreenMod((Integer)value);
            break;
         case 10:
            this.target.removeTint((Integer)value);
            break;
         case 11:
            this.target.removeGamma((Integer)value);
            break;
         case 12:
            this.target.removeShade((Integer)value);
            break;
         case 13:
            this.target.removeRedOff((Integer)value);
            break;
         case 14:
            this.target.removeComp((Integer)value);
            break;
         case 15:
            this.target.removeInvGamma((Integer)value);
            break;
         case 16:
            this.target.removeHueMod((Integer)value);
            break;
         case 17:
            this.target.removeBlueOff((Integer)value);
            break;
         case 18:
            this.target.removeAlphaMod((Integer)value);
            break;
         case 19:
            this.target.removeRedMod((Integer)value);
            break;
         case 20:
            this.target.removeRed((Integer)value);
            break;
         case 21:
            this.target.removeInv((Integer)value);
            break;
         case 22:
            this.target.removeAlphaOff((Integer)value);
            break;
         case 23:
            this.target.removeSatOff((Integer)value);
            break;
         case 24:
            this.target.removeLumMod((Integer)value);
            break;
         case 25:
            this.target.removeHueOff((Integer)value);
            break;
         case 26:
            this.target.removeGreen((Integer)value);
            break;
         // The default branch removes a greenOff element, so an opType outside 0 to 26 acts on
         // greenOff rather than raising an error.
         default:
            this.target.removeGreenOff((Integer)value);
      }

   }
}
