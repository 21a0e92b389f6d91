/*
 * Consumer that removes one child element, by index, from a tracked-change run element; the kind
 * given at construction selects which child element type is removed. Kinds 0 to 19 each map to one
 * element type, and any other kind, negative ones included, removes a customXmlMoveToRangeStart
 * child.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRunTrackChangeImpl;

public final class RunTrackChangeRemover implements Consumer {
   public final CTRunTrackChangeImpl target;
      public final int kind;

      public RunTrackChangeRemover(CTRunTrackChangeImpl target, int kind) {
         this.kind = kind;
      this.target = target;
   }

   @Override
   public final void accept(Object value) {
      CTRunTrackChangeImpl target = this.target;
      // The index arrives boxed; a null value throws NullPointerException on unboxing before
      // anything is removed.
      int index = (Integer) value;
      // Example: kind 1 with value 3 calls removeIns(3), which drops the fourth ins child, counted
      // among ins children only rather than among all children.
      switch (this.kind){
         case 0:
         target.removeFunc(index);
         return;
         case 1:
         target.removeIns(index);
         return;
         case 2:
         target.removeBdo(index);
         return;
         case 3:
         target.removeMoveFrom(index);
         return;
         case 4:
         target.removeRad(index);
         return;
         case 5:
         target.removeF(index);
         return;
         case 6:
         target.removeSSup(index);
         return;
         case 7:
         target.removeOMath(index);
         return;
         case 8:
         target.removeR2(index);
         return;
         case 9:
         target.removeCustomXmlMoveFromRangeEnd(index);
         return;
         case 10:
         target.removeCustomXmlInsRangeEnd(index);
         return;
         case 11:
         target.removeSSub(index);
         return;
         case 12:
         target.removeCommentRangeEnd(index);
         return;
         case 13:
         target.removeCommentRangeStart(index);
         return;
         case 14:
         target.removeGroupChr(index);
         return;
         case 15:
         target.removeBorderBox(index);
         return;
         case 16:
         target.removeCustomXmlInsRangeStart(index);
         return;
         case 17:
         target.removeLimUpp(index);
         return;
         case 18:
         target.removeBookmarkEnd(index);
         return;
         case 19:
         target.removeLimLow(index);
         return;
         default:
         // Reached by kind 20 and by every unlisted value.
         target.removeCustomXmlMoveToRangeStart(index);
         return;
      }
      
   }
}
