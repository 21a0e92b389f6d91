/*
 * Supplier that reads one field from a file-sharing record, chosen by kind: 0 gives the read-only
 * flag, 1 the password value and any other kind the username.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.FileSharingRecord;

public final class FileSharingValueSupplier implements Supplier {
      public final int kind;
   public final FileSharingRecord record;
      public FileSharingValueSupplier(FileSharingRecord record, int kind) {
         this.kind = kind;
      this.record = record;
   }

      @Override
      public final Object get() {
         FileSharingRecord record = this.record;
         short value;
         switch (this.kind){
            case 0:
               value = record.getReadOnly();
               break;
            case 1:
               value = record.getPassword();
               break;
            default:
               return record.getUsername();
         }
         // Short fields are boxed; the username branch returns its string directly.
         return Short.valueOf(value);
   }
}
