/*
 * Adapts a spreadsheet page-break XML element to a Function of an Integer index: kind 0 returns
 * the existing break at that index, and any other kind inserts a new break there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPageBreakImpl;

public final class PageBreakFunction implements Function {
    public final int kind;
    public final CTPageBreakImpl pageBreak;

    public PageBreakFunction(CTPageBreakImpl pageBreak, int kind) {
        this.kind = kind;
        this.pageBreak = pageBreak;
    }

    @Override
    public final Object apply(Object index) {
        // Unboxing throws if index is null or not an Integer.
        int idx = (Integer) index;
        CTPageBreakImpl pageBreak = this.pageBreak;
        switch (this.kind) {
            case 0:
                return pageBreak.getBrkArray(idx);
            default:
                return pageBreak.insertNewBrk(idx);
        }
    }
}
