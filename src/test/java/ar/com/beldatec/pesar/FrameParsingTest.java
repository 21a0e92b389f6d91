package ar.com.beldatec.pesar;

import static ar.com.beldatec.pesar.TestUtil.app;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import ar.com.beldatec.pesar.balanza.ConnStringJson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import unnamed.FrameFormat;
import unnamed.ResourceUtils;
import unnamed.ScaleConnection;
import unnamed.StatusHolder;
import unnamed.WeightReading;

/** Frames of the formats of conexiones.json, read as the scale connection receives them. */
@RunWith(RobolectricTestRunner.class)
public class FrameParsingTest {
    private static final char STX = 2, ETX = 3, LF = 10, CR = 13;
    private ScaleConnection connection;

    @After
    public void tearDown() {
        if (connection != null) connection.stop();
    }

    /** A connection reading the format with that IdConfig, set up as BalanzaConnectionManager does. */
    private ScaleConnection open(int idConfig) {
        ConnStringJson c = ResourceUtils.parseConnections(ResourceUtils.loadJson(R.raw.conexiones, app(), "conexiones.json"))
                .stream().filter(x -> x.idConfig == idConfig).findFirst().get();
        FrameFormat f = new FrameFormat();
        f.startChar = c.car_Inic; f.endChar = c.car_Fin; f.motionChar = c.car_Mov;
        f.grossPosition = c.pos_Bruto; f.statusPosition = c.pos_Estado; f.netPosition = c.pos_Neto; f.tarePosition = c.pos_Tara;
        f.grossLength = c.long_Bruto; f.frameLength = c.long_Cadena; f.statusLength = c.long_Estado; f.netLength = c.long_Neto;
        f.tareLength = c.long_Tara; f.variableLength = c.longVariable; f.motion = c.mov; f.manualTareFlag = c.flag_TaraManual;
        f.sign = c.sig; f.binaryStatus = c.estadoBinario; f.decimalPoint = c.cadenaConPuntoDec;
        if (connection != null) connection.stop();
        connection = new ScaleConnection();
        connection.frameFormat = f;
        connection.observer = new StatusHolder();
        return connection;
    }

    private WeightReading receive(String... chunks) {
        for (String chunk : chunks) connection.processIncomingBytes(chunk.getBytes(StandardCharsets.ISO_8859_1));
        shadowOf(Looper.getMainLooper()).idle();
        return connection.observer.state.getValue();
    }

    /** A fixed-length frame: spaces, the start and end characters, and texts at their positions. */
    private static String fixed(int length, char start, char end, Object... posText) {
        char[] c = new char[length];
        Arrays.fill(c, ' ');
        if (start != 0) c[0] = start;
        c[length - 1] = end;
        for (int i = 0; i < posText.length; i += 2) {
            String t = (String) posText[i + 1];
            t.getChars(0, t.length(), c, (Integer) posText[i]);
        }
        return new String(c);
    }

    private static void assertReading(WeightReading r, double net, boolean stable) {
        assertTrue(r.hasReading);
        assertEquals(net, r.weight, 1e-9);
        assertEquals(stable, r.stable);
    }

    @Test
    public void fixedNetOnlyWithMotionCharacterAndSignInTheText() {
        open(1); // Beldatec F0: 14 characters, net 3..10, 'M' while moving
        WeightReading r = receive(fixed(14, STX, ETX, 3, "  12.500"));
        assertReading(r, 12.5, true);
        assertFalse(r.detailed);
        assertReading(receive(fixed(14, STX, ETX, 1, "M", 3, "  -7.250")), -7.25, false);

        open(7); // Aries repeater: net 1..10, ends with CR
        assertReading(receive(fixed(14, STX, CR, 1, "    31.005", 11, "M")), 31.005, false);
    }

    @Test
    public void grossTareNetWithStatusBits() {
        open(3); // Beldatec F2: gross 13, tare 25, net 37, status 49 (motion bit 4, manual tare 32)
        WeightReading r = receive(fixed(62, STX, ETX, 13, "    12.500", 25, "     2.500", 37, "    10.000", 49, "        48"));
        assertReading(r, 10, false);
        assertTrue(r.detailed);
        assertEquals(12.5, r.gross, 1e-9);
        assertEquals(2.5, r.tare, 1e-9);
        assertTrue(r.manualTare);
        r = receive(fixed(62, STX, ETX, 13, "    12.500", 25, "     2.500", 37, "    10.000", 49, "         0"));
        assertReading(r, 10, true);
        assertFalse(r.manualTare);

        open(2); // Beldatec F1: net and status only
        assertReading(receive(fixed(38, STX, ETX, 13, "     8.000", 25, "        16")), 8, false);
    }

    @Test
    public void variableLengthWithMotionCharacter() {
        open(4); // Ohaus: from LF to CR, '?' while moving
        assertReading(receive(LF + "     1.250 kg ?" + CR), 1.25, false);
        assertReading(receive(LF + "     1.300 kg" + CR), 1.3, true);
    }

    @Test
    public void binaryStatusWithSignAndMotionBits() {
        open(8); // LTI/EL05: no start character, status byte first (sign bit 4, motion bit 3), whole numbers
        assertReading(receive(fixed(9, (char) 0, CR, 0, "\u0030", 1, "   125")), -125, true);
        assertReading(receive(fixed(9, (char) 0, CR, 0, "\u0028", 1, "   125")), 125, false);

        open(9); // Moretti: status byte at 2 (sign bit 1, motion bit 3), net and tare: gross = net + tare
        WeightReading r = receive(fixed(18, STX, LF, 2, "\u0020", 4, "   340", 10, "    20"));
        assertReading(r, 340, true);
        assertTrue(r.detailed);
        assertEquals(360, r.gross, 1e-9);
        assertEquals(20, r.tare, 1e-9);
        assertReading(receive(fixed(18, STX, LF, 2, "\u002a", 4, "     5", 10, "     0")), -5, false);
    }

    @Test
    public void splitJoinedAndGarbledFrames() {
        open(1);
        String first = fixed(14, STX, ETX, 3, "   1.000"), second = fixed(14, STX, ETX, 3, "   2.000");
        // a frame split over two reads is read once it is whole
        assertFalse(receive(first.substring(0, 6)).hasReading);
        assertReading(receive(first.substring(6)), 1, true);
        // two frames in one read: the last one is the reading
        assertReading(receive(first + second), 2, true);
        // garbage, a cut frame and a frame with a wrong end before a good one
        assertReading(receive("xx" + ETX + "9 9" + first.substring(0, 5) + fixed(14, STX, 'x', 3, "   4.000") + second.replace("2.000", "3.000")), 3, true);

        open(8); // without a start character the reader finds the frame after an end character
        assertReading(receive("123" + CR + fixed(9, (char) 0, CR, 0, " ", 1, "    42")), 42, true);
    }
}
