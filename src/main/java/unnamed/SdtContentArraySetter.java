/*
 * BiConsumer that replaces one child element of a block-level structured document tag content
 * element at a given index; the kind fixed at construction selects which child element type is
 * set. The first argument is the index and the second is the new element. Kinds 0 to 26 each name
 * one setter, and any other kind sets an oMathPara child.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMath;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMathPara;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBookmark;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkup;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkupRange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMoveBookmark;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTP;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPerm;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPermStart;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTProofErr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRunTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSdtBlock;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTbl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtContentBlockImpl;

public final class SdtContentArraySetter implements BiConsumer {
   public final CTSdtContentBlockImpl target;
   public final int kind;

   public SdtContentArraySetter(CTSdtContentBlockImpl target, int kind) {
         this.kind = kind;
         this.target = target;
   }

   @Override
   public final void accept(Object index, Object value) {
         CTSdtContentBlockImpl target = this.target;
         // A null index throws on unboxing. The position counts only children of the selected
         // element type, so position 0 with kind 10 replaces the first paragraph, not the first
         // child overall.
         int position = (Integer) index;

      // Each case casts the value to the type its setter expects, so a value of the wrong type
      // fails with ClassCastException before the target is touched. Several kinds share a cast
      // type: CTMarkup serves kinds 3, 7, 13 and 24, and CTMarkupRange serves kinds 6, 15, 18, 19
      // and 20. A value of the right class can therefore still land under the wrong element if the
      // kind is mixed up.
      switch (this.kind) {
         case 0:
         // CTRunTrackChange is also shared, by kinds 0, 14, 22 and 23 (del, moveFrom, ins and
         // moveTo).
         target.setDelArray(position, (CTRunTrackChange) value);
         return;
         case 1:
         target.setTblArray(position, (CTTbl) value);
         return;
         case 2:
         target.setPermStartArray(position, (CTPermStart) value);
         return;
         case 3:
         target.setCustomXmlMoveToRangeEndArray(position, (CTMarkup) value);
         return;
         case 4:
         target.setMoveToRangeStartArray(position, (CTMoveBookmark) value);
         return;
         case 5:
         target.setProofErrArray(position, (CTProofErr) value);
         return;
         case 6:
         target.setMoveToRangeEndArray(position, (CTMarkupRange) value);
         return;
         case 7:
         target.setCustomXmlDelRangeEndArray(position, (CTMarkup) value);
         return;
         case 8:
         target.setOMathArray(position, (CTOMath) value);
         return;
         case 9:
         target.setBookmarkStartArray(position, (CTBookmark) value);
         return;
         case 10:
         target.setPArray(position, (CTP) value);
         return;
         case 11:
         target.setMoveFromRangeStartArray(position, (CTMoveBookmark) value);
         return;
         case 12:
         // CTTrackChange serves kinds 12, 16, 17 and 25, and CTMoveBookmark serves kinds 4 and 11.
         target.setCustomXmlInsRangeStartArray(position, (CTTrackChange) value);
         return;
         case 13:
         target.setCustomXmlInsRangeEndArray(position, (CTMarkup) value);
         return;
         case 14:
         target.setMoveFromArray(position, (CTRunTrackChange) value);
         return;
         case 15:
         target.setCommentRangeEndArray(position, (CTMarkupRange) value);
         return;
         case 16:
         target.setCustomXmlDelRangeStartArray(position, (CTTrackChange) value);
         return;
         case 17:
         target.setCustomXmlMoveToRangeStartArray(position, (CTTrackChange) value);
         return;
         case 18:
         target.setMoveFromRangeEndArray(position, (CTMarkupRange) value);
         return;
         case 19:
         target.setBookmarkEndArray(position, (CTMarkupRange) value);
         return;
         case 20:
         target.setCommentRangeStartArray(position, (CTMarkupRange) value);
         return;
         case 21:
         target.setPermEndArray(position, (CTPerm) value);
         return;
         case 22:
         target.setInsArray(position, (CTRunTrackChange) value);
         return;
         case 23:
         target.setMoveToArray(position, (CTRunTrackChange) value);
         return;
         case 24:
         target.setCustomXmlMoveFromRangeEndArray(position, (CTMarkup) value);
         return;
         case 25:
         target.setCustomXmlMoveFromRangeStartArray(position, (CTTrackChange) value);
         return;
         case 26:
         target.setSdtArray(position, (CTSdtBlock) value);
         return;
         default:
         // Reached by kind 27 and by every unlisted value, negative ones included.
         target.setOMathParaArray(position, (CTOMathPara) value);
         return;
            
      }

   }
}
