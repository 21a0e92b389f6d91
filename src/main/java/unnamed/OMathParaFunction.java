/*
 * Wraps a CTOMathParaImpl as a Function: kind 0 returns the OMath at the given Integer index, and
 * any other kind inserts a new OMath there.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTOMathParaImpl;

public final class OMathParaFunction implements Function {
    public final int kind;
    public final CTOMathParaImpl paragraph;

    public OMathParaFunction(CTOMathParaImpl paragraph, int kind) {
        this.kind = kind;
        this.paragraph = paragraph;
    }

    @Override
    public final Object apply(Object t) {
        CTOMathParaImpl paragraph = this.paragraph;
        // Input that is not an Integer throws ClassCastException.
        int intValue = (int) t;
        switch (this.kind) {
            case 0:
                return paragraph.getOMathArray(intValue);
            default:
                return paragraph.insertNewOMath(intValue);
        }
    }
}
