/*
 * Wraps a RefreshAllRecord as a Supplier whose result depends on kind. Kind 0 passes the record to
 * RefreshAllRecord.a and returns that result. Any other kind returns getRefreshAll boxed as a
 * Boolean.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.RefreshAllRecord;

public final class RefreshAllSupplier implements Supplier {
    public final int kind;
    public final RefreshAllRecord record;

    public RefreshAllSupplier(RefreshAllRecord refreshAllRecord, int i) {
        this.kind = i;
        this.record = refreshAllRecord;
    }

    @Override
    public final Object get() {
        RefreshAllRecord refreshAllRecord = this.record;
        switch (this.kind) {
            case 0:
                return RefreshAllRecord.a(refreshAllRecord);
            default:
                return Boolean.valueOf(refreshAllRecord.getRefreshAll());
        }
    }
}
