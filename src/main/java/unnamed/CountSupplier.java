/*
 * Supplies the boxed size of one array inside a TextTypeImpl, chosen by kind: 0 gives the Fld
 * count, 1 the Cp count, 2 the Pp count, and any other kind the Tp count. Each call to get reads
 * the current size afresh.
 */
package unnamed;

import com.microsoft.schemas.office.visio.x2012.main.impl.TextTypeImpl;

import java.util.function.Supplier;

public final class CountSupplier implements Supplier {
    public final int kind;
    public final TextTypeImpl impl;

    public CountSupplier(final TextTypeImpl impl, final int kind) {
        this.kind = kind;
        this.impl = impl;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            default: {
                return this.impl.sizeOfTpArray();
            }
            case 2: {
                return this.impl.sizeOfPpArray();
            }
            case 1: {
                return this.impl.sizeOfCpArray();
            }
            case 0: {
                return this.impl.sizeOfFldArray();
            }
        }
    }
}
