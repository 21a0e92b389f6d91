/*
 * Runs one socket connection on a daemon thread and forwards received bytes to its
 * ScaleConnection. With resetState true, updateState only empties the buffer. The final
 * updateState(false, established) posts "no reading" and runs the connection's listener only if
 * the link was established. The callback must be set before connect.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A socket client on its own thread: connects to the scale's ip and port, hands every received
 * byte to its ScaleConnection and reports the connection (updateState(true, ...)) and its end
 * (updateState(false, whether it had been established)) unless it was stopped.
 */
public final class TcpClient {
    public final String ip;
    public final int puerto;
    public final AtomicBoolean connected = new AtomicBoolean();
    private final AtomicBoolean running = new AtomicBoolean();
    public ScaleConnection callback;
    private volatile Socket socket;

    public TcpClient(String ip, int puerto) {
        this.ip = ip;
        this.puerto = puerto;
    }

    public void connect() {
        // Only the first call starts a thread; later calls are ignored while a run is active.
        if (!running.compareAndSet(false, true)) {
            return;
        }
        Thread thread = new Thread(this::run, "TcpClient " + ip + ":" + puerto);
        thread.setDaemon(true);
        thread.start();
    }

    public void stop() {
        // Cleared first so the finally block sees false and skips the end report; closing the
        // socket unblocks a pending connect or read.
        running.set(false);
        Socket current = socket;
        if (current != null) {
            try {
                current.close();
            } catch (IOException ignored) {
                // closing anyway
            }
        }
    }

    private void run() {
        boolean established = false;
        try (Socket s = new Socket()) {
            socket = s;
            // Waits at most 5000 ms to connect.
            s.connect(new InetSocketAddress(ip, puerto), 5000);
            // stop() may have been called while connecting; in that case the run ends without
            // reporting a connection.
            if (!running.get()) {
                return;
            }
            connected.set(true);
            established = true;
            callback.updateState(true, true);
            InputStream in = s.getInputStream();
            byte[] data = new byte[1024];
            for (int n; running.get() && (n = in.read(data)) != -1; ) {
                // Copied because data is reused on the next read and the connection may keep the
                // array.
                callback.processIncomingBytes(Arrays.copyOf(data, n));
            }
        } catch (IOException | RuntimeException e) {
            // A socket closed by stop() also ends up here.
            Log.d("TcpClient", ip + ":" + puerto + ": " + e);
        } finally {
            connected.set(false);
            socket = null;
            // True only when not stopped, so a deliberate stop is reported by stop() itself and
            // not a second time here.
            if (running.getAndSet(false)) {
                callback.updateState(false, established);
            }
        }
    }
}
