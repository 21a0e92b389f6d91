/*
 * Exposes one field of an HSSF FormatRun as a boxed Supplier value: kind 0 yields the character
 * position, and any other kind yields the font index.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.common.FormatRun;

final public class FormatRunAttribute implements Supplier {
    public final int kind;
    public final FormatRun run;

    @Override
    public Object get() {
        switch (kind) {
            default:
                return this.run.getFontIndex();
            case 0:
                return this.run.getCharacterPos();
        }
    }

    public FormatRunAttribute(FormatRun formatRun, int n) {
        this.kind = n;
        this.run = formatRun;
    }
}
