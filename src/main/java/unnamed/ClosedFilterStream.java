/*
 * Filter stream whose close replaces the wrapped stream with a shared closed-stream instance.
 */
package unnamed;

import java.io.FilterInputStream;

public final class ClosedFilterStream extends BaseFilterInputStream {
   public ClosedFilterStream(FilterInputStream stream) {
      super(stream);
   }

   public final void close() {
      this.in = ClosedStream.INSTANCE;
   }
}
