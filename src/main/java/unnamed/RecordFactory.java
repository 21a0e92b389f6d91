/*
 * Builds one Apache POI HSSF record from a RecordInputStream, choosing the record class by the
 * index captured at construction. Each instance serves as the HSSFRecordTypes.RecordConstructor
 * for one record class, so this single class covers 30 record kinds. The stream is handed straight
 * to the chosen record's constructor, which reads that record's body from it.
 */
package unnamed;

import org.apache.poi.hssf.record.AutoFilterInfoRecord;
import org.apache.poi.hssf.record.BoundSheetRecord;
import org.apache.poi.hssf.record.CalcModeRecord;
import org.apache.poi.hssf.record.ColumnInfoRecord;
import org.apache.poi.hssf.record.CountryRecord;
import org.apache.poi.hssf.record.FnGroupCountRecord;
import org.apache.poi.hssf.record.GridsetRecord;
import org.apache.poi.hssf.record.GutsRecord;
import org.apache.poi.hssf.record.HCenterRecord;
import org.apache.poi.hssf.record.HSSFRecordTypes;
import org.apache.poi.hssf.record.HideObjRecord;
import org.apache.poi.hssf.record.MMSRecord;
import org.apache.poi.hssf.record.MulBlankRecord;
import org.apache.poi.hssf.record.MulRKRecord;
import org.apache.poi.hssf.record.ObjectProtectRecord;
import org.apache.poi.hssf.record.PaletteRecord;
import org.apache.poi.hssf.record.PasswordRecord;
import org.apache.poi.hssf.record.PrecisionRecord;
import org.apache.poi.hssf.record.PrintSetupRecord;
import org.apache.poi.hssf.record.Record;
import org.apache.poi.hssf.record.RecordInputStream;
import org.apache.poi.hssf.record.SCLRecord;
import org.apache.poi.hssf.record.SaveRecalcRecord;
import org.apache.poi.hssf.record.TableRecord;
import org.apache.poi.hssf.record.UncalcedRecord;
import org.apache.poi.hssf.record.VCenterRecord;
import org.apache.poi.hssf.record.WSBoolRecord;
import org.apache.poi.hssf.record.WindowTwoRecord;
import org.apache.poi.hssf.record.WriteProtectRecord;
import org.apache.poi.hssf.record.pivottable.DataItemRecord;
import org.apache.poi.hssf.record.pivottable.PageItemRecord;
import org.apache.poi.hssf.record.pivottable.ViewDefinitionRecord;
import org.apache.poi.hssf.record.pivottable.ViewFieldsRecord;

public final class RecordFactory implements HSSFRecordTypes.RecordConstructor {
   /**
    * Values 0 to 28 pick a specific record class; any other value, negative ones included, picks
    * DataItemRecord.
    */
   public final int recordType;

   public RecordFactory(int recordType) {
      this.recordType = recordType;
   }

   @Override
   public Record apply(RecordInputStream stream) {
      // The pairing of index to class is fixed only by this switch, so reordering or inserting
      // cases changes what every factory built with a later index returns. For example, a factory
      // made with 11 yields a BoundSheetRecord, and one made with 25 yields a MulBlankRecord.
      switch (this.recordType) {
         case 0:
            return new UncalcedRecord(stream);
         case 1:
            return new SaveRecalcRecord(stream);
         case 2:
            return new ObjectProtectRecord(stream);
         case 3:
            return new ColumnInfoRecord(stream);
         case 4:
            return new TableRecord(stream);
         case 5:
            return new GutsRecord(stream);
         case 6:
            return new WSBoolRecord(stream);
         case 7:
            return new GridsetRecord(stream);
         case 8:
            return new HCenterRecord(stream);
         case 9:
            return new CalcModeRecord(stream);
         case 10:
            return new VCenterRecord(stream);
         case 11:
            return new BoundSheetRecord(stream);
         case 12:
            return new WriteProtectRecord(stream);
         case 13:
            return new CountryRecord(stream);
         case 14:
            return new HideObjRecord(stream);
         case 15:
            return new PasswordRecord(stream);
         case 16:
            return new PaletteRecord(stream);
         case 17:
            return new FnGroupCountRecord(stream);
         case 18:
            return new AutoFilterInfoRecord(stream);
         case 19:
            return new SCLRecord(stream);
         case 20:
            return new PrintSetupRecord(stream);
         case 21:
            return new PrecisionRecord(stream);
         // Indices 22 to 24 build pivot-table records from POI's pivottable package, as does the
         // default branch.
         case 22:
            return new ViewDefinitionRecord(stream);
         case 23:
            return new ViewFieldsRecord(stream);
         case 24:
            return new PageItemRecord(stream);
         case 25:
            return new MulBlankRecord(stream);
         case 26:
            return new WindowTwoRecord(stream);
         case 27:
            return new MulRKRecord(stream);
         case 28:
            return new MMSRecord(stream);
         // Any index outside 0 to 28 builds a DataItemRecord rather than raising an error, so a
         // wrong index shows up only as a record of the wrong kind.
         default:
            return new DataItemRecord(stream);
      }
   }
}
