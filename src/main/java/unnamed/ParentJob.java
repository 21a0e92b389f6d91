/*
 * Releasable that exposes its parent job and accepts cancellation with a given cause.
 */
package unnamed;

public interface ParentJob extends Releasable {
   Job getParent();

   boolean cancelWith(Throwable cause);
}
