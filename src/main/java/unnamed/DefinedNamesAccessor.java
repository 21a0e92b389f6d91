/*
 * Wraps a CTDefinedNamesImpl as a Function of an Integer index: kind 0 returns the defined name at
 * that index, and any other kind inserts a new defined name there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDefinedNamesImpl;

public final class DefinedNamesAccessor implements Function {
    public final int kind;
    public final CTDefinedNamesImpl impl;

    public DefinedNamesAccessor(final CTDefinedNamesImpl impl, final int kind) {
        this.kind = kind;
        this.impl = impl;
    }

    @Override
    public Object apply(final Object index) {
        switch (this.kind) {
            default: {
                return this.impl.insertNewDefinedName((int) index);
            }
            case 0: {
                return this.impl.getDefinedNameArray((int) index);
            }
        }
    }
}
