package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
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

    public static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toString(StandardCharsets.UTF_8.name());
    }
}
