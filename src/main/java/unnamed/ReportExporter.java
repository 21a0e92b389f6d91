package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import ar.com.beldatec.pesar.R;

/**
 * The report ticket: the HTML template in use (the one defined in Configuración, else the app's
 * template.html) with each {{key}} replaced by the report's value, printed, saved or shared.
 */
public final class ReportExporter {
    public final Activity activity;
    /**
     * The tickets' pages while they load: Android's print guide keeps a reference to the WebView
     * until its adapter reaches the PrintManager, else the page may be collected and never print.
     */
    private static final Set<WebView> LOADING = new HashSet<>();

    public ReportExporter(Activity activity) {
        this.activity = activity;
    }

    /** The template in use with the values filled in; a key with no value leaves an empty text. */
    public String fill(Map<String, String> dict) throws IOException {
        String templateName = ResourceUtils.getTemplateFileName(activity);
        File custom = templateName == null || templateName.isEmpty() ? null : new File(activity.getFilesDir(), templateName);
        String html;
        try (InputStream in = custom != null && custom.exists() ? new FileInputStream(custom) : activity.getResources().openRawResource(R.raw.template)) {
            html = ResourceUtils.read(in);
        }
        for (Map.Entry<String, String> e : dict.entrySet()) {
            html = html.replace("{{" + e.getKey() + "}}", e.getValue() != null ? e.getValue() : "");
        }
        return html.replaceAll("\\{\\{[^}]*\\}\\}", "");
    }

    /** Prints the ticket through Android's print service; errors reach the listener. */
    public void print(String title, Map<String, String> dict, String fileName, MessageListener listener) {
        try {
            String html = fill(dict);
            WebView webView = new WebView(activity);
            LOADING.add(webView);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    LOADING.remove(view);
                    try {
                        PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
                        printManager.print(title, view.createPrintDocumentAdapter(fileName), new PrintAttributes.Builder().build());
                    } catch (RuntimeException ex) {
                        listener.showMessage("Error al imprimir: " + ex.getMessage());
                    }
                }
            });
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        } catch (IOException | RuntimeException ex) {
            listener.showMessage("Error al imprimir: " + ex.getMessage());
        }
    }

    /** Saves the filled ticket to Downloads as fileName.html and returns where it went. */
    public Uri download(Map<String, String> dict, String title, String fileName) throws IOException {
        return ResourceUtils.saveToDownloads(activity, fileName + ".html", "text/html", fill(dict).getBytes(StandardCharsets.UTF_8));
    }

    /** Offers the filled ticket to other apps. */
    public void share(Map<String, String> dict, String title, String fileName) throws IOException {
        File dir = new File(activity.getCacheDir(), "reportes");
        dir.mkdirs();
        File file = new File(dir, fileName + ".html");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(fill(dict).getBytes(StandardCharsets.UTF_8));
        }
        Uri uri = FileProvider.getUriForFile(activity, "ar.com.beldatec.pesar.provider", file);
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/html")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(send, title));
    }
}
