/*
 * Supplier over a CRN record whose selector, fixed at construction, picks which of four static
 * CRNRecord accessors it calls. Selectors 0 to 2 map directly, and any other value uses the last
 * accessor.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.CRNRecord;

public final class CrnRecordSupplier implements Supplier {
   public final int selector;
   public final CRNRecord record;

   public CrnRecordSupplier(CRNRecord record, int selector) {
      this.selector = selector;
      this.record = record;
   }

   public final Object get() {
      switch (this.selector) {
         case 0:
            return CRNRecord.c(this.record);
         case 1:
            return CRNRecord.a(this.record);
         case 2:
            return CRNRecord.b(this.record);
         default:
            return CRNRecord.d(this.record);
      }
   }
}
