/*
 * Wraps an EscherClientDataRecord as a Supplier whose result depends on kind: kind 0 returns
 * whatever the static EscherClientDataRecord.a yields for the record, and any other kind returns
 * the record's remaining data.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ddf.EscherClientDataRecord;

public final class ClientDataSupplier implements Supplier {
    public final int kind;
    public final EscherClientDataRecord record;

    public ClientDataSupplier(EscherClientDataRecord escherClientDataRecord, int i) {
        this.kind = i;
        this.record = escherClientDataRecord;
    }

    @Override
    public final Object get() {
        EscherClientDataRecord escherClientDataRecord = this.record;
        switch (this.kind) {
            case 0:
                return EscherClientDataRecord.a(escherClientDataRecord);
            default:
                return escherClientDataRecord.getRemainingData();
        }
    }
}
