/*
 * Input stream wrapper that counts consumed bytes and reports end of stream once a byte limit is
 * reached. Reads and skips are clamped to the bytes left. Mark and reset save and restore the
 * count along with the wrapped stream's position. Close reaches the wrapped stream only when the
 * options allow it.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends BaseFilterInputStream {
   public final long limit;
   public final boolean closeUnderlying;
   public final LimitListener limitListener;

   /**
    * Bytes consumed so far. It is raised by onBytesRead and skip and rewound by reset, all under
    * the instance lock.
    */
   public long count = 0;
   public long markCount;

   public LimitedInputStream(InputStream stream, long limit) {
      this(stream, withLimit(limit));
   }

   public LimitedInputStream(StreamOptions options) throws IOException {
      super(options.getSource().openStream(options.openOptions), options);
      this.limit = options.limit;
      this.closeUnderlying = options.closeUnderlying;
      this.limitListener = options.listener;
   }

   private LimitedInputStream(InputStream stream, StreamOptions options) {
      super(stream, options);
      this.limit = options.limit;
      this.closeUnderlying = options.closeUnderlying;
      this.limitListener = options.listener;
   }

   private static StreamOptions withLimit(long limit) {
      StreamOptions options = defaultOptions();
      options.setLimit(limit);
      return options;
   }

   public static StreamOptions defaultOptions() {
      StreamOptions options = new StreamOptions();
      // A value of -1 means unlimited, because every clamp below first tests limit >= 0.
      options.limit = -1L;
      options.listener = DomUtil.DEFAULT_LISTENER;
      options.closeUnderlying = true;
      return options;
   }

   public final int available() throws IOException {
      if (this.isLimitReached()) {
         return 0;
      } else {
         return this.in.available();
      }
   }

   public long getBytes() {
      return this.getCount();
   }

   public final void close() throws IOException {
      if (this.closeUnderlying) {
         super.close();
      }

   }

   public long getTotal() {
      return this.getCount();
   }

   public final synchronized void onBytesRead(int bytes) {
      // A value of -1 signals end of stream and must not be added to the count.
      if (bytes != -1) {
         this.count += (long)bytes;
      }

      super.onBytesRead(bytes);
   }

   public final synchronized long getCount() {
      return this.count;
   }

   public final boolean isLimitReached() {
      long limit = this.limit;
      return limit >= 0L && this.getCount() >= limit;
   }

   public final synchronized void mark(int readLimit) {
      this.in.mark(readLimit);
      // Saving the count lets reset rewind it, so bytes that are read again are counted against
      // the limit again.
      this.markCount = this.count;
   }

   public final boolean markSupported() {
      return this.in.markSupported();
   }

   public int read(byte[] buffer, int offset, int length) throws IOException {
      if (this.isLimitReached()) {
         return -1;
      } else {
         long requested = length;
         long limit = this.limit;
         // Example: with limit 100, count 90 and a request of 4096, at most 10 bytes are read. The
         // long result fits in an int because it never exceeds length.
         return super.read(buffer, offset, (int)(limit >= 0L ? Math.min(requested, limit - this.getCount()) : requested));
      }
   }

   public final synchronized void reset() throws IOException {
      this.in.reset();
      this.count = this.markCount;
   }

   public final synchronized long skip(long n) throws IOException {
      long limit = this.limit;
      // Skips are clamped the same way as reads. The bytes actually skipped are added to the count
      // here directly, not through onBytesRead.
      long skipped = super.skip(limit >= 0L ? Math.min(n, limit - this.getCount()) : n);
      this.count += skipped;
      return skipped;
   }

   public final String toString() {
      return this.in.toString();
   }

   public final int read(byte[] buffer) throws IOException {
      return this.read(buffer, 0, buffer.length);
   }

   public int read() throws IOException {
      if (this.isLimitReached()) {
         return -1;
      } else {
         return super.read();
      }
   }
}
