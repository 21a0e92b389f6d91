/*
 * Each call to iterator returns a new iterator built over this object: kind 0 gives a
 * FilteringIterator and any other kind a TransformingIterator. Both receive this instance, through
 * which source and filter are reachable.
 */
package unnamed;

import java.util.Iterator;

public final class SwitchingIterable implements IterableSource {
    public final int kind;
    public final IterableSource source;
    public final DatabaseQuery filter;

    public SwitchingIterable(final IterableSource source, final DatabaseQuery filter, final int kind) {
        this.kind = kind;
        this.source = source;
        this.filter = filter;
    }

    @Override
    public Iterator iterator() {
        switch (this.kind) {
            default: {
                return new TransformingIterator(this);
            }
            case 0: {
                return new FilteringIterator(this);
            }
        }
    }
}
