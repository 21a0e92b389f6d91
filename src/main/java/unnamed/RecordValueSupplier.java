/*
 * Wraps one value read from a POI record, formula token, int list or Visio pages bean as a
 * Supplier. The value is read each time get runs, not when the supplier is built. kind selects
 * both the cast and the getter, and target must be the type that kind expects or get throws
 * ClassCastException. Primitive results come back boxed. Any kind outside 0 to 28 reads a
 * PasswordRecord.
 */
package unnamed;

import com.microsoft.schemas.office.visio.x2012.main.impl.PagesTypeImpl;

import java.util.function.Supplier;

import org.apache.poi.hssf.eventusermodel.dummyrecord.MissingRowDummyRecord;
import org.apache.poi.hssf.record.FnGroupCountRecord;
import org.apache.poi.hssf.record.FtCblsSubRecord;
import org.apache.poi.hssf.record.FtCfSubRecord;
import org.apache.poi.hssf.record.FtPioGrbitSubRecord;
import org.apache.poi.hssf.record.GridsetRecord;
import org.apache.poi.hssf.record.GroupMarkerSubRecord;
import org.apache.poi.hssf.record.HCenterRecord;
import org.apache.poi.hssf.record.HeaderFooterBase;
import org.apache.poi.hssf.record.HeaderFooterRecord;
import org.apache.poi.hssf.record.HideObjRecord;
import org.apache.poi.hssf.record.InterfaceHdrRecord;
import org.apache.poi.hssf.record.LeftMarginRecord;
import org.apache.poi.hssf.record.NoteStructureSubRecord;
import org.apache.poi.hssf.record.ObjectProtectRecord;
import org.apache.poi.hssf.record.OldStringRecord;
import org.apache.poi.hssf.record.PaletteRecord;
import org.apache.poi.hssf.record.PasswordRecord;
import org.apache.poi.hssf.record.chart.FontIndexRecord;
import org.apache.poi.hssf.record.chart.NumberFormatIndexRecord;
import org.apache.poi.hssf.record.pivottable.PageItemRecord;
import org.apache.poi.ss.formula.ptg.IntPtg;
import org.apache.poi.ss.formula.ptg.MemAreaPtg;
import org.apache.poi.ss.formula.ptg.MemErrPtg;
import org.apache.poi.ss.formula.ptg.MemFuncPtg;
import org.apache.poi.ss.formula.ptg.NamePtg;
import org.apache.poi.ss.formula.ptg.NumberPtg;
import org.apache.poi.util.GenericRecordXmlWriter;
import org.apache.poi.util.IntList;

public final class RecordValueSupplier implements Supplier {
    /**
     * Branch selector for get: 0 to 28 each pick one source type, and all other values pick the
     * password branch.
     */
    public final int kind;
    /**
     * Held as Object and cast only inside get, so nothing checks it against kind at construction.
     */
    public final Object target;

    public RecordValueSupplier(int n, Object object) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return ((FnGroupCountRecord) this.target).getCount();
            case 1:
                return ((FontIndexRecord) this.target).getFontIndex();
            case 2:
                return FtCblsSubRecord.a((FtCblsSubRecord) this.target);
            case 3:
                return ((FtCfSubRecord) this.target).getFlags();
            case 4:
                return ((FtPioGrbitSubRecord) this.target).getFlags();
            case 5:
                return GenericRecordXmlWriter.c(this.target);
            case 6:
                return ((GridsetRecord) this.target).getGridset();
            case 7:
                return GroupMarkerSubRecord.a((GroupMarkerSubRecord) this.target);
            case 8:
                return ((HCenterRecord) this.target).getHCenter();
            case 9:
                return ((HeaderFooterBase) this.target).getText();
            case 10:
                return HeaderFooterRecord.a((HeaderFooterRecord) this.target);
            case 11:
                return ((HideObjRecord) this.target).getHideObj();
            case 12:
                // Returns the list contents as an int array.
                return ((IntList) this.target).toArray();
            case 13:
                return ((IntPtg) this.target).getValue();
            case 14:
                return InterfaceHdrRecord.a((InterfaceHdrRecord) this.target);
            case 15:
                return ((LeftMarginRecord) this.target).getMargin();
            case 16:
                // Kinds 16 to 18 read the same length value from three Mem token classes; they
                // differ only in the cast.
                return ((MemAreaPtg) this.target).getLenRefSubexpression();
            case 17:
                return ((MemErrPtg) this.target).getLenRefSubexpression();
            case 18:
                return ((MemFuncPtg) this.target).getLenRefSubexpression();
            case 19:
                return ((MissingRowDummyRecord) this.target).getRowNumber();
            case 20:
                return ((NamePtg) this.target).getIndex();
            case 21:
                return NoteStructureSubRecord.a((NoteStructureSubRecord) this.target);
            case 22:
                return ((NumberFormatIndexRecord) this.target).getFormatIndex();
            case 23:
                return ((NumberPtg) this.target).getValue();
            case 24:
                return ((ObjectProtectRecord) this.target).getProtect();
            case 25:
                return ((OldStringRecord) this.target).getString();
            case 26:
                return PageItemRecord.a((PageItemRecord) this.target);
            case 27:
                // Counts the page elements in the Visio pages bean instead of reading a single
                // field.
                return ((PagesTypeImpl) this.target).sizeOfPageArray();
            case 28:
                return PaletteRecord.a((PaletteRecord) this.target);
            default:
                // Default branch, reached by every kind not in 0 to 28.
                return ((PasswordRecord) this.target).getPassword();
        }
    }
}
