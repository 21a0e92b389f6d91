/*
 * Keeps only the first constructor argument; the second is discarded.
 */
package unnamed;

public final class IndexHolder {
    public final int index;

    public IndexHolder(int n, int n2) {
        this.index = n;
    }
}
