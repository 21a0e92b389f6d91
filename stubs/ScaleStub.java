/*
 * ScaleStub: a stand-in for the weighing scale (a device) that the Pesaje screen reads over TCP.
 * It is not part of the app. It listens on a TCP port of this machine and sends every client a
 * frame every 200 ms, built in one of the string formats of src/main/res/raw/conexiones.json
 * (chosen by its IdConfig) from the weights given on the command line, in turn.
 *
 *   java stubs/ScaleStub.java [--port 4001] [--format 1] [--every 3] [--conexiones FILE] WEIGHT...
 *
 * WEIGHT is NET[/TARE][m][t]: the net weight, the tare (gross = net + tare), "m" while the
 * weight moves, "t" for a manual tare; e.g. 12.5  -3  10/2.5  10/2.5m  10/2.5t. Each weight is
 * sent for --every seconds (default 3), then the next one, round and round. Without weights it
 * sends 0. In the app, a Balanza with ip 127.0.0.1, this port and the same format reads it
 * (under an Android emulator the host is 10.0.2.2). Stop it with Ctrl+C.
 */

import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScaleStub {

    /** One weight as the command line gives it. */
    record Weight(double net, double tare, boolean moving, boolean manualTare) {
        static Weight parse(String spec) {
            String s = spec.toLowerCase(Locale.ROOT);
            boolean moving = false, manual = false;
            while (s.endsWith("m") || s.endsWith("t")) {
                if (s.endsWith("m")) moving = true; else manual = true;
                s = s.substring(0, s.length() - 1);
            }
            String[] parts = s.split("/");
            double net = Double.parseDouble(parts[0]);
            double tare = parts.length > 1 ? Double.parseDouble(parts[1]) : 0;
            return new Weight(net, tare, moving, manual);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = 4001;
        int formatId = 1;
        double every = 3;
        Path conexiones = Path.of("src/main/res/raw/conexiones.json");
        List<Weight> weights = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--port" -> port = Integer.parseInt(args[++i]);
                case "--format" -> formatId = Integer.parseInt(args[++i]);
                case "--every" -> every = Double.parseDouble(args[++i]);
                case "--conexiones" -> conexiones = Path.of(args[++i]);
                default -> weights.add(Weight.parse(args[i]));
            }
        }
        if (weights.isEmpty()) weights.add(new Weight(0, 0, false, false));
        Map<String, String> format = readFormat(conexiones, formatId);
        if (!"string".equals(format.get("Tipo"))) {
            throw new IllegalArgumentException("Format " + formatId + " is " + format.get("Tipo") + ": the stub sends framed strings only");
        }
        long start = System.currentTimeMillis();
        long period = (long) (every * 1000);
        List<Weight> turn = List.copyOf(weights);
        try (ServerSocket server = new ServerSocket(port)) {
            System.out.println("ScaleStub: format " + formatId + " (" + format.get("Nombre") + ") on port " + server.getLocalPort() + ", weights " + weights);
            while (true) {
                Socket client = server.accept();
                System.out.println("ScaleStub: client " + client.getRemoteSocketAddress());
                Thread t = new Thread(() -> serve(client, format, turn, start, period));
                t.setDaemon(true);
                t.start();
            }
        }
    }

    static void serve(Socket client, Map<String, String> format, List<Weight> weights, long start, long period) {
        try (client; OutputStream out = client.getOutputStream()) {
            client.setTcpNoDelay(true);
            while (true) {
                int index = (int) ((System.currentTimeMillis() - start) / Math.max(1, period) % weights.size());
                out.write(frame(format, weights.get(index)));
                out.flush();
                Thread.sleep(200);
            }
        } catch (IOException | InterruptedException e) {
            System.out.println("ScaleStub: client gone (" + e.getMessage() + ")");
        }
    }

    /** The frame of a weight: the inverse of the app's FrameParser.parseFrame. */
    static byte[] frame(Map<String, String> f, Weight w) {
        int start = num(f, "Car_Inic"), end = num(f, "Car_Fin"), motionChar = num(f, "Car_Mov");
        int motionBit = num(f, "Mov"), signBit = num(f, "Sig"), manualMask = num(f, "Flag_TaraManual");
        boolean binary = bool(f, "EstadoBinario"), decimals = bool(f, "CadenaConPuntoDec");
        boolean signInStatus = binary && signBit != 0;
        int status = (w.moving() && motionBit != 0 ? 1 << motionBit : 0)
                | (w.manualTare() ? manualMask : 0)
                | (signInStatus && w.net() < 0 ? 1 << signBit : 0);
        double net = signInStatus ? Math.abs(w.net()) : w.net();
        if (bool(f, "LongVariable")) {
            String text = String.format(Locale.ROOT, "%10s kg", number(net, decimals, 10))
                    + (w.moving() && motionChar != 0 ? " " + (char) motionChar : "");
            StringBuilder b = new StringBuilder();
            if (start != 0) b.append((char) start);
            b.append(text).append((char) end);
            return b.toString().getBytes(StandardCharsets.ISO_8859_1);
        }
        int length = num(f, "Long_Cadena");
        char[] c = new char[length];
        Arrays.fill(c, ' ');
        boolean[] used = new boolean[length];
        if (start != 0) { c[0] = (char) start; used[0] = true; }
        c[length - 1] = (char) end;
        used[length - 1] = true;
        put(c, used, num(f, "Pos_Neto"), num(f, "Long_Neto"), number(net, decimals, num(f, "Long_Neto")));
        put(c, used, num(f, "Pos_Tara"), num(f, "Long_Tara"), number(w.tare(), decimals, num(f, "Long_Tara")));
        put(c, used, num(f, "Pos_Bruto"), num(f, "Long_Bruto"), number(w.net() + w.tare(), decimals, num(f, "Long_Bruto")));
        int statusPos = num(f, "Pos_Estado"), statusLength = num(f, "Long_Estado");
        if (binary) {
            c[statusPos] = (char) (0x20 | status);
            used[statusPos] = true;
        } else if (statusLength > 0) {
            put(c, used, statusPos, statusLength, String.valueOf(status));
        }
        if (motionChar != 0 && w.moving()) {
            int at = statusPos < length && !used[statusPos] ? statusPos : 0;
            while (used[at]) at++;
            c[at] = (char) motionChar;
        }
        return new String(c).getBytes(StandardCharsets.ISO_8859_1);
    }

    /** Writes text right-aligned in its field; fields written later may overwrite it. */
    static void put(char[] c, boolean[] used, int pos, int len, String text) {
        if (len <= 0) return;
        String s = String.format("%" + len + "s", text);
        s = s.substring(s.length() - len);
        for (int i = 0; i < len && pos + i < c.length; i++) {
            c[pos + i] = s.charAt(i);
            used[pos + i] = true;
        }
    }

    /** The weight as text of at most width characters: up to 3 decimals, or a whole number. */
    static String number(double v, boolean decimals, int width) {
        for (int d = decimals ? 3 : 0; d > 0; d--) {
            String s = String.format(Locale.ROOT, "%." + d + "f", v);
            if (s.length() <= width) return s;
        }
        return String.valueOf(Math.round(v));
    }

    static int num(Map<String, String> f, String key) {
        return Integer.parseInt(f.getOrDefault(key, "0"));
    }

    static boolean bool(Map<String, String> f, String key) {
        return Boolean.parseBoolean(f.get(key));
    }

    /** The object of conexiones.json with that IdConfig, as key to value text. */
    static Map<String, String> readFormat(Path file, int id) throws IOException {
        String json = Files.readString(file, StandardCharsets.UTF_8);
        Matcher object = Pattern.compile("\\{([^{}]*)}").matcher(json);
        Pattern pair = Pattern.compile("\"(\\w+)\"\\s*:\\s*(?:\"([^\"]*)\"|([-\\w.]+))");
        while (object.find()) {
            Map<String, String> map = new HashMap<>();
            Matcher m = pair.matcher(object.group(1));
            while (m.find()) map.put(m.group(1), m.group(2) != null ? m.group(2) : m.group(3));
            if (String.valueOf(id).equals(map.get("IdConfig"))) return map;
        }
        throw new IllegalArgumentException("No format " + id + " in " + file);
    }
}
