package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads scale frames as a FrameFormat describes them (the string formats of conexiones.json):
 * a fixed-length frame starts with its start character (or at the buffer head when it has none)
 * and has its end character at frameLength - 1; a variable-length frame runs from its start
 * character to the next end character. Weights are the numbers in their fields, the net weight
 * of a variable-length frame is the number in the frame. The weight moves while the motion
 * character is in the frame, or while the motion bit of the status is set; the sign bit makes the
 * net weight negative; the manual-tare bits flag a manual tare. A format without gross but with
 * tare gives gross = net + tare.
 */
public final class FrameParser {
    private static final Pattern DECIMAL = Pattern.compile("([-+]?)\\s*(\\d+(?:[.,]\\d+)?)");
    private static final Pattern WHOLE = Pattern.compile("([-+]?)\\s*(\\d+)");

    private FrameParser() {}

    /** How many bytes of the buffer hold data. */
    public static final class BufferCursor {
        public int count;
    }

    /** What one frame says. */
    public static final class ParsedFrame {
        public double net;
        public double gross;
        public double tare;
        public boolean stable;
        public boolean manualTare;
    }

    /**
     * Reads the frame at the head of the buffer into out and takes it off the buffer. Returns
     * false and leaves the buffer as it is while the frame is not complete or the head is not the
     * start of a frame (see frameEnd); a complete frame that does not read is taken off and gives
     * false.
     */
    public static boolean parseFrame(byte[] buffer, BufferCursor cursor, FrameFormat format, ParsedFrame out) {
        int end = frameEnd(buffer, cursor.count, format);
        if (end < 0) {
            return false;
        }
        String frame = new String(buffer, 0, end + 1, StandardCharsets.ISO_8859_1);
        drop(buffer, cursor, end + 1);
        return read(frame, format, out);
    }

    /**
     * Index of the end character of the frame at the head of the buffer; -1 while it is still
     * arriving, -2 when the head does not start a frame.
     */
    public static int frameEnd(byte[] buffer, int count, FrameFormat format) {
        if (count <= 0) {
            return -1;
        }
        if (format.startChar != 0 && buffer[0] != format.startChar) {
            return -2;
        }
        if (format.variableLength) {
            for (int i = format.startChar != 0 ? 1 : 0; i < count; i++) {
                if (buffer[i] == format.endChar) {
                    return i;
                }
                // Another start before the end: the head frame was cut short.
                if (buffer[i] == format.startChar) {
                    return -2;
                }
            }
            return -1;
        }
        if (format.frameLength <= 0) {
            // Not a framed format (Modbus): nothing reads.
            return -2;
        }
        if (count < format.frameLength) {
            return -1;
        }
        return buffer[format.frameLength - 1] == format.endChar ? format.frameLength - 1 : -2;
    }

    /** Takes the first n bytes off the buffer. */
    public static void drop(byte[] buffer, BufferCursor cursor, int n) {
        System.arraycopy(buffer, n, buffer, 0, cursor.count - n);
        cursor.count -= n;
    }

    static boolean read(String frame, FrameFormat format, ParsedFrame out) {
        Double net = number(format.netLength > 0 ? field(frame, format.netPosition, format.netLength) : frame, format);
        if (net == null) {
            return false;
        }
        long status = 0;
        if (format.binaryStatus) {
            for (int i = 0; i < Math.max(1, format.statusLength) && format.statusPosition + i < frame.length(); i++) {
                status = status << 8 | frame.charAt(format.statusPosition + i);
            }
        } else if (format.statusLength > 0) {
            Double value = number(field(frame, format.statusPosition, format.statusLength), format);
            status = value == null ? 0 : value.longValue();
        }
        double tare = 0;
        if (format.tareLength > 0) {
            Double value = number(field(frame, format.tarePosition, format.tareLength), format);
            if (value == null) {
                return false;
            }
            tare = value;
        }
        if (format.sign != 0 && (status >> format.sign & 1) == 1) {
            net = -Math.abs(net);
        }
        double gross = net + tare;
        if (format.grossLength > 0) {
            Double value = number(field(frame, format.grossPosition, format.grossLength), format);
            if (value == null) {
                return false;
            }
            gross = value;
        }
        boolean moving = format.motionChar != 0
                ? frame.indexOf((char) (format.motionChar & 0xff)) >= 0
                : format.motion != 0 && (status >> format.motion & 1) == 1;
        out.net = net;
        out.gross = gross;
        out.tare = tare;
        out.stable = !moving;
        out.manualTare = format.manualTareFlag != 0 && (status & format.manualTareFlag) != 0;
        return true;
    }

    private static String field(String frame, int position, int length) {
        int from = Math.min(position, frame.length());
        return frame.substring(from, Math.min(from + length, frame.length()));
    }

    /** The last number of the text (fields are right-aligned), or null when it has none. */
    private static Double number(String text, FrameFormat format) {
        Matcher m = (format.decimalPoint ? DECIMAL : WHOLE).matcher(text);
        Double value = null;
        while (m.find()) {
            value = Double.parseDouble(m.group(1) + m.group(2).replace(',', '.'));
        }
        return value;
    }
}
