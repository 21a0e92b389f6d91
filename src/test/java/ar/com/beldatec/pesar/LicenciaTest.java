/*
 * Tests the licence screen under Robolectric through each way a code can reach it: typed or pasted
 * into the codes dialog, read from a picked file, scanned as a QR code, or returned by the licence
 * server in answer to a request. Every code in these tests comes from token, with this device's id
 * and a signature of the accepted length that does not verify. Each check therefore ends in a
 * refusal, and the tests compare the message shown in the newest alert dialog. They also check the
 * trial status texts, that the request form is kept across visits and restarts, and the text sent
 * to the server or shared.
 */
package ar.com.beldatec.pesar;

import static ar.com.beldatec.pesar.TestUtil.app;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import ar.com.beldatec.pesar.ui.licencia.LicenciaFragment;
import ar.com.beldatec.pesar.ui.pesaje.PesajeFragment;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.DeviceUtils;

@RunWith(RobolectricTestRunner.class)
public class LicenciaTest {
    /**
     * Shown when a code is well formed but its signature does not verify.
     */
    private static final String BAD_SIGNATURE = "El código no tiene una firma válida";
    /**
     * Shown when the text holds nothing of a valid code form.
     */
    private static final String INVALID_DATA = "El texto no contiene un código de licencia válido";

    /** A well-formed licence for this device whose signature is not the issuer's. */
    private static String unsigned() {
        return token(365);
    }

    /**
     * Builds a code as the unpadded base64url of a JSON payload, a dot, and the unpadded base64url
     * of a 64-byte signature. days goes into the d field, so changing it alters the signed
     * content. The q field carries this device's id.
     */
    private static String token(int days) {
        String payload = "{\"p\":\"QuickPesar\",\"v\":1,\"s\":\"4711\",\"e\":\"2\",\"r\":\"Acopio Sur\",\"d\":" + days + ","
                + "\"f\":\"2025-01-01\",\"q\":\"" + DeviceUtils.idEquipo(app()) + "\",\"i\":7}";
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        // The signature is 64 bytes, the length the parser accepts; refusalMessages shows that a
        // shorter signature yields INVALID_DATA instead of BAD_SIGNATURE.
        return b64.encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + "." + b64.encodeToString(new byte[64]);
    }

    private static LicenciaFragment open(MainActivity activity) {
        return TestUtil.open(activity, R.id.nav_licencia);
    }

    private static AlertDialog latestDialog() {
        // Draining the looper first makes sure a dialog shown by posted work already exists before
        // the newest one is taken.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String alertMessage() {
        return ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Types the text into the codes dialog and presses Agregar; returns the message shown. */
    private static String addCodes(LicenciaFragment fragment, String text) {
        // Opens the codes dialog and presses its positive button, so the alert read afterwards is
        // the answer to that text.
        fragment.binding.btnPegarCodigos.performClick();
        AlertDialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.editCodigos)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return alertMessage();
    }

    private static void fillForm(LicenciaFragment fragment) {
        // The spaces around the number let the tests check that the stored and sent form is
        // trimmed.
        fragment.binding.inputSos.setText(" 4711 ");
        fragment.binding.inputRazonSocial.setText("Acopio Sur");
        fragment.binding.inputEstacion.setText("2");
    }

    private static void assertRequest(String text) {
        for (String line : new String[]{"producto=QuickPesar", "sos=4711", "razonSocial=Acopio Sur", "estacion=2",
                "equipo=" + DeviceUtils.idEquipo(app())}) {
            // Each field must be followed by a newline, so a value like " 4711 " or 47110 does not
            // pass; the sos line also checks trimming.
            assertTrue(text, text.contains(line + "\n"));
        }
    }

    @Test
    public void subtitleOpensLicenciaWithTrialVersionAndTheFormAsLastTyped() {
        MainActivity activity = TestUtil.launchMain();
        ((Toolbar) activity.findViewById(R.id.toolbar)).performClick();
        // Clicking the toolbar subtitle area makes the licence screen the current fragment.
        LicenciaFragment fragment = TestUtil.current(activity);
        assertEquals("Período de prueba", fragment.binding.textEstado.getText().toString());
        assertEquals("Quedan 90 días de prueba", fragment.binding.textMensajeEstado.getText().toString());
        assertEquals("Producto: QuickPesar", fragment.binding.textLicenciatario.getText().toString());
        assertEquals("1.0", fragment.binding.textVersion.getText().toString());
        assertEquals("No hay licencias cargadas", fragment.binding.textLicencias.getText().toString());
        // The form starts empty on a fresh install.
        assertEquals("", fragment.binding.inputSos.getText().toString());

        // the drawer leaves it; the form is kept (trimmed) for the next visit, also after a restart
        fillForm(fragment);
        // Navigating away stores the form; a new MainActivity then reopens the screen with the
        // trimmed values.
        assertTrue(TestUtil.open(activity, R.id.nav_pesaje) instanceof PesajeFragment);
        LicenciaFragment again = open(TestUtil.launchMain());
        assertEquals("4711", again.binding.inputSos.getText().toString());
        assertEquals("Acopio Sur", again.binding.inputRazonSocial.getText().toString());
        assertEquals("2", again.binding.inputEstacion.getText().toString());
    }

    @Test
    public void pasteDialogPastesClearsAndRefusesThenRefreshes() {
        MainActivity activity = TestUtil.launchMain();
        LicenciaFragment fragment = open(activity);
        fragment.binding.btnPegarCodigos.performClick();
        AlertDialog dialog = latestDialog();
        EditText edit = dialog.findViewById(R.id.editCodigos);
        // An unsigned code is put on the clipboard. Pegar copies it into the field and Limpiar
        // empties it; the second Pegar refills it for the submission below.
        app().getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("licencia", unsigned()));
        dialog.findViewById(R.id.btnPegar).performClick();
        assertEquals(unsigned(), edit.getText().toString());
        dialog.findViewById(R.id.btnLimpiar).performClick();
        assertEquals("", edit.getText().toString());
        dialog.findViewById(R.id.btnPegar).performClick();

        // the trial runs out behind the screen: the check refreshes the screen and the subtitle
        app().getSharedPreferences("licencia", Context.MODE_PRIVATE).edit().putInt("diasPrueba", 0).commit();
        // The trial days were set to 0 just before this submission. After the refusal, both the
        // screen and the toolbar subtitle are expected to show the exhausted trial.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(BAD_SIGNATURE, alertMessage());
        // The refusal alert is titled Licencia rechazada.
        assertEquals("Licencia rechazada", ((TextView) latestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("No hay licencias cargadas", fragment.binding.textLicencias.getText().toString());
        assertEquals("Prueba agotada", fragment.binding.textEstado.getText().toString());
        assertEquals("Período de prueba agotado: active una licencia",
                ((Toolbar) activity.findViewById(R.id.toolbar)).getSubtitle().toString());
    }

    @Test
    public void refusalMessages() {
        LicenciaFragment fragment = open(TestUtil.launchMain());
        // a code whose days were raised: its signature no longer matches
        assertEquals(BAD_SIGNATURE, addCodes(fragment, token(3650)));
        // Empty text, and text made only of separators, both count as holding no code.
        assertEquals(INVALID_DATA, addCodes(fragment, ""));
        assertEquals(INVALID_DATA, addCodes(fragment, " ,;\n "));
        assertEquals(INVALID_DATA, addCodes(fragment, "ABCD-1234"));
        // a signature that is not 64 bytes long
        assertEquals(INVALID_DATA, addCodes(fragment, unsigned().substring(0, unsigned().indexOf('.')) + ".AAAA"));
        // codes separated by spaces, commas or semicolons: the first refusal is the one shown
        assertEquals(INVALID_DATA, addCodes(fragment, "ABCD-1234; " + unsigned()));
        // Here the well-formed code comes first, so its signature refusal is shown even though
        // ABCD-1234 follows.
        assertEquals(BAD_SIGNATURE, addCodes(fragment, unsigned() + ",ABCD-1234"));
        // No refused code is stored.
        assertEquals("No hay licencias cargadas", fragment.binding.textLicencias.getText().toString());
    }

    @Test
    public void loadCodesFromAFile() throws Exception {
        MainActivity activity = TestUtil.launchMain();
        LicenciaFragment fragment = open(activity);
        File file = File.createTempFile("licencia", ".txt");
        // The blank lines around the code show that surrounding whitespace is ignored.
        Files.write(file.toPath(), ("\n" + unsigned() + "\n").getBytes(StandardCharsets.UTF_8));
        assertEquals(BAD_SIGNATURE, pickFile(activity, fragment, Uri.fromFile(file)));

        // only the first 64 KiB are read: a code after them is not seen
        Files.write(file.toPath(), (" ".repeat(65536) + unsigned()).getBytes(StandardCharsets.UTF_8));
        // 65536 spaces fill the first 64 KiB exactly, so the code starts at byte 65536 and is
        // never read.
        assertEquals(INVALID_DATA, pickFile(activity, fragment, Uri.fromFile(file)));

        // A file that does not exist gives the read-failure message.
        assertEquals("No se pudo leer el archivo", pickFile(activity, fragment, Uri.fromFile(new File(file + ".missing"))));
        file.delete();
    }

    /**
     * Presses the file button, checks that a GET_CONTENT picker was started for a result, and
     * answers it with the given uri as if the user had picked it. Returns the message then shown.
     */
    private static String pickFile(MainActivity activity, LicenciaFragment fragment, Uri uri) {
        fragment.binding.btnArchivo.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
        return alertMessage();
    }

    @Test
    public void scanAQrCode() {
        MainActivity activity = TestUtil.launchMain();
        LicenciaFragment fragment = open(activity);
        fragment.binding.btnImportar.performClick();
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        // Scanning starts the scanner's CaptureActivity for a result, and the scanned text comes
        // back under SCAN_RESULT.
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", unsigned()));
        assertEquals(BAD_SIGNATURE, alertMessage());
        // Kept so the test can show that the cancelled scan adds no dialog.
        AlertDialog refusal = latestDialog();

        // a cancelled scan shows nothing
        fragment.binding.btnImportar.performClick();
        scan = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_CANCELED, null);
        // The same dialog is still the newest, so a cancelled scan shows no alert.
        assertSame(refusal, latestDialog());
    }

    @Test
    public void requestALicenceFromTheServer() throws Exception {
        // The handler runs on the server's own thread, so the received body and the reply are
        // passed through atomic references.
        AtomicReference<String> received = new AtomicReference<>();
        // The reply is key=value lines: the mensaje text is what the alert shows, and codigos,
        // empty here, holds the codes.
        AtomicReference<String> answer = new AtomicReference<>("mensaje=Solicitud rechazada\ncodigos=\n");
        // Port 0 lets the system choose a free port; the URL stored under licencia_servidor points
        // the app at it.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/solicitud", exchange -> {
            received.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = answer.get().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        app().getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit()
                .putString("licencia_servidor", "http://127.0.0.1:" + server.getAddress().getPort() + "/solicitud").commit();
        LicenciaFragment fragment = open(TestUtil.launchMain());
        fillForm(fragment);
        try {
            assertEquals("Solicitud rechazada", request(fragment));
            // The fields sent must match what fillForm typed, with the number trimmed.
            assertRequest(received.get());

            // codes in the answer go through the same checks
            answer.set("mensaje=Licencia emitida\ncodigos=" + unsigned() + "\n");
            assertEquals(BAD_SIGNATURE, request(fragment));
        } finally {
            // Stopping the server in finally frees the port even when an assertion fails. The
            // request after it finds nothing listening and shows the contact-failure message.
            server.stop(0);
        }
        assertEquals("No se pudo contactar al servidor de licencias", request(fragment));
    }

    /**
     * The button is disabled while the request runs and enabled again when it ends, so waiting for
     * it ensures the answer's alert is shown before it is read.
     */
    private static String request(LicenciaFragment fragment) throws Exception {
        fragment.binding.btnSolicitar.performClick();
        assertFalse(fragment.binding.btnSolicitar.isEnabled());
        TestUtil.waitFor(() -> fragment.binding.btnSolicitar.isEnabled());
        return alertMessage();
    }

    @Test
    public void shareTheRequest() {
        MainActivity activity = TestUtil.launchMain();
        LicenciaFragment fragment = open(activity);
        fillForm(fragment);
        fragment.binding.btnCompartir.performClick();
        // Sharing wraps a plain-text ACTION_SEND in a chooser; the text carries the same request
        // lines that are sent to the server.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertRequest(send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
