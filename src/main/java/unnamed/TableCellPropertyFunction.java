/*
 * Maps an input to a table-property value, with the operation chosen by index. The expected input
 * type depends on index: 0 to 5 take CTTblBorders, 6 to 10 take CTTblCellMar, 11 takes an XmlNode,
 * 12 and 13 take an EnumTextValue, and any other index takes a String. A mismatched input throws
 * ClassCastException.
 */
package unnamed;

import java.util.LinkedList;
import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTblBorders;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTblCellMar;

public final class TableCellPropertyFunction implements Function {
    /**
     * Selects the conversion for every call.
     */
    public final int index;

    public TableCellPropertyFunction(final int index) {
        this.index = index;
    }

    @Override
    public final Object apply(final Object o) {
        switch (this.index) {
            // Returns a new empty list on each call.
            default: {
                final String s = (String)o;
                return new LinkedList();
            }
            case 13: {
                return ((EnumTextValue)o).getEnumValue();
            }
            case 12: {
                // Returns the same object viewed as SimpleTextValue; the cast throws unless the
                // object also implements that type.
                return (SimpleTextValue)SimpleTextValue.class.cast((EnumTextValue)o);
            }
            case 11: {
                final XmlNode node = (XmlNode)o;
                String stringValue;
                // Simple text nodes give their string value; every other node gives toString.
                if (node instanceof SimpleTextValue) {
                    stringValue = ((SimpleTextValue)node).getStringValue();
                }
                else {
                    stringValue = node.toString();
                }
                String result;
                // A null string becomes "", so callers never receive null here.
                if ((result = stringValue) == null) {
                    result = "";
                }
                return result;
            }
            case 10: {
                return ((CTTblCellMar)o).addNewTop();
            }
            case 9: {
                return ((CTTblCellMar)o).getTop();
            }
            case 8: {
                return ((CTTblCellMar)o).addNewRight();
            }
            case 7: {
                return ((CTTblCellMar)o).getRight();
            }
            case 6: {
                // Returns a boxed Boolean.
                return ((CTTblCellMar)o).isSetRight();
            }
            case 5: {
                return ((CTTblBorders)o).addNewLeft();
            }
            case 4: {
                return ((CTTblBorders)o).getLeft();
            }
            case 3: {
                return ((CTTblBorders)o).addNewInsideH();
            }
            case 2: {
                return ((CTTblBorders)o).getInsideH();
            }
            case 1: {
                return ((CTTblBorders)o).addNewInsideV();
            }
            case 0: {
                return ((CTTblBorders)o).getInsideV();
            }
        }
    }
}
