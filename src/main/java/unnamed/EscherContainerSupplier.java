/*
 * Exposes one query on an Escher container record as a Supplier, chosen by index.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ddf.EscherContainerRecord;

public final class EscherContainerSupplier implements Supplier {
    public final EscherContainerRecord record;
    public final int index;

    public EscherContainerSupplier(final EscherContainerRecord record, final int index) {
        this.index = index;
        this.record = record;
    }

    @Override
    public final Object get() {
        final EscherContainerRecord record = this.record;
        switch (this.index) {
            // Every index except 0 returns the boxed result of isContainerRecord.
            default: {
                return record.isContainerRecord();
            }
            case 0: {
                return EscherContainerRecord.a(record);
            }
        }
    }
}
