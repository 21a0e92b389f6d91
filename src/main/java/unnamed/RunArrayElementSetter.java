/*
 * Adapts one indexed setter of an XMLBeans CTRImpl run to a BiConsumer. kind 0 sets a footnote
 * reference, 1 a page-number element, 2 a last-rendered page break, and any other value an
 * embedded object, each replacing the element at an Integer index.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTRImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTEmpty;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTFtnEdnRef;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTObject;

public final class RunArrayElementSetter implements BiConsumer
{
    public final int kind;
    public final CTRImpl run;

    public RunArrayElementSetter( CTRImpl run, int kind ) {
        this.kind = kind;
        this.run = run;
    }

    @Override
    public final void accept( Object index, Object value ) {
        // A null index throws NullPointerException when unboxed. A value of the wrong type for the
        // chosen kind throws ClassCastException.
        int targetIndex = ((Integer) index ).intValue();
        switch ( kind ) {
            case 0:
                run.setFootnoteReferenceArray( targetIndex, (CTFtnEdnRef) value );
                break;

            case 1:
                run.setPgNumArray( targetIndex, (CTEmpty) value );
                break;

            case 2:
                run.setLastRenderedPageBreakArray( targetIndex, (CTEmpty) value );
                break;

            default:
                run.setObjectArray( targetIndex, (CTObject) value );
        }
    }
}
