/*
 * Singleton MapSupplier whose get always returns null instead of a map.
 */
package unnamed;

import java.util.Map;

public final class NoOpMapSupplier implements MapSupplier {
   public static final NoOpMapSupplier INSTANCE = new NoOpMapSupplier();

   @Override
   public final Map get() {
      return null;
   }
}
