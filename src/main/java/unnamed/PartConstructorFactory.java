/*
 * Serves as one constructor callback for POIXMLRelation, implementing its no-argument,
 * package-part and parent-plus-package-part forms at once, with kind choosing which document part
 * class is built. Each switch lists its own kinds. The no-argument form handles 0, 2, 4, 5, 7, 9,
 * 11, 13, 15, 16, 19 and 21, the package-part form 1, 3, 6, 8, 10, 12, 18, 20 and 24, and the
 * parent form 14 and 17. The static helpers only build and throw exceptions.
 */
package unnamed;

import java.io.IOException;

import org.apache.poi.ooxml.POIXMLDocumentPart;
import org.apache.poi.ooxml.POIXMLRelation;
import org.apache.poi.openxml4j.exceptions.InvalidOperationException;
import org.apache.poi.openxml4j.opc.PackagePart;
import org.apache.poi.xssf.model.SingleXmlCells;
import org.apache.poi.xssf.usermodel.XSSFTable;
import org.apache.poi.xwpf.usermodel.XWPFChart;
import org.apache.poi.xwpf.usermodel.XWPFComments;
import org.apache.poi.xwpf.usermodel.XWPFEndnotes;
import org.apache.poi.xwpf.usermodel.XWPFFooter;
import org.apache.poi.xwpf.usermodel.XWPFFootnotes;
import org.apache.poi.xwpf.usermodel.XWPFHeader;
import org.apache.poi.xwpf.usermodel.XWPFNumbering;
import org.apache.poi.xwpf.usermodel.XWPFPictureData;
import org.apache.poi.xwpf.usermodel.XWPFSettings;
import org.apache.poi.xwpf.usermodel.XWPFStyles;
import org.apache.poi.xwpf.usermodel.XWPFTheme;

public final class PartConstructorFactory implements POIXMLRelation.NoArgConstructor, POIXMLRelation.PackagePartConstructor, POIXMLRelation.ParentPartConstructor {
    public final int kind;

    public PartConstructorFactory(int i) {
        this.kind = i;
    }

    /**
     * Never returns; each of the three static helpers always throws.
     */
    public static void throwUnexpectedState() {
        throw new UnexpectedStateException();
    }

    public static void throwNumberFormat(String s) {
        // For s = "12a" the message reads For input string: "12a"; a null s throws
        // NullPointerException instead.
        throw new NumberFormatException("For input string: \"" + s.toString() + "\"");
    }

    public static void throwInvalidOperation(String s, Object o, Throwable e) {
        // The message is s, then o, then a closing quote, so s = "no part '" and o = "x" give no
        // part 'x'; e becomes the cause.
        throw new InvalidOperationException(new StringBuilder(s).append(o).append("'").toString(), e);
    }

    @Override
    public final POIXMLDocumentPart init() {
        switch (this.kind) {
            case 0:
                return new SingleXmlCells();
            case 2:
                return new XSSFTable();
            case 4:
                return new XWPFNumbering();
            case 5:
                return new XWPFEndnotes();
            case 7:
                return new XWPFPictureData();
            case 9:
                return new XWPFSettings();
            case 11:
                return new XWPFStyles();
            case 13:
                return new XWPFHeader();
            case 15:
                return new XWPFTheme();
            case 16:
                return new XWPFFooter();
            case 19:
                return new XWPFChart();
            case 21:
                return new XWPFComments();
            // Unlisted kinds, such as 23 or any package-part kind, construct XWPFFootnotes.
            default:
                return new XWPFFootnotes();
        }
    }

    @Override
    public final POIXMLDocumentPart init(POIXMLDocumentPart parent, PackagePart packagePart) {
        switch (this.kind) {
            case 14:
                return new XWPFHeader(parent, packagePart);
            case 17:
                return new XWPFFooter(parent, packagePart);
            // Every kind except 14 and 17 builds XWPFComments from the parent and part.
            default:
                return new XWPFComments(parent, packagePart);
        }
    }

    @Override
    public final POIXMLDocumentPart init(PackagePart packagePart) throws IOException {
        switch (this.kind) {
            case 1:
                return new SingleXmlCells(packagePart);
            case 3:
                return new XSSFTable(packagePart);
            case 6:
                return new XWPFEndnotes(packagePart);
            case 8:
                return new XWPFPictureData(packagePart);
            case 10:
                return new XWPFSettings(packagePart);
            case 12:
                return new XWPFStyles(packagePart);
            case 18:
                return new XWPFTheme(packagePart);
            case 20:
                return new XWPFChart(packagePart);
            case 24:
                return new XWPFFootnotes(packagePart);
            // Unlisted kinds, such as 0 or 14, construct XWPFNumbering from the part.
            default:
                return new XWPFNumbering(packagePart);
        }
    }
}
