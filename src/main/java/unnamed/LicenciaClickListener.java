/*
 * Routes clicks from the licence screen's buttons by the kind number given at construction, and
 * each path ends in a LicenciaFragment call or an Intent. The request path builds key=value text
 * from the form and posts it over HTTP on a new thread. It then hands the answer back to the main
 * thread, where codes go to the fragment's checkCodes and anything else becomes an alert. The
 * fragment's binding must be live when a click arrives, because the request text is read from its
 * inputs.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import ar.com.beldatec.pesar.R;
import ar.com.beldatec.pesar.ui.licencia.LicenciaFragment;

import com.journeyapps.barcodescanner.ScanOptions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Buttons of the licence screen: 0 opens the codes dialog, 1 sends the activation request to the
 * licence server, 2 picks a file of codes, 3 scans a QR code, 4 shares the activation request.
 */
public final class LicenciaClickListener implements View.OnClickListener {
    public final LicenciaFragment fragment;
    /**
     * Any value outside 0–3 takes the default branch and shares the request, so 4 itself is never
     * checked.
     */
    public final int kind;

    public LicenciaClickListener(LicenciaFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                fragment.showEditDialog();
                break;
            case 1:
                solicitar();
                break;
            case 2:
                fragment.pickFileLauncher.launch("*/*");
                break;
            case 3:
                fragment.scanLauncher.launch(new ScanOptions()
                        .setDesiredBarcodeFormats(ScanOptions.QR_CODE)
                        .setPrompt(fragment.getString(R.string.licencia_escanear_aviso)));
                break;
            default:
                // The shared text is the same request that solicitar would POST, built fresh from
                // the current inputs.
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, solicitud(fragment));
                fragment.startActivity(Intent.createChooser(send, fragment.getString(R.string.licencia_compartir_titulo)));
                break;
        }
    }

    /**
     * The activation request, one "key=value" a line: the product, the form's SOS, razón social
     * and estación, and this device's id, which the licence must carry.
     */
    public static String solicitud(LicenciaFragment fragment) {
        // Each value is trimmed, so an SOS typed as " 12 " is sent as "sos=12"; every line, the
        // last one included, ends in a newline.
        return "producto=QuickPesar\n"
                + "sos=" + String.valueOf(fragment.binding.inputSos.getText()).trim() + "\n"
                + "razonSocial=" + String.valueOf(fragment.binding.inputRazonSocial.getText()).trim() + "\n"
                + "estacion=" + String.valueOf(fragment.binding.inputEstacion.getText()).trim() + "\n"
                + "equipo=" + DeviceUtils.idEquipo(fragment.requireContext()) + "\n";
    }

    /**
     * POSTs the request to the licence server, whose address is the setting Prefs
     * "licencia_servidor" (without it the server cannot be reached), off the main thread while a
     * progress dialog shows. The answer has the lines "mensaje=..." and "codigos=..."; its codes go
     * through checkCodes, else its message is shown.
     */
    private void solicitar() {
        // The server address and the request text are read here on the main thread, before the
        // worker starts, because views may only be touched on that thread.
        Context context = fragment.requireContext();
        String servidor = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE)
                .getString("licencia_servidor", null);
        String solicitud = solicitud(fragment);
        fragment.binding.btnSolicitar.setEnabled(false);
        // Indeterminate and not cancelable, so the user waits until the answer arrives or a
        // timeout ends the request.
        ProgressDialog progress = ProgressDialog.show(context, null, context.getString(R.string.licencia_solicitud_enviando), true, false);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String respuesta;
            try {
                respuesta = enviar(servidor, solicitud);
            } catch (IOException | RuntimeException e) {
                Log.e("LicenciaFragment", "Solicitud de licencia: " + e);
                // Any failure, including a missing server setting (new URL(null) throws
                // MalformedURLException), becomes null, which mostrar shows as the generic request
                // error.
                respuesta = null;
            }
            // A final copy is needed for the lambda, because respuesta is assigned in two
            // branches.
            String answer = respuesta;
            // The result goes back through a main-looper Handler because mostrar works with
            // dialogs and views.
            main.post(() -> mostrar(progress, answer));
        }).start();
    }

    private void mostrar(ProgressDialog progress, String respuesta) {
        // When LicenciaFragment.dismissProgress returns false, nothing more happens: no alert and
        // no code check.
        if (!LicenciaFragment.dismissProgress(fragment, progress)) return;
        if (respuesta == null) {
            fragment.showAlert(fragment.getString(R.string.licencia_solicitud_error), false);
            return;
        }
        String mensaje = "";
        String codigos = "";
        // Lines may end in \n or \r\n. For a repeated key the last line wins, and substring(8)
        // drops the eight-character prefix, so "codigos=AB CD" gives "AB CD".
        for (String linea : respuesta.split("\r?\n")) {
            if (linea.startsWith("mensaje=")) mensaje = linea.substring(8);
            if (linea.startsWith("codigos=")) codigos = linea.substring(8);
        }
        // Codes take precedence, so an answer with both keys never shows its message; with neither
        // key, an alert with empty text is shown.
        if (!codigos.trim().isEmpty()) {
            fragment.checkCodes(codigos);
        } else {
            fragment.showAlert(mensaje, false);
        }
    }

    /**
     * Runs on the worker thread; the 15 s connect and 30 s read timeouts bound how long each wait
     * keeps the dialog up.
     */
    private static String enviar(String servidor, String solicitud) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(servidor).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(solicitud.getBytes(StandardCharsets.UTF_8));
            }
            // Any status outside 200–299 throws. For example, 404 / 100 gives 4 and throws, while
            // 204 gives 2 and goes on to read a possibly empty body.
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                // Collects the body in 4 KB chunks until read returns -1, then decodes it whole as
                // UTF-8, so a multibyte character split across chunks still decodes correctly.
                for (int read; (read = in.read(chunk)) != -1; ) {
                    body.write(chunk, 0, read);
                }
                return body.toString(StandardCharsets.UTF_8.name());
            }
        } finally {
            // Runs after failures too, so the connection is released on every path.
            connection.disconnect();
        }
    }
}
