package unnamed;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.FrameParser.BufferCursor;
import unnamed.FrameParser.ParsedFrame;

/**
 * One connection to a scale: the bytes its TcpClient receives are gathered in a 1024-byte buffer
 * and read as frames of its FrameFormat; each frame's reading goes to the observer, and a reading
 * with no frame for 10 seconds is replaced by "no reading".
 */
public final class ScaleConnection {
    public final byte[] buffer = new byte[1024];
    public final BufferCursor position = new BufferCursor();
    public FrameFormat frameFormat;
    public TcpClient client;
    /** Receives the readings; may be null. */
    public StatusHolder observer;
    /** Told when an established connection is lost. */
    public Runnable listener;
    public Timer timeoutTimer;

    /** Empties the buffer. */
    public void clear() {
        synchronized (buffer) {
            position.count = 0;
        }
    }

    /**
     * Drops the head of the buffer up to where a frame may start, when the head cannot start one;
     * false when there is nothing to drop (empty, or a frame still arriving).
     */
    public boolean advance() {
        synchronized (buffer) {
            int count = position.count;
            if (count <= 0 || FrameParser.frameEnd(buffer, count, frameFormat) == -1) {
                return false;
            }
            int next = 1;
            if (frameFormat.startChar != 0) {
                while (next < count && buffer[next] != frameFormat.startChar) next++;
            } else {
                // Without a start character the next frame begins after an end character.
                while (next < count && buffer[next - 1] != frameFormat.endChar) next++;
            }
            FrameParser.drop(buffer, position, next);
            return true;
        }
    }

    /** Starts over: empty buffer, no timeout pending. */
    public void resetState() {
        clear();
        cancelTimeout();
    }

    /** Closes the connection and shows no reading. */
    public void stop() {
        TcpClient current = client;
        if (current != null) {
            current.stop();
        }
        cancelTimeout();
        updateState(false, false);
    }

    private void cancelTimeout() {
        Timer timer = timeoutTimer;
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timeoutTimer = null;
        }
    }

    /**
     * When resetState is true the reader is only cleared and nothing is posted. Otherwise an empty
     * WeightReading is posted if an observer is set, and on success the listener is notified; the
     * listener must then be non-null.
     */
    public void updateState(boolean resetState, boolean success) {
        if (resetState) {
            clear();
        }
        if (!resetState) {
            StatusHolder observer = this.observer;
            if (observer != null){
                observer.state.postValue(new WeightReading());
            }
        }
        if (!resetState && success) {
            listener.run();
        }
    }

    public void processIncomingBytes(byte[] data) {
        ParsedFrame frame  = null;
        // Appending and parsing happen under the buffer's lock so concurrent callers cannot
        // interleave writes into the same buffer.
        synchronized (buffer) {
            // Keep only the newest 512 bytes of oversized input; drop the buffer when it would overflow.
            if (data.length >= 1024) {
                clear();
                data = Arrays.copyOfRange(data, data.length - 512, data.length);
            } else if (position.count + data.length > 1024) {
                clear();
            }
            System.arraycopy(data, 0, buffer, position.count, data.length);
            position.count += data.length;
            // At most 32 parse attempts per call bound the work done under the lock. Only the last
            // frame parsed in this call is reported.
            for (int i = 0; i < 32; i++) {
                int countBefore = position.count;
                if (countBefore <= 0) {
                    break;
                }
                ParsedFrame candidate = new ParsedFrame();
                if (FrameParser.parseFrame(buffer, position, frameFormat, candidate)) {
                    frame = candidate;
                } else if (position.count == countBefore && !advance()) {
                    break;
                }
            }
        }
        // The reading is posted and the timer replaced after the lock is released.
        if (frame != null) {
            StatusHolder observer = this.observer;
            if (observer != null) {
                // The sixth argument is true when either format option is non-zero.
                WeightReading reading = new WeightReading(true, frame.net, frame.stable, frame.gross, frame.tare, frameFormat.grossLength != 0 || frameFormat.tareLength != 0, frame.manualTare);
                observer.state.postValue(reading);
            }
            // Each frame restarts the 10-second timeout. The previous timer is cancelled and
            // purged so only one TimeoutTask is pending.
            Timer timer = timeoutTimer;
            if (timer != null) {
                timer.cancel();
                timeoutTimer.purge();
                timeoutTimer = null;
            }
            Timer timer2 = new Timer();
            timeoutTimer = timer2;
            timer2.schedule(new TimeoutTask(this), 10000);
        }
    }

    /** No frame for 10 seconds: no reading. */
    static final class TimeoutTask extends TimerTask {
        private final ScaleConnection reader;

        TimeoutTask(ScaleConnection reader) {
            this.reader = reader;
        }

        @Override
        public void run() {
            reader.updateState(false, false);
        }
    }
}
