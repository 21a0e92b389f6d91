/*
 * Adapts thirty generated OOXML bean classes to one BiConsumer of (position, element). The kind
 * chosen at construction picks the bean type that target is cast to and the indexed array setter
 * that receives the pair. Callers holding any of these containers can therefore write an element
 * at a position through the same functional interface. The kind and the actual class of target
 * must agree. A mismatch fails with ClassCastException only when accept runs, not when the setter
 * is built. Each call replaces one element in the target's repeated child list and returns
 * nothing.
 */
package unnamed;

import com.microsoft.schemas.compatibility.AlternateContentDocument;
import com.microsoft.schemas.compatibility.impl.AlternateContentDocumentImpl;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.CTDPt;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTUnsignedInt;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBarSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTCustSplitImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.CTConnectionSite;
import org.openxmlformats.schemas.drawingml.x2006.main.CTDashStop;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTConnectionSiteListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTDashStopListImpl;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMathArg;
import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTDImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.CTCommentAuthor;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTCommentAuthorListImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTBookView;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTBorder;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCacheField;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCalcCell;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCellWatch;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCfRule;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCfvo;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCol;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTComment;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTControl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCustomProperty;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCustomSheetView;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCustomWorkbookView;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTDataField;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTDataValidation;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTDefinedName;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTField;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTXf;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTBookViewsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTBordersImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCacheFieldsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCalcChainImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCellStyleXfsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCellWatchesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCellXfsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTColFieldsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTColsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCommentListImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTConditionalFormattingImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTControlsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCustomPropertiesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCustomSheetViewsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCustomWorkbookViewsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDataBarImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDataFieldsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDataValidationsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDefinedNamesImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTAttr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTLvl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTAbstractNumImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCommentsImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCustomXmlPrImpl;

final public class ChoiceSetter implements BiConsumer {
    /**
     * Selects the branch in accept: 0 to 28 each name one container, and every other value,
     * negatives included, falls to the defined-names branch.
     */
    public final int kind;
    /**
     * The container that the chosen setter writes into. It is typed only as ComplexContentBase, so
     * its real class is checked by the cast in accept and not before.
     */
    public final ComplexContentBase target;

    @Override
    public void accept(Object index, Object value) {
        switch (kind) {
            // Markup-compatibility AlternateContent: writes one Choice entry at the position.
            case 0:
                ((AlternateContentDocumentImpl.AlternateContentImpl) target).setChoiceArray(
                        (Integer) index,
                        (AlternateContentDocument.AlternateContent.Choice) value);
                return;
            // Word numbering: replaces one level (CTLvl) of an abstract numbering definition.
            case 1:
                ((CTAbstractNumImpl) target).
                        setLvlArray(
                                (Integer) index,
                                (CTLvl) value);
                return;
            // Chart bar series: one data point override.
            case 2:
                ((CTBarSerImpl) target).setDPtArray(
                        (Integer) index,
                        (CTDPt) value);
                return;
            // Workbook views list of a spreadsheet.
            case 3:
                ((CTBookViewsImpl) target).setWorkbookViewArray(
                        (Integer) index,
                        (CTBookView) value);
                return;
            // Stylesheet border list.
            case 4:
                ((CTBordersImpl) target).setBorderArray(
                        (Integer) index,
                        (CTBorder) value);
                return;
            // Pivot cache field definitions.
            case 5:
                ((CTCacheFieldsImpl) target).
                        setCacheFieldArray(
                                (Integer) index,
                                (CTCacheField) value);
                return;
            // Calculation chain; each element is one calc cell entry, written through the setter
            // named setCArray.
            case 6:
                ((CTCalcChainImpl) target).
                        setCArray(
                                (Integer) index,
                                (CTCalcCell) value);
                return;
            // Cell style formats. They share the CTXf element type with kind 9 but live in a
            // different container, so the two kinds are not interchangeable.
            case 7:
                ((CTCellStyleXfsImpl) target).setXfArray(
                        (Integer) index,
                        (CTXf) value);
                return;
            case 8:
                ((CTCellWatchesImpl) target).setCellWatchArray(
                        (Integer) index,
                        (CTCellWatch) value);
                return;
            // Cell formats, the sibling of kind 7 that also takes CTXf.
            case 9:
                ((CTCellXfsImpl) target).setXfArray(
                        (Integer) index,
                        (CTXf) value);
                return;
            // Pivot column fields, whose elements are CTField.
            case 10:
                ((CTColFieldsImpl) target).setFieldArray(
                        (Integer) index,
                        (CTField) value);
                return;
            // Worksheet column definitions.
            case 11:
                ((CTColsImpl) target).setColArray(
                        (Integer) index,
                        (CTCol) value);
                return;
            // Presentation comment authors.
            case 12:
                ((CTCommentAuthorListImpl) target).setCmAuthorArray(
                        (Integer) index,
                        (CTCommentAuthor) value);
                return;
            // Kinds 13, 14 and 15 all set comments, but on three unrelated list types from
            // spreadsheet, presentation and word markup, each with its own CTComment class. The
            // fully qualified names are what tell them apart; this one is the spreadsheet list.
            case 13:
                ((CTCommentListImpl) target).setCommentArray(
                        (Integer) index,
                        (CTComment) value);
                return;
            // Presentation comment list, whose setter is setCmArray.
            case 14:
                ((org.openxmlformats.schemas.presentationml.x2006.main.impl.CTCommentListImpl) target).setCmArray(
                        (Integer) index,
                        (org.openxmlformats.schemas.presentationml.x2006.main.CTComment) value);
                return;
            // Word comments part.
            case 15:
                ((CTCommentsImpl) target).
                        setCommentArray(
                                (Integer) index,
                                (org.openxmlformats.schemas.wordprocessingml.x2006.main.CTComment) value);
                return;
            // Rules inside one conditional formatting block.
            case 16:
                ((CTConditionalFormattingImpl) target).setCfRuleArray(
                        (Integer) index,
                        (CTCfRule) value);
                return;
            // Connection sites of a drawing shape geometry.
            case 17:
                ((CTConnectionSiteListImpl) target).setCxnArray(
                        (Integer) index,
                        (CTConnectionSite) value);
                return;
            // Embedded controls of a worksheet.
            case 18:
                ((CTControlsImpl) target).setControlArray(
                        (Integer) index,
                        (CTControl) value);
                return;
            // Chart custom split: the points moved to the second pie, each given as a
            // CTUnsignedInt.
            case 19:
                ((CTCustSplitImpl) target).setSecondPiePtArray(
                        (Integer) index,
                        (CTUnsignedInt) value);
                return;
            // Workbook custom properties.
            case 20:
                ((CTCustomPropertiesImpl) target).setCustomPrArray(
                        (Integer) index,
                        (CTCustomProperty) value);
                return;
            // Custom views of a worksheet.
            case 21:
                ((CTCustomSheetViewsImpl) target).setCustomSheetViewArray(
                        (Integer) index,
                        (CTCustomSheetView) value);
                return;
            // Custom views of a workbook.
            case 22:
                ((CTCustomWorkbookViewsImpl) target).setCustomWorkbookViewArray(
                        (Integer) index,
                        (CTCustomWorkbookView) value);
                return;
            // Attributes inside the properties of a Word custom XML element.
            case 23:
                ((CTCustomXmlPrImpl) target).setAttrArray(
                        (Integer) index,
                        (CTAttr) value);
                return;
            // Math delimiter; each element is one argument (CTOMathArg).
            case 24:
                ((CTDImpl) target).setEArray(
                        (Integer) index,
                        (CTOMathArg) value);
                return;
            // Dash stops of a custom line dash.
            case 25:
                ((CTDashStopListImpl) target).setDsArray(
                        (Integer) index,
                        (CTDashStop) value);
                return;
            // Threshold values (cfvo) of a data bar.
            case 26:
                ((CTDataBarImpl) target).setCfvoArray(
                        (Integer) index,
                        (CTCfvo) value);
                return;
            // Pivot table data fields.
            case 27:
                ((CTDataFieldsImpl) target).setDataFieldArray(
                        (Integer) index,
                        (CTDataField) value);
                return;
            // Worksheet data validations.
            case 28:
                ((CTDataValidationsImpl) target).setDataValidationArray(
                        (Integer) index,
                        (CTDataValidation) value);
                return;
            // Catch-all branch: any kind outside 0 to 28 is treated as defined names. An
            // unexpected kind therefore ends in ClassCastException unless target really is a
            // CTDefinedNamesImpl.
            default:
                ((CTDefinedNamesImpl) target).setDefinedNameArray(
                        (Integer) index,
                        (CTDefinedName) value);
                return;
        }
    }

    /**
     * Arguments come in the order (target, kind), the reverse of the field order; nothing ties
     * kind to the class of target.
     */
    public ChoiceSetter(ComplexContentBase target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
