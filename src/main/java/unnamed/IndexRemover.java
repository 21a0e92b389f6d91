/*
 * Removes the child element at a given index from one repeated list inside an OOXML bean, acting
 * as a Consumer of the index. kind fixes both the bean's concrete class and which list is edited,
 * so target must be an instance of the class that kind casts to, or accept throws
 * ClassCastException. Kinds 0 to 28 follow the alphabetical order of the class names, and any
 * other kind removes a tab from a CTTabsImpl.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTRadarSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTStrDataImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableGridImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableRowImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableStyleListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTSlideIdListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTSlideMasterIdListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTTLTimeConditionListImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTProtectedRangeImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTProtectedRangesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRowFieldsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRowImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetDataImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetViewsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSingleXmlCellsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSortStateImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSstImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTableColumnsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTablePartsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTableStyleImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTableStylesImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtComboBoxImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtDropDownListImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtEndPrImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSmartTagPrImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTStyleImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTStylesImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTabsImpl;

/**
 * Holds no state but its two final fields, so one instance can be reused for many removals on the
 * same bean. The ordering rule in accept still applies to every such use.
 */
public final class IndexRemover implements Consumer {
	public final int kind;
	public final ComplexXmlContent target;

	/**
	 * Takes the content before the kind, the reverse of the field order.
	 */
	public IndexRemover(ComplexXmlContent content, int kind) {
		this.kind = kind;
		this.target = content;
	}

	@Override
	public final void accept(Object index) {
		ComplexXmlContent content = this.target;
		// Every case unboxes index. A null argument throws NullPointerException and a non-Integer
		// throws ClassCastException. Removing an element moves every later element down one index.
		// So when removing several indexes from the same list, go from the highest to the lowest,
		// or later indexes point at the wrong element.
		switch (this.kind) {
			// Cases 0, 1, 3, 4, 8 to 11, 15, 16, 21, 24, 26 and 28 edit spreadsheet beans. Cases 2
			// and 17 edit chart beans, and 12, 13 and 20 edit presentation beans. Cases 22, 23, 25
			// and 27 edit drawing tables, while 5 to 7, 14, 18, 19 and the default edit
			// wordprocessing beans.
			case 0:
				((CTProtectedRangeImpl) content).removeSecurityDescriptor(((Integer) index).intValue());
				return;
			case 1:
				((CTProtectedRangesImpl) content).removeProtectedRange(((Integer) index).intValue());
				return;
			case 2:
				((CTRadarSerImpl) content).removeDPt(((Integer) index).intValue());
				return;
			case 3:
				((CTRowFieldsImpl) content).removeField(((Integer) index).intValue());
				return;
			// Removes a cell from a sheet row. Case 25 is the drawing-table counterpart, which
			// removes a tc from a CTTableRowImpl.
			case 4:
				((CTRowImpl) content).removeC(((Integer) index).intValue());
				return;
			// Cases 5 and 6 call the same method name on two different classes, so the kind must
			// still match the actual control type.
			case 5:
				((CTSdtComboBoxImpl) content).removeListItem(((Integer) index).intValue());
				return;
			case 6:
				((CTSdtDropDownListImpl) content).removeListItem(((Integer) index).intValue());
				return;
			case 7:
				((CTSdtEndPrImpl) content).removeRPr(((Integer) index).intValue());
				return;
			// Example: with kind 8 and index 2, the third row element is removed, and the row that
			// was fourth is now at index 2.
			case 8:
				((CTSheetDataImpl) content).removeRow(((Integer) index).intValue());
				return;
			case 9:
				((CTSheetViewsImpl) content).removeSheetView(((Integer) index).intValue());
				return;
			case 10:
				((CTSheetsImpl) content).removeSheet(((Integer) index).intValue());
				return;
			case 11:
				((CTSingleXmlCellsImpl) content).removeSingleXmlCell(((Integer) index).intValue());
				return;
			case 12:
				((CTSlideIdListImpl) content).removeSldId(((Integer) index).intValue());
				return;
			case 13:
				((CTSlideMasterIdListImpl) content).removeSldMasterId(((Integer) index).intValue());
				return;
			case 14:
				((CTSmartTagPrImpl) content).removeAttr(((Integer) index).intValue());
				return;
			case 15:
				((CTSortStateImpl) content).removeSortCondition(((Integer) index).intValue());
				return;
			case 16:
				((CTSstImpl) content).removeSi(((Integer) index).intValue());
				return;
			case 17:
				((CTStrDataImpl) content).removePt(((Integer) index).intValue());
				return;
			// CTStyleImpl (18, wordprocessing), CTTableStyleImpl (26, spreadsheet) and
			// CTTableStyleListImpl (27, drawing) have similar names but belong to different
			// schemas, so pick the kind by the exact class.
			case 18:
				((CTStyleImpl) content).removeTblStylePr(((Integer) index).intValue());
				return;
			case 19:
				((CTStylesImpl) content).removeStyle(((Integer) index).intValue());
				return;
			case 20:
				((CTTLTimeConditionListImpl) content).removeCond(((Integer) index).intValue());
				return;
			case 21:
				((CTTableColumnsImpl) content).removeTableColumn(((Integer) index).intValue());
				return;
			case 22:
				((CTTableGridImpl) content).removeGridCol(((Integer) index).intValue());
				return;
			case 23:
				((CTTableImpl) content).removeTr(((Integer) index).intValue());
				return;
			case 24:
				((CTTablePartsImpl) content).removeTablePart(((Integer) index).intValue());
				return;
			case 25:
				((CTTableRowImpl) content).removeTc(((Integer) index).intValue());
				return;
			case 26:
				((CTTableStyleImpl) content).removeTableStyleElement(((Integer) index).intValue());
				return;
			case 27:
				((CTTableStyleListImpl) content).removeTblStyle(((Integer) index).intValue());
				return;
			case 28:
				((CTTableStylesImpl) content).removeTableStyle(((Integer) index).intValue());
				return;
			// Any kind outside 0 to 28, negatives included, lands here and needs a CTTabsImpl
			// target.
			default:
				((CTTabsImpl) content).removeTab(((Integer) index).intValue());
				return;
		}
	}
}
