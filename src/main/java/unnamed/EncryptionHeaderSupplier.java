/*
 * Exposes one property of an encryption header as a Supplier. The getter is chosen by index, and
 * each call reads the header again.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.poifs.crypt.EncryptionHeader;

public final class EncryptionHeaderSupplier implements Supplier {
    public final EncryptionHeader header;
    /**
     * Only 0 to 8 have their own cases.
     */
    public final int index;

    public EncryptionHeaderSupplier(final EncryptionHeader header, final int index) {
        this.index = index;
        this.header = header;
    }

    @Override
    public final Object get() {
        final EncryptionHeader header = this.header;
        switch (this.index) {
            // Every index outside 0 to 8 returns the CSP name.
            default: {
                return header.getCspName();
            }
            case 8: {
                return header.getKeySalt();
            }
            case 7: {
                return header.getChainingMode();
            }
            case 6: {
                return header.getCipherProvider();
            }
            case 5: {
                // Primitive results are boxed, because Supplier returns Object.
                return header.getBlockSize();
            }
            case 4: {
                return header.getKeySize();
            }
            case 3: {
                return header.getHashAlgorithm();
            }
            case 2: {
                return header.getCipherAlgorithm();
            }
            case 1: {
                return header.getSizeExtra();
            }
            case 0: {
                return header.getFlags();
            }
        }
    }
}
