/*
 * Adapts index-based calls on a CTTblImpl to a Function. The kind fixed at construction picks one
 * of 26 calls, each of which either gets the element of one kind at an Integer index or inserts a
 * new one there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTblImpl;

public final class TblElementFunction implements Function {
   public final int kind;
   public final CTTblImpl target;

   public TblElementFunction(CTTblImpl target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public Object apply(Object value) {
      CTTblImpl table = this.target;
      // Gets and inserts alternate up to kind 7 (for example 0 gets a permStart and 1 inserts
      // one), but 8 gets an oMathPara whose insert is 17, which shifts the pairing for 9 onward.
      // value must be a non-null Integer, or the cast or unboxing throws.
      switch (this.kind) {
         case 0:
            return table.getPermStartArray((Integer)value);
         case 1:
            return table.insertNewPermStart((Integer)value);
         case 2:
            return table.getInsArray((Integer)value);
         case 3:
            return table.insertNewIns((Integer)value);
         case 4:
            return table.getOMathArray((Integer)value);
         case 5:
            return table.insertNewOMath((Integer)value);
         case 6:
            return table.getMoveToRangeEndArray((Integer)value);
         case 7:
            return table.insertNewMoveToRangeEnd((Integer)value);
         case 8:
            return table.getOMathParaArray((Integer)value);
         case 9:
            return table.getMoveFromRangeEndArray((Integer)value);
         case 10:
            return table.insertNewMoveFromRangeEnd((Integer)value);
         case 11:
            return table.getSdtArray((Integer)value);
         case 12:
            return table.insertNewSdt((Integer)value);
         case 13:
            return table.getCustomXmlMoveFromRangeEndArray((Integer)value);
         case 14:
            return table.insertNewCustomXmlMoveFromRangeEnd((Integer)value);
         case 15:
            return table.getTrArray((Integer)value);
         case 16:
            return table.insertNewTr((Integer)value);
         case 17:
            return table.insertNewOMathPara((Integer)value);
         case 18:
            return table.getCustomXmlDelRangeStartArray((Integer)value);
         case 19:
            return table.insertNewCustomXmlDelRangeStart((Integer)value);
         case 20:
            return table.getCustomXmlDelRangeEndArray((Integer)value);
         case 21:
            return table.insertNewCustomXmlDelRangeEnd((Integer)value);
         case 22:
            return table.getBookmarkStartArray((Integer)value);
         case 23:
            return table.insertNewBookmarkStart((Integer)value);
         case 24:
            return table.getMoveFromArray((Integer)value);
         // Kind 25 and any other value outside 0 to 24 insert a new moveFrom element rather than
         // raising an error.
         default:
            return table.insertNewMoveFrom((Integer)value);
      }
   }
}
