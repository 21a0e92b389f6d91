package ar.com.beldatec.pesar;

import static ar.com.beldatec.pesar.TestUtil.app;
import static ar.com.beldatec.pesar.TestUtil.inDb;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.room.Room;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import ar.com.beldatec.pesar.balanza.ConnStringJson;
import ar.com.beldatec.pesar.infrastructure.AppDatabase;
import ar.com.beldatec.pesar.infrastructure.entities.Campo;
import ar.com.beldatec.pesar.ui.configuracion.ConfiguracionFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import unnamed.ReportExporter;
import unnamed.ResourceUtils;

@RunWith(RobolectricTestRunner.class)
public class ConfiguracionTest {
    /**
     * Set by open(), which every test calls before using them.
     */
    MainActivity activity;
    ConfiguracionFragment fragment;

    /** Where picked files come from: each URI is a file (the shadow resolver hands out its stream). */
    public static class TestFiles extends ContentProvider {
        /**
         * Static, so it outlives a test; setUp clears it.
         */
        static final Map<Uri, File> files = new LinkedHashMap<>();

        static Uri add(Uri uri, File file) {
            files.put(uri, file);
            // The file is registered twice: in the map, for query's name and size, and with the
            // shadow resolver, so each openInputStream gets a fresh FileInputStream.
            shadowOf(app().getContentResolver()).registerInputStreamSupplier(uri, () -> {
                try {
                    return new FileInputStream(file);
                } catch (IOException e) {
                    // The supplier cannot throw a checked IOException, so it is wrapped.
                    throw new UncheckedIOException(e);
                }
            });
            return uri;
        }

        /**
         * Only query returns data; these overrides are no-op stubs.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }

        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            File file = files.get(uri);
            // One row with display name and size, whatever projection is asked for; after the
            // resize in aTemplateOver50MbIsRefused, enorme.html reports 52428801.
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[] {file.getName(), file.length()});
            return cursor;
        }
    }

    @Before
    public void setUp() {
        AppDatabase.closeInstance();
        TestFiles.files.clear();
        // The authority "picked" matches the URIs built in uri().
        Robolectric.setupContentProvider(TestFiles.class, "picked");
        // Work runs on its own thread rather than the test thread, which is why awaitWork polls.
        WorkManagerTestInitHelper.initializeTestWorkManager(app(),
                new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build());
    }

    @After
    public void tearDown() {
        AppDatabase.closeInstance();
    }

    void open() {
        activity = TestUtil.launchMain();
        fragment = TestUtil.open(activity, R.id.nav_config);
    }

    /** A file the user picks, as a document provider's content URI. */
    static Uri file(String name, String text) throws Exception {
        File file = picked(name);
        // Written as UTF-8 before the URI is registered; an empty text gives a zero-length file.
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return uri(file);
    }

    static File picked(String name) {
        File dir = new File(app().getCacheDir(), "picked");
        dir.mkdirs();
        return new File(dir, name);
    }

    static Uri uri(File file) {
        // The URI carries only the file name, so a second file with the same name replaces the
        // first in the map.
        return TestFiles.add(Uri.parse("content://picked/" + file.getName()), file);
    }

    /** Taps the button and answers the file picker it opens with uri. */
    static void pick(Activity activity, View button, Uri uri) {
        button.performClick();
        // The click must have started an activity for result; this takes that request and fails on
        // any other action.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The reply is RESULT_OK with the picked URI as data, and idling then lets the screen's
        // handling finish before the caller checks.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View button) {
        button.performClick();
        // Unlike a bare performClick, this idles the looper so the button's posted work has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the snackbars on screen. */
    static List<String> snackbars(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Depth-first walk from the decor view collecting every view with Material's snackbar_text
        // id, so more than one snackbar may show up; tests use contains.
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }


    static List<String> campos() throws Exception {
        // Names come back in getAll order.
        return inDb(() -> AppDatabase.getInstance(app()).campoDao().getAll()).stream().map(c -> c.nombre).collect(Collectors.toList());
    }

    static long campo(AppDatabase database, String nombre) {
        Campo campo = new Campo();
        campo.nombre = nombre;
        campo.habilitado = true;
        // Runs on the given database directly; callers wrap it in inDb. Returns the generated id.
        return database.campoDao().insert(campo);
    }

    static Notification notification(int id) {
        // The shadow returns the notification last posted with this id; later posts with the same
        // id replace it, so notification(1) is read right after each download.
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    /** The file the notification opens, as its chooser hands it to the viewer. */
    static Uri opened(Notification notification) {
        // The content PendingIntent holds a chooser; the ACTION_VIEW intent with the file's URI is
        // its EXTRA_INTENT.
        Intent chooser = shadowOf(notification.contentIntent).getSavedIntent();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view.getData();
    }

    /** What the app wrote to Downloads, read back through Robolectric's own content resolver. */
    static byte[] download(Uri uri) throws Exception {
        try (InputStream in = app().getContentResolver().openInputStream(uri)) {
            return in.readAllBytes();
        }
    }

    static String downloaded(Uri uri) throws Exception {
        return new String(download(uri), StandardCharsets.UTF_8);
    }

    static void awaitWork(Class<?> worker) throws Exception {
        TestUtil.waitFor(() -> {
            // Work is looked up by a tag equal to the worker's class name.
            List<WorkInfo> infos = WorkManager.getInstance(app()).getWorkInfosByTag(worker.getName()).get();
            // An empty list keeps polling, so work not yet enqueued is not taken as finished;
            // otherwise every tagged work must be finished.
            return !infos.isEmpty() && infos.stream().allMatch(i -> i.getState().isFinished());
        });
    }

    @Test
    public void definingATemplateKeepsItShowsItsNameAndTheNextTicketUsesIt() throws Exception {
        open();
        TextView label = fragment.binding.templateLabel;
        // Before any pick the label names the default "template.html".
        assertEquals("Template: \"template.html\"", label.getText().toString());

        pick(activity, fragment.binding.defineTemplateButton, file("ticket.html", "<p>Ticket {{numTicket}}</p>"));
        assertEquals("Template: \"ticket.html\"", label.getText().toString());
        assertTrue(snackbars(activity).contains("Archivo 'ticket.html' guardado."));
        // The picked template is copied into the files dir under its own name.
        assertTrue(new File(app().getFilesDir(), "ticket.html").exists());

        pick(activity, fragment.binding.defineTemplateButton, file("nuevo.html", "<b>Nro {{numTicket}}</b>"));
        assertEquals("Template: \"nuevo.html\"", label.getText().toString());
        // A second template replaces the first, and the old copy is deleted.
        assertFalse(new File(app().getFilesDir(), "ticket.html").exists());
        Map<String, String> dict = new LinkedHashMap<>();
        dict.put("numTicket", "42");
        // fill uses the newly chosen template, so {{numTicket}} becomes 42 in its markup.
        assertEquals("<b>Nro 42</b>", new ReportExporter(activity).fill(dict));
    }

    @Test
    public void aTemplateOver50MbIsRefused() throws Exception {
        open();
        Uri uri = file("enorme.html", "");
        try (RandomAccessFile big = new RandomAccessFile(picked("enorme.html"), "rw")) {
            // The file grows to 52428801 bytes without data being written, one byte over 50 × 1024
            // × 1024, so the limit is passed by a single byte.
            big.setLength(50L * 1024 * 1024 + 1);
        }
        pick(activity, fragment.binding.defineTemplateButton, uri);
        assertTrue(snackbars(activity).contains("El archivo es demasiado grande. El tamaño máximo es de 50 MB."));
        // A refused template leaves no stored name, no copy, and the default label.
        assertNull(ResourceUtils.getTemplateFileName(app()));
        assertFalse(new File(app().getFilesDir(), "enorme.html").exists());
        assertEquals("Template: \"template.html\"", fragment.binding.templateLabel.getText().toString());
    }

    static List<String> formatos() {
        // The current format names, read through loadJson with R.raw.conexiones and
        // "conexiones.json", then parsed.
        return ResourceUtils.parseConnections(ResourceUtils.loadJson(R.raw.conexiones, app(), "conexiones.json"))
                .stream().map(c -> c.nombre).collect(Collectors.toList());
    }

    @Test
    public void importedConnectionFormatsReplaceTheList() throws Exception {
        open();
        // The list starts with 10 formats.
        assertEquals(10, formatos().size());
        pick(activity, fragment.binding.importBalanzasButton, file("mis_formatos.json",
                "[{\"IdConfig\": 21, \"Tipo\": \"string\", \"Nombre\": \"Mi balanza\", \"Car_Inic\": 2, \"Long_Neto\": 6},\n"
                        + " {\"IdConfig\": 22, \"Tipo\": \"modbus\", \"Nombre\": \"Mi modbus\", \"Dir_Neto\": 4}]"));
        assertTrue(snackbars(activity).contains("Configuración importada correctamente."));
        // Import replaces rather than appends: exactly the two imported names, in file order.
        assertEquals(List.of("Mi balanza", "Mi modbus"), formatos());
        ConnStringJson first = ResourceUtils.parseConnections(ResourceUtils.loadJson(R.raw.conexiones, app(), "conexiones.json")).get(0);
        // The Long_Neto key lands in the long_Neto field.
        assertEquals(6, first.long_Neto);
    }

    @Test
    public void aFileThatIsNoConnectionsJsonIsRefused() throws Exception {
        open();
        // A JSON object instead of an array is refused: no conexiones.json is written and the
        // count stays at 10.
        pick(activity, fragment.binding.importBalanzasButton, file("datos.json", "{\"Nombre\": \"no es una lista\"}"));
        assertTrue(snackbars(activity).contains("El archivo JSON no es válido o está vacío."));
        assertFalse(new File(app().getFilesDir(), "conexiones.json").exists());
        assertEquals(10, formatos().size());
    }

    /** Picks a database file for import and confirms the dialog. */
    void importDatabase(Uri uri) {
        // On this screen templateOptionsButton starts the picker for a database import; a
        // confirmation dialog follows and is accepted.
        pick(activity, fragment.binding.templateOptionsButton, uri);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aDatabaseBackupReplacesTheDataAndTheAppRestartsWithIt() throws Exception {
        File backup = picked("respaldo.db");
        // A Room database built at the backup path has the app's schema, holds one campo, and is
        // closed before it is picked.
        AppDatabase made = Room.databaseBuilder(app(), AppDatabase.class, backup.getAbsolutePath()).build();
        inDb(() -> campo(made, "Del respaldo"));
        made.close();
        // The current database holds "Actual" so the test can see it replaced.
        inDb(() -> campo(AppDatabase.getInstance(app()), "Actual"));
        open();

        importDatabase(uri(backup));
        assertEquals("Base de datos importada. Reiniciando...", ShadowToast.getTextOfLatestToast());
        // Advancing the main looper 1500 ms runs the delayed restart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // Relaunching with the restart intent shows only the backup's campo.
        Robolectric.buildActivity(MainActivity.class, restart).setup();
        assertEquals(List.of("Del respaldo"), campos());
    }

    @Test
    public void aBackupWithAnotherVersionWithoutReporteOrNoDatabaseIsRefused() throws Exception {
        inDb(() -> campo(AppDatabase.getInstance(app()), "Actual"));
        open();
        // Each case gives the file name, the table to create (null for plain text), the
        // user_version and the expected snackbar; for example, a Reporte table at version 2
        // against the current 1 gives the incompatibility message.
        String[][] cases = {
                {"otra_version.db", "Reporte", "2", "Incompatibilidad: La versión del archivo (2) no coincide con la versión actual (1)."},
                {"sin_reporte.db", "Pesada", "1", "El archivo no contiene la estructura de datos esperada."},
                {"notas.txt", null, null, "El archivo seleccionado no es una base de datos válida."}};
        for (String[] c : cases) {
            File file = picked(c[0]);
            if (c[1] == null) {
                Files.write(file.toPath(), "no es una base de datos".getBytes(StandardCharsets.UTF_8));
            } else {
                SQLiteDatabase other = SQLiteDatabase.openOrCreateDatabase(file, null);
                other.execSQL("CREATE TABLE " + c[1] + " (Id INTEGER PRIMARY KEY)");
                // setVersion stores SQLite's user_version, which the import compares with the
                // app's version.
                other.setVersion(Integer.parseInt(c[2]));
                other.close();
            }
            importDatabase(uri(file));
            // The snackbar list is the failure message, so a mismatch shows what was on screen.
            assertTrue(snackbars(activity).toString(), snackbars(activity).contains(c[3]));
            // The same 1500 ms wait as a successful import, after which the activity must not be
            // finishing and the data must still be "Actual".
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            assertFalse(activity.isFinishing());
            assertEquals(List.of("Actual"), campos());
        }
    }

    @Test
    public void eachDownloadButtonSavesItsFileToDownloadsWithANotificationThatOpensIt() throws Exception {
        inDb(() -> campo(AppDatabase.getInstance(app()), "Producto"));
        open();
        pick(activity, fragment.binding.defineTemplateButton, file("ticket.html", "<p>{{numTicket}}</p>"));

        click(fragment.binding.downloadFormButton);
        // Each download posts notification 1, and the file it opens holds the picked template
        // unchanged.
        Uri template = opened(notification(1));
        assertEquals("<p>{{numTicket}}</p>", downloaded(template));
        assertTrue(snackbars(activity).contains("Archivo guardado en Descargas"));
        assertEquals("Archivo 'ticket.html' descargado exitosamente", notification(1).extras.getString(Notification.EXTRA_TEXT));

        click(fragment.binding.downloadFormPdfButton);
        // This button saves the connection formats JSON, compared with what loadJson returns.
        Uri formatos = opened(notification(1));
        assertEquals(ResourceUtils.loadJson(R.raw.conexiones, app(), "conexiones.json"), downloaded(formatos));

        click(fragment.binding.downloadMedicionesButton);
        Uri base = opened(notification(1));
        assertEquals("Archivo 'app_database.db' descargado exitosamente", notification(1).extras.getString(Notification.EXTRA_TEXT));
        File copy = picked("app_database.db");
        // The downloaded bytes are copied to a local file because SQLiteDatabase opens a path, not
        // a URI; the read-only query then finds the seeded campo.
        Files.write(copy.toPath(), download(base));
        try (SQLiteDatabase saved = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = saved.rawQuery("SELECT Nombre FROM Campo", null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("Producto", cursor.getString(0));
        }

        click(fragment.binding.downloadMedicionAnimalesButton);
        // The CSV export runs as WorkManager work, so it is awaited before notification 2 is read.
        awaitWork(ar.com.beldatec.pesar.workers.PluCsvExportWorker.class);
        opened(notification(2));
        // The name must be Plus_, eight digits, an underscore, six digits and .csv.
        assertTrue(notification(2).extras.getString(Notification.EXTRA_TEXT).matches("Archivo 'Plus_\\d{8}_\\d{6}\\.csv' exportado exitosamente"));
    }
}
