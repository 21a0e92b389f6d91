package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ar.com.beldatec.pesar.balanza.ConnStringJson;

/** The app's files and raw resources: texts, the print template in use, the connection formats. */
public final class ResourceUtils {
    private ResourceUtils() {}

    public static Locale getLocale(Context ctx) {
        return ctx.getResources().getConfiguration().getLocales().get(0);
    }

    /** The text of a raw resource, as the given locale resolves it. */
    public static String resolveString(int rawId, Context ctx, Locale locale) throws IOException {
        Configuration conf = new Configuration(ctx.getResources().getConfiguration());
        conf.setLocale(locale);
        try (InputStream in = ctx.createConfigurationContext(conf).getResources().openRawResource(rawId)) {
            return read(in).trim();
        }
    }

    /** Name of the custom print template kept in the app's files, or null when none was defined. */
    public static String getTemplateFileName(Context ctx) {
        return ctx.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getString("template_file", null);
    }

    /** The imported file of that name in the app's files when there is one, else the raw resource. */
    public static String loadJson(int rawId, Context ctx, String fileName) {
        File file = new File(ctx.getFilesDir(), fileName);
        try (InputStream in = file.exists() ? new FileInputStream(file) : ctx.getResources().openRawResource(rawId)) {
            return read(in);
        } catch (IOException e) {
            return "";
        }
    }

    /** The connection formats of a conexiones.json text; an unreadable text gives none. */
    public static List<ConnStringJson> parseConnections(String json) {
        try {
            List<ConnStringJson> list = new Gson().fromJson(json, new TypeToken<List<ConnStringJson>>() {}.getType());
            return list != null ? list : new ArrayList<>();
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }

    /**
     * "conexiones" for a list of connection formats (each with IdConfig, Tipo and Nombre), else "".
     */
    public static String getJsonType(String text) {
        try {
            JsonElement root = JsonParser.parseString(text);
            if (!root.isJsonArray() || root.getAsJsonArray().isEmpty()) return "";
            for (JsonElement e : root.getAsJsonArray()) {
                if (!e.isJsonObject() || !e.getAsJsonObject().has("IdConfig")
                        || !e.getAsJsonObject().has("Tipo") || !e.getAsJsonObject().has("Nombre")) return "";
            }
            return parseConnections(text).isEmpty() ? "" : "conexiones";
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Saves the bytes to Downloads under that name (through MediaStore from Android 10) and returns where they went. */
    public static Uri saveToDownloads(Context ctx, String name, String mimeType, byte[] bytes) throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Downloads.DISPLAY_NAME, name);
            values.put(MediaStore.Downloads.MIME_TYPE, mimeType);
            values.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
            Uri uri = ctx.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            if (uri == null) throw new IOException("No se pudo crear " + name);
            try (OutputStream out = ctx.getContentResolver().openOutputStream(uri)) {
                out.write(bytes);
            }
            return uri;
        }
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return Uri.fromFile(file);
    }

    public static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toString(StandardCharsets.UTF_8.name());
    }
}
