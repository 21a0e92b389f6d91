/*
 * Exposes one property of a conditional-format pattern as a Supplier, chosen by index.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.cf.PatternFormatting;

public final class PatternFormattingSupplier implements Supplier {
    public final PatternFormatting formatting;
    public final int index;

    public PatternFormattingSupplier(final PatternFormatting formatting, final int index) {
        this.index = index;
        this.formatting = formatting;
    }

    @Override
    public final Object get() {
        final PatternFormatting formatting = this.formatting;
        switch (this.index) {
            default: {
                // Every index except 0 returns the fill foreground colour.
                return formatting.getFillForegroundColor();
            }
            case 0: {
                return formatting.getFillPattern();
            }
        }
    }
}
