/*
 * Wraps a CTPImpl paragraph as a Function that maps an Integer index to a get or insertNew call on
 * one of four element lists. Kinds 0, 2, 4 and 6 read OMath, Del, ProofErr and R, and kinds 1, 3
 * and 5 insert the first three.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTPImpl;

public final class ParagraphFunction implements Function {
    public final int kind;
    public final CTPImpl paragraph;

    public ParagraphFunction(CTPImpl paragraph, int kind) {
        this.kind = kind;
        this.paragraph = paragraph;
    }

    @Override
    public final Object apply(Object t) {
        CTPImpl paragraph = this.paragraph;
        int intValue = (int) t;
        switch (this.kind) {
            case 0:
                return paragraph.getOMathArray(intValue);
            case 1:
                return paragraph.insertNewOMath(intValue);
            case 2:
                return paragraph.getDelArray(intValue);
            case 3:
                return paragraph.insertNewDel(intValue);
            case 4:
                return paragraph.getProofErrArray(intValue);
            case 5:
                return paragraph.insertNewProofErr(intValue);
            case 6:
                return paragraph.getRArray(intValue);
            // Kind 7, and any kind outside 0 to 6, inserts a new R at the index.
            default:
                return paragraph.insertNewR(intValue);
        }
    }
}
