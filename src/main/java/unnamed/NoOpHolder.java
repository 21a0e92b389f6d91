/*
 * Stateless Marker implementation exposed as one shared instance.
 */
package unnamed;

public final class NoOpHolder implements Marker {
   public static final NoOpHolder INSTANCE = new NoOpHolder();
}
