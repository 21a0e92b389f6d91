/*
 * Wraps an input stream so that every IOException from the wrapped stream goes to one error
 * handler; if the handler returns normally, the operation returns a fallback value (-1 for reads,
 * 0 for available and skip). Reads report their byte count to the onBytesRead hook. Close sets a
 * closed flag that available checks afterwards. Both constructors install the same handler and a
 * no-op event sink.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class ErrorHandlingInputStream extends FilterInputStream {

    /**
     * Set by close even when closing the wrapped stream failed and the handler swallowed the
     * error.
     */
    public boolean closed;
    public final IoConsumer errorHandler;
    public final IoIntConsumer eventSink;

    public ErrorHandlingInputStream(FilterInputStream stream) {
        super(stream);
        this.errorHandler = new IoFunctions(18);
        this.eventSink = IoIntConsumer.NOOP;
    }

    public ErrorHandlingInputStream(InputStream stream, StreamOptions options) {
        super(stream);
        this.errorHandler = new IoFunctions(18);
        this.eventSink = IoIntConsumer.NOOP;
    }

   /**
    * Called after a read with the number of bytes read, or -1 at the end of the stream.
    * 
    * @param pRead indicates how many bytes where read
    */
    public void onBytesRead(int pRead){
        // The base hook only checks that the sink is non-null; subclasses can override it to track
        // counts.
        eventSink.getClass();
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public int available() throws IOException {
        try {
            // Reports 0 when there is no wrapped stream or after close, without asking the stream.
            return (this.in != null && !this.closed)
                   ? this.in.available() : 0;
        } catch (IOException e) {
            this.handleIoError(e);
            return 0;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void close() throws IOException {
        // A failure to close is passed to the handler; the closed flag is still set afterwards
        // unless the handler throws.
        if (this.in != null) {
            try {
                in.close();
            } catch (final IOException exception) {
                handleIoError(exception);
            }
        }

        closed = true;
    }

    /**
     * Whether the caller sees the exception depends on the handler: it propagates only if accept
     * throws.
     */
    public final void handleIoError(IOException e) throws IOException {
        errorHandler.accept(e);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized void mark(int readLimit) {
        if (this.in != null) {
            this.in.mark(readLimit);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean markSupported() {
        return this.in != null && this.in.markSupported();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int read() throws IOException {
        try {
            int value = this.in.read();
            this.onBytesRead(value != -1 ? 1 : -1);
            return value;
        } catch (IOException e) {
            this.handleIoError(e);
            // A swallowed error looks to the caller like the end of the stream.
            return -1;
        }
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public int read(byte[] buffer) throws IOException {
        try {
            byte[] empty = IoUtils.EMPTY_BYTE_ARRAY;
            int count = this.in.read(buffer);
            // The count is passed through unchanged, so the hook can see 0 as well as -1.
            this.onBytesRead(count);
            return count;
        } catch (IOException e) {
            this.handleIoError(e);
            return -1;
        }
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        try {
            int count = this.in.read(buffer, offset, length);
            this.onBytesRead(count);
            return count;
        } catch (IOException e) {
            this.handleIoError(e);
            return -1;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized void reset() throws IOException {
        try {
            this.in.reset();
        } catch (IOException e) {
            this.handleIoError(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public long skip(long count) throws IOException {
        try {
            return this.in.skip(count);
        } catch (IOException e) {
            this.handleIoError(e);
            return 0L;
        }
    }


}
