/*
 * One class implementing three POI factory interfaces, with kind choosing the product.
 * init(PackagePart) wraps an existing package part as a document-part type, init() creates a new
 * empty part, and parse reads a shape from an XML stream. The explicit cases of the three methods
 * use kinds 0–27 except 4, with no kind shared. Every other kind, including one listed only in
 * another method, goes to that method's default.
 */
package unnamed;

import java.io.IOException;

import javax.xml.stream.XMLStreamReader;

import org.apache.poi.ooxml.POIXMLDocumentPart;
import org.apache.poi.ooxml.POIXMLRelation;
import org.apache.poi.openxml4j.opc.PackagePart;
import org.apache.poi.xdgf.usermodel.XDGFMasterContents;
import org.apache.poi.xdgf.usermodel.XDGFPageContents;
import org.apache.poi.xdgf.usermodel.XDGFPages;
import org.apache.poi.xslf.usermodel.XSLFCommentAuthors;
import org.apache.poi.xslf.usermodel.XSLFComments;
import org.apache.poi.xslf.usermodel.XSLFDiagramDrawing;
import org.apache.poi.xslf.usermodel.XSLFFontData;
import org.apache.poi.xslf.usermodel.XSLFNotes;
import org.apache.poi.xslf.usermodel.XSLFNotesMaster;
import org.apache.poi.xslf.usermodel.XSLFObjectData;
import org.apache.poi.xslf.usermodel.XSLFObjectShape;
import org.apache.poi.xslf.usermodel.XSLFPictureData;
import org.apache.poi.xslf.usermodel.XSLFPictureShape;
import org.apache.poi.xslf.usermodel.XSLFShape;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.apache.poi.xslf.usermodel.XSLFSlideLayout;
import org.apache.poi.xslf.usermodel.XSLFSlideMaster;
import org.apache.poi.xslf.usermodel.XSLFTableStyles;
import org.apache.poi.xslf.usermodel.XSLFTheme;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.xmlbeans.XmlObject;

public final class XslfPartFactory implements POIXMLRelation.PackagePartConstructor, XSLFShape.ReparseFactory, POIXMLRelation.NoArgConstructor
{
    public final int kind;

    public XslfPartFactory( int kind ) {
        this.kind = kind;
    }

    @Override
    public POIXMLDocumentPart init( PackagePart part ) throws IOException {
        // Some types appear in both init methods under different kinds. This one / init(): notes
        // 7/5, picture data 9/8, slide 11/10, table styles 14/13, object data 17/15, font data
        // 19/18, notes master 22/21, comments 24/23, comment authors 25/16, theme 27/26.
        switch ( kind ) {
            case 1:
                return new XDGFPages( part );

            case 2:
                return new XDGFPageContents( part );

            case 0:
                return new XDGFMasterContents( part );

            case 6:
                return new XSLFDiagramDrawing( part );

            case 7:
                return new XSLFNotes( part );

            case 9:
                return new XSLFPictureData( part );

            case 12:
                return new XSLFSlideLayout( part );

            case 11:
                return new XSLFSlide( part );

            case 14:
                return new XSLFTableStyles( part );

            case 17:
                return new XSLFObjectData( part );

            case 19:
                return new XSLFFontData( part );

            case 22:
                return new XSLFNotesMaster( part );

            case 24:
                return new XSLFComments( part );

            case 25:
                return new XSLFCommentAuthors( part );

            case 20:
                return new XSLFSlideMaster( part );

            case 27:
                return new XSLFTheme( part );

            // Any kind not listed here, including those used by parse or init(), wraps the part as
            // an XSSFWorkbook.
            default:
                return new XSSFWorkbook( part );
        }
    }

    @Override
    public XmlObject parse( XMLStreamReader stream ) {
        // Kind 3 goes to XSLFObjectShape.a and every other kind to XSLFPictureShape.a.
        switch ( kind ) {
            case 3:
                return XSLFObjectShape.a( stream );

            default:
                return XSLFPictureShape.a( stream );
        }
    }

    @Override
    public POIXMLDocumentPart init() {
        switch ( kind ) {
            case 5:
                return new XSLFNotes();

            case 8:
                return new XSLFPictureData();

            case 10:
                return new XSLFSlide();

            case 13:
                return new XSLFTableStyles();

            case 15:
                return new XSLFObjectData();

            case 16:
                return new XSLFCommentAuthors();

            case 18:
                return new XSLFFontData();

            case 21:
                return new XSLFNotesMaster();

            case 23:
                return new XSLFComments();

            case 26:
                return new XSLFTheme();

            // Any kind not listed here, including those used by the other two methods, creates an
            // empty XSSFWorkbook.
            default:
                return new XSSFWorkbook();
        }
    }
}
