/*
 * Represents a named marker that may point to other marker nodes, and renders itself as its name
 * followed by the names of its references, nested recursively. Equality and hashCode use the name
 * alone, so markers with equal names but different references are equal. The volatile references
 * array is replaced whole by withReferences, so a reader sees either the old array or the new one.
 */
package unnamed;

import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

public final class Marker implements MarkerNode, BuilderAppendable {
    public final String name;
    public volatile MarkerNode[] references;

    public Marker(final String name) {
        // Reading the registry makes sure its class is initialized
        final ConcurrentHashMap markers = MarkerRegistry.markers;
        if (name == null) {
            NullChecks.fail("Marker name cannot be null.");
            // If NullChecks.fail returns, throw null raises a NullPointerException, so a marker is
            // never built with a null name.
            throw null;
        }
        this.name = name;
        this.references = null;
    }

    @Override
    public void appendTo(final StringBuilder sb) {
        sb.append(this.name);

        final MarkerNode[] references = this.references;
        if (references != null) {
            appendReferences(sb, references);
        }
    }

    /**
     * Writes references as a bracketed, comma-separated list and recurses into each one's own
     * references. For a marker a whose references are b and c, with c referring to d, toString
     * gives "a[ b, c[ d ] ]".
     */
    public static void appendReferences(final StringBuilder sb, final MarkerNode... references) {
        sb.append("[ ");
        boolean b = true;

        for (final MarkerNode m : references) {
            if (!b) {
                sb.append(", ");
            }
            final Marker current = (Marker)m;
            sb.append(current.name);

            final MarkerNode[] refs;
            if (m instanceof Marker) {
                refs = ((Marker)m).references;
            } else {
                final MarkerNode[] remoteRefs = ((Marker)m).references;
                refs = remoteRefs == null ? null : Arrays.copyOf(remoteRefs, remoteRefs.length);
            }
            if (refs != null) {
                appendReferences(sb, refs);
            }
            b = false;
        }
        sb.append(" ]");
    }

    /**
     * Copies the given array, so later changes to the caller's array do not reach this marker. An
     * empty argument clears references to null, and the method returns this for chaining.
     */
    public Marker withReferences(final MarkerNode... c) {
        if (c.length == 0) {
            this.references = null;

            return this;
        }
        final MarkerNode[] t = new MarkerNode[c.length];
        System.arraycopy(c, 0, t, 0, c.length);
        this.references = t;

        return this;
    }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        this.appendTo(sb);

        return sb.toString();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (!(o instanceof MarkerNode)) {
            return false;
        }

        return this.name.equals(((Marker)o).name);
    }
}
