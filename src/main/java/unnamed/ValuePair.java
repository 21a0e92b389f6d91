/*
 * Pair of two final, possibly null values, compared by value.
 */
package unnamed;

import java.io.Serializable;

public final class ValuePair implements Serializable {
    public final Object first;
    public final Object second;

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ValuePair)) {
            return false;
        } else {
            ValuePair pair = (ValuePair)other;
            // Both components must match under CursorUtil.safeEquals, and the second is compared
            // only when the first matches.
            return !CursorUtil.safeEquals(this.first, pair.first) ? false : CursorUtil.safeEquals(this.second, pair.second);
        }
    }

    @Override
    public final int hashCode() {
        Object object = this.first;
        // null counts as 0, so the hash is 31 * h(first) + h(second); for example, (null, "a")
        // hashes to 97.
        int hash = object == null ? 0 : object.hashCode();
        int result = hash * 31;
        object = this.second;
        return result + (object != null ? object.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Prints as (first, second), with a null component shown as null.
        return "(" + this.first + ", " + this.second + ')';
    }
}
