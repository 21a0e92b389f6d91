/*
 * Wraps a CTControlsImpl as a Function of an Integer index: kind 0 returns the control at that
 * index through getControlArray, and any other kind inserts a new control there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTControlsImpl;

public final class ControlsAccessor implements Function {
    public final int kind;
    public final CTControlsImpl impl;

    public ControlsAccessor(final CTControlsImpl impl, final int kind) {
        this.kind = kind;
        this.impl = impl;
    }

    @Override
    public Object apply(final Object index) {
        switch (this.kind) {
            default: {
                return this.impl.insertNewControl((int) index);
            }
            case 0: {
                return this.impl.getControlArray((int) index);
            }
        }
    }
}
