/*
 * Checks a per-thread soft reference and calls Checks.unreachable only when one is set and its
 * referent has not yet been cleared.
 */
package unnamed;

import java.lang.ref.SoftReference;

public abstract class SoftRefCleanupHelper {
   public static final ThreadLocal softRefHolder = new ThreadLocal();

   public static void checkSoftReference() {
      SoftReference reference = (SoftReference)softRefHolder.get();
      if (reference != null && reference.get() != null) {
         Checks.unreachable();
      }

   }
}
