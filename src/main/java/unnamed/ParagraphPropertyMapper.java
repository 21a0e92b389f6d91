/*
 * Maps one object to another as a Function, with kind choosing both the type the input is cast to
 * and the call made on it. Kinds 0 to 9 hand a CTTextParagraphProperties to static methods of
 * XSLFTextParagraph, and kind 10 hands a Long to XWPFDocument.c. The rest read or add cell margins
 * on a CTTblCellMar or borders on a CTTblBorders, and an argument of the wrong type throws
 * ClassCastException.
 */
package unnamed;

import java.util.function.Function;

import org.apache.poi.xslf.usermodel.XSLFTextParagraph;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextParagraphProperties;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTblBorders;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTblCellMar;

public final class ParagraphPropertyMapper implements Function {
	public final int kind;

	public ParagraphPropertyMapper(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object apply(Object obj) {
		switch (this.kind) {
			case 0:
				return XSLFTextParagraph.o((CTTextParagraphProperties) obj);
			case 1:
				return XSLFTextParagraph.y((CTTextParagraphProperties) obj);
			case 2:
				return XSLFTextParagraph.n((CTTextParagraphProperties) obj);
			case 3:
				return XSLFTextParagraph.t((CTTextParagraphProperties) obj);
			case 4:
				return XSLFTextParagraph.j((CTTextParagraphProperties) obj);
			case 5:
				return XSLFTextParagraph.a((CTTextParagraphProperties) obj);
			case 6:
				return XSLFTextParagraph.k((CTTextParagraphProperties) obj);
			case 7:
				return XSLFTextParagraph.r((CTTextParagraphProperties) obj);
			case 8:
				return XSLFTextParagraph.z((CTTextParagraphProperties) obj);
			case 9:
				return XSLFTextParagraph.B((CTTextParagraphProperties) obj);
			case 10:
				return XWPFDocument.c((Long) obj);
			// Cell-margin kinds are 11 to 15, 18 and 25, and border kinds are 16, 17, 19 to 24, 26
			// to 28 and the default. The isSet kinds return a boxed Boolean, and the get kinds
			// only read. The addNew kinds append a new child element to the argument and return
			// it, so applying them changes the input.
			case 11:
				return ((CTTblCellMar) obj).getBottom();
			case 12:
				return Boolean.valueOf(((CTTblCellMar) obj).isSetLeft());
			case 13:
				return ((CTTblCellMar) obj).getLeft();
			case 14:
				return ((CTTblCellMar) obj).addNewLeft();
			case 15:
				return Boolean.valueOf(((CTTblCellMar) obj).isSetBottom());
			case 16:
				return Boolean.valueOf(((CTTblBorders) obj).isSetInsideH());
			case 17:
				return Boolean.valueOf(((CTTblBorders) obj).isSetBottom());
			case 18:
				return Boolean.valueOf(((CTTblCellMar) obj).isSetTop());
			case 19:
				return Boolean.valueOf(((CTTblBorders) obj).isSetInsideV());
			case 20:
				return Boolean.valueOf(((CTTblBorders) obj).isSetLeft());
			case 21:
				return Boolean.valueOf(((CTTblBorders) obj).isSetTop());
			case 22:
				return Boolean.valueOf(((CTTblBorders) obj).isSetRight());
			case 23:
				return ((CTTblBorders) obj).getTop();
			case 24:
				return ((CTTblBorders) obj).addNewTop();
			case 25:
				return ((CTTblCellMar) obj).addNewBottom();
			case 26:
				return ((CTTblBorders) obj).getRight();
			case 27:
				return ((CTTblBorders) obj).addNewRight();
			case 28:
				return ((CTTblBorders) obj).getBottom();
			// Any kind above 28, or below 0, adds a new bottom border.
			default:
				return ((CTTblBorders) obj).addNewBottom();
		}
	}
}
