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

/**
 * Sets one array element on target; kind picks which setter runs. The first argument is the index
 * and must be an Integer, because it is cast and then unboxed: a null index throws
 * NullPointerException. The second argument is the new element and must match the element type of
 * that case, or a ClassCastException is thrown. Target must also be the implementation class that
 * the case casts to.
 */
final public class ChoiceSetter implements BiConsumer {
    public final int kind;
    public final ComplexContentBase target;

    @Override
    public void accept(Object object, Object object2) {
        // Every case returns right after its setter, so no case falls through into the next.
        switch (kind) {
            // AlternateContentImpl is nested in AlternateContentDocumentImpl, and its elements are
            // the nested Choice type.
            case 0:
                ((AlternateContentDocumentImpl.AlternateContentImpl) target).setChoiceArray(
                        (Integer) object,
                        (AlternateContentDocument.AlternateContent.Choice) object2);
                return;
            case 1:
                ((CTAbstractNumImpl) target).
                        setLvlArray(
                                (Integer) object,
                                (CTLvl) object2);
                return;
            case 2:
                ((CTBarSerImpl) target).setDPtArray(
                        (Integer) object,
                        (CTDPt) object2);
                return;
            case 3:
                ((CTBookViewsImpl) target).setWorkbookViewArray(
                        (Integer) object,
                        (CTBookView) object2);
                return;
            case 4:
                ((CTBordersImpl) target).setBorderArray(
                        (Integer) object,
                        (CTBorder) object2);
                return;
            case 5:
                ((CTCacheFieldsImpl) target).
                        setCacheFieldArray(
                                (Integer) object,
                                (CTCacheField) object2);
                return;
            case 6:
                ((CTCalcChainImpl) target).
                        setCArray(
                                (Integer) object,
                                (CTCalcCell) object2);
                return;
            // Cases 7 and 9 both call setXfArray with a CTXf. They act on different lists, cell
            // style formats and cell formats, so the two kinds are not interchangeable.
            case 7:
                ((CTCellStyleXfsImpl) target).setXfArray(
                        (Integer) object,
                        (CTXf) object2);
                return;
            case 8:
                ((CTCellWatchesImpl) target).setCellWatchArray(
                        (Integer) object,
                        (CTCellWatch) object2);
                return;
            case 9:
                ((CTCellXfsImpl) target).setXfArray(
                        (Integer) object,
                        (CTXf) object2);
                return;
            case 10:
                ((CTColFieldsImpl) target).setFieldArray(
                        (Integer) object,
                        (CTField) object2);
                return;
            case 11:
                ((CTColsImpl) target).setColArray(
                        (Integer) object,
                        (CTCol) object2);
                return;
            case 12:
                ((CTCommentAuthorListImpl) target).setCmAuthorArray(
                        (Integer) object,
                        (CTCommentAuthor) object2);
                return;
            // Cases 13, 14 and 15 each handle a comment list from a different schema: spreadsheet,
            // presentation and word processing. The last two use fully qualified names because
            // their simple names clash with the imported spreadsheet types.
            case 13:
                ((CTCommentListImpl) target).setCommentArray(
                        (Integer) object,
                        (CTComment) object2);
                return;
            case 14:
                ((org.openxmlformats.schemas.presentationml.x2006.main.impl.CTCommentListImpl) target).setCmArray(
                        (Integer) object,
                        (org.openxmlformats.schemas.presentationml.x2006.main.CTComment) object2);
                return;
            // The presentation list calls its setter setCmArray and takes the presentation
            // CTComment, not the imported one.
            case 15:
                ((CTCommentsImpl) target).
                        setCommentArray(
                                (Integer) object,
                                (org.openxmlformats.schemas.wordprocessingml.x2006.main.CTComment) object2);
                return;
            case 16:
                ((CTConditionalFormattingImpl) target).setCfRuleArray(
                        (Integer) object,
                        (CTCfRule) object2);
                return;
            case 17:
                ((CTConnectionSiteListImpl) target).setCxnArray(
                        (Integer) object,
                        (CTConnectionSite) object2);
                return;
            case 18:
                ((CTControlsImpl) target).setControlArray(
                        (Integer) object,
                        (CTControl) object2);
                return;
            // Elements of this chart list are CTUnsignedInt wrappers, not plain numbers.
            case 19:
                ((CTCustSplitImpl) target).setSecondPiePtArray(
                        (Integer) object,
                        (CTUnsignedInt) object2);
                return;
            case 20:
                ((CTCustomPropertiesImpl) target).setCustomPrArray(
                        (Integer) object,
                        (CTCustomProperty) object2);
                return;
            case 21:
                ((CTCustomSheetViewsImpl) target).setCustomSheetViewArray(
                        (Integer) object,
                        (CTCustomSheetView) object2);
                return;
            case 22:
                ((CTCustomWorkbookViewsImpl) target).setCustomWorkbookViewArray(
                        (Integer) object,
                        (CTCustomWorkbookView) object2);
                return;
            case 23:
                ((CTCustomXmlPrImpl) target).setAttrArray(
                        (Integer) object,
                        (CTAttr) object2);
                return;
            // Kind 24 sets an argument of a math delimiter. Its elements are CTOMathArg.
            case 24:
                ((CTDImpl) target).setEArray(
                        (Integer) object,
                        (CTOMathArg) object2);
                return;
            case 25:
                ((CTDashStopListImpl) target).setDsArray(
                        (Integer) object,
                        (CTDashStop) object2);
                return;
            case 26:
                ((CTDataBarImpl) target).setCfvoArray(
                        (Integer) object,
                        (CTCfvo) object2);
                return;
            case 27:
                ((CTDataFieldsImpl) target).setDataFieldArray(
                        (Integer) object,
                        (CTDataField) object2);
                return;
            case 28:
                ((CTDataValidationsImpl) target).setDataValidationArray(
                        (Integer) object,
                        (CTDataValidation) object2);
                return;
            // Kind 29 and any value outside 0 to 28, including negatives, land here and set a
            // defined name.
            default:
                ((CTDefinedNamesImpl) target).setDefinedNameArray(
                        (Integer) object,
                        (CTDefinedName) object2);
                return;
        }
    }

    /**
     * Arguments come in the order target, kind. RecordValueSupplier takes them in the opposite
     * order, kind first.
     */
    public ChoiceSetter(ComplexContentBase target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
