/*
 * Exposes an AbstractEscherOptRecord as a Supplier chosen by kind: 0 returns the static
 * AbstractEscherOptRecord.b result for the record, 1 returns isContainerRecord boxed as a Boolean,
 * and any other kind returns getEscherProperties.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ddf.AbstractEscherOptRecord;

public final class OptPropertiesSupplier implements Supplier {
    public final int kind;
    public final AbstractEscherOptRecord record;

    public OptPropertiesSupplier(AbstractEscherOptRecord abstractEscherOptRecord, int i) {
        this.kind = i;
        this.record = abstractEscherOptRecord;
    }

    @Override
    public final Object get() {
        AbstractEscherOptRecord abstractEscherOptRecord = this.record;
        switch (this.kind) {
            case 0:
                return AbstractEscherOptRecord.b(abstractEscherOptRecord);
            case 1:
                return Boolean.valueOf(abstractEscherOptRecord.isContainerRecord());
            default:
                return abstractEscherOptRecord.getEscherProperties();
        }
    }
}
