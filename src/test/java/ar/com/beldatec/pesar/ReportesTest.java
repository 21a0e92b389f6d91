/*
 * Robolectric tests of the reports list and the report detail screen, driven through the main
 * activity against the app's database. Before each test, weighings() seeds one scale, a principal
 * "Producto" description, a non-principal "Lote" description and three weighings, made 20 days
 * ago, 3 days ago and now. The tests read list rows, the range button and the date picker through
 * shared helpers. Two shadows capture side effects: LastWebView keeps the web view a ticket page
 * went into, and RecordingPrintManager records print job names. Export tests inspect Downloads
 * inserts through the shadow content resolver and a cache file.
 */
package ar.com.beldatec.pesar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ar.com.beldatec.pesar.infrastructure.AppDatabase;
import ar.com.beldatec.pesar.infrastructure.entities.Balanza;
import ar.com.beldatec.pesar.infrastructure.entities.Campo;
import ar.com.beldatec.pesar.infrastructure.entities.DescripcionCampo;
import ar.com.beldatec.pesar.infrastructure.entities.Reporte;
import ar.com.beldatec.pesar.infrastructure.entities.ReporteDetalle;
import ar.com.beldatec.pesar.ui.reporte.ReportesFragment;
import ar.com.beldatec.pesar.ui.reportedetalle.DetalleReporteFragment;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputLayout;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Both shadows replace their platform methods for every test in this class, so what they record is
 * static and outlives a single test; the print job list is cleared in weighings().
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ReportesTest.LastWebView.class, ReportesTest.RecordingPrintManager.class})
public class ReportesTest {
    // Milliseconds in a day, 86,400,000; because it is a long, 25 * DAY = 2,160,000,000 stays
    // exact above the int limit of 2,147,483,647.
    private static final long DAY = 24L * 60 * 60 * 1000;
    // Read once per test instance, so the seeded weighing at "now" and every expected row text
    // built from it share the same instant.
    private final long now = System.currentTimeMillis();
    // hoy holds the id of the report seeded at now and names the exported files; haceVeinte holds
    // the id of the report seeded 20 days ago and is what the number search types.
    private long hoy, haceVeinte;

    /** The web view the ticket was loaded into, so its page can be finished by hand. */
    @Implements(WebView.class)
    public static class LastWebView extends ShadowWebView {
        /**
         * Static because each WebView gets its own shadow; this keeps the most recent one that
         * loaded data.
         */
        static WebView last;
        @RealObject WebView real;

        @Implementation
        @Override
        protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
            // Calling super keeps ShadowWebView's record of the load, which the reprint test reads
            // with getLastLoadDataWithBaseURL.
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
            last = real;
        }
    }

    /** Android's print service: the names of the jobs it was given. */
    @Implements(PrintManager.class)
    public static class RecordingPrintManager {
        /**
         * Shared by all tests and emptied in weighings(), so it holds only the jobs of the running
         * test.
         */
        static final List<String> jobs = new ArrayList<>();

        @Implementation
        protected PrintJob print(String printJobName, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            jobs.add(printJobName);
            // No print job object is produced; callers of print receive null.
            return null;
        }
    }

    @Before
    public void weighings() throws Exception {
        // Closing any instance left open before getInstance means this test works with the
        // instance opened on the next lines.
        AppDatabase.closeInstance();
        RecordingPrintManager.jobs.clear();
        AppDatabase db = AppDatabase.getInstance(TestUtil.app());
        // inDb's result is the block's return value, the id of the newest report, which becomes
        // hoy.
        hoy = TestUtil.inDb(() -> {
            Balanza b = new Balanza();
            b.nombre = "Plataforma";
            b.habilitado = true;
            long balanza = db.balanzaDao().insert(b);
            Campo c = new Campo();
            c.nombre = "Producto";
            c.habilitado = true;
            long campo = db.campoDao().insert(c);
            // Producto is the principal description and Lote is not; the value filter test relies
            // on only principal values being searched.
            long producto = descripcion(db, campo, "Producto", true);
            // The same Campo object is inserted a second time with a new nombre to create the Lote
            // field.
            c.nombre = "Lote";
            long lote = descripcion(db, db.campoDao().insert(c), "Lote", false);
            // Tickets 1, 2 and 3 get neto 50, 80 and 120; ticket 1 lies outside the default 14-day
            // range, and ticket 2's Lote "roja" tests that non-principal values are not matched.
            haceVeinte = reporte(db, balanza, 1, now - 20 * DAY, 50, producto, "Manzana Verde", lote, "L1");
            reporte(db, balanza, 2, now - 3 * DAY, 80, producto, "Pera", lote, "roja");
            return reporte(db, balanza, 3, now, 120, producto, "Manzana Roja", lote, "L3");
        });
    }

    @After
    public void closeDatabase() {
        AppDatabase.closeInstance();
    }


    private static long descripcion(AppDatabase db, long campo, String nombre, boolean principal) {
        DescripcionCampo d = new DescripcionCampo();
        d.idCampo = campo;
        d.nombre = nombre;
        d.habilitado = true;
        d.esPrincipal = principal;
        return db.descripcionCampoDao().insert(d);
    }

    // valores alternates a description id (a boxed Long) and its value text; an odd count throws
    // at valores[i + 1]. With no valores, only the report row is inserted.
    private static long reporte(AppDatabase db, long balanza, long ticket, long fecha, float neto, Object... valores) {
        Reporte r = new Reporte();
        r.idBalanza = balanza;
        r.numTicket = ticket;
        r.fecha1 = fecha;
        // bruto is neto plus the fixed tara of 10, so ticket 3 has bruto 130, tara 10, neto 120,
        // as the detail and Excel tests expect.
        r.bruto = neto + 10;
        r.tara = 10;
        r.neto = neto;
        long id = db.reporteDao().insert(r);
        for (int i = 0; i < valores.length; i += 2) {
            ReporteDetalle d = new ReporteDetalle();
            d.idReporte = id;
            d.idDescripcionCampo = (Long) valores[i];
            d.valor = (String) valores[i + 1];
            db.reporteDetalleDao().insert(d);
        }
        return id;
    }

    private static String dia(long millis, String pattern, TimeZone zone) {
        // Uses the default locale but the given zone, so the same instant can give different days
        // in different zones.
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.getDefault());
        f.setTimeZone(zone);
        return f.format(new Date(millis));
    }

    private static String fila(long millis, String ticket, String neto) {
        // Joined in the same order and spacing as rows() joins the three row texts, for example
        // "Ticket 3 <date> 120 kg".
        return "Ticket " + ticket + " " + dia(millis, "dd/MM/yyyy HH:mm", TimeZone.getDefault()) + " " + neto + " kg";
    }

    /** The texts of the list's rows, once it shows the given number of them. */
    private static List<String> rows(ReportesFragment f, int count) throws Exception {
        List<String> texts = new ArrayList<>();
        // Each row's ticket, date and neto texts are joined with single spaces.
        for (View row : TestUtil.rows(f.getView().findViewById(2131231250), count)) {
            texts.add(((TextView) row.findViewById(R.id.reporte_ticket)).getText() + " "
                    + ((TextView) row.findViewById(R.id.reporte_fecha)).getText() + " "
                    + ((TextView) row.findViewById(R.id.reporte_neto)).getText());
        }
        return texts;
    }

    private static String rangeText(ReportesFragment f) {
        return ((Button) f.getView().findViewById(2131231248)).getText().toString();
    }

    /** The button's text for the default range: 14 days ago to today. */
    private static String defaultRange() {
        // End is today and start is today minus 14 calendar days, both in the default zone, so the
        // range spans 15 days counting both ends.
        Calendar c = Calendar.getInstance();
        String end = dia(c.getTimeInMillis(), "dd/MM/yy", TimeZone.getDefault());
        c.add(Calendar.DAY_OF_YEAR, -14);
        return dia(c.getTimeInMillis(), "dd/MM/yy", TimeZone.getDefault()) + " - " + end;
    }

    private static void search(ReportesFragment f, int inputId, String text) {
        ((EditText) f.getView().findViewById(inputId)).setText(text);
        // The typed text is set before the click, so the search runs with that value in whichever
        // mode is selected.
        f.getView().findViewById(2131231016).performClick();
    }

    @Test
    public void openingListsTheLast14DaysNewestFirst() throws Exception {
        MainActivity activity = TestUtil.launchMain();
        ReportesFragment f = TestUtil.open(activity, R.id.nav_reportes);
        assertEquals("Reportes", activity.getSupportActionBar().getTitle().toString());
        // Ticket 1, 20 days old, is left out; the other two come newest first.
        assertEquals(List.of(fila(now, "3", "120"), fila(now - 3 * DAY, "2", "80")), rows(f, 2));
        assertEquals(defaultRange(), rangeText(f));
    }

    /** The range picker, opened from the range button and turned to its text inputs. */
    private static View picker(ReportesFragment f) throws Exception {
        f.getView().findViewById(2131231248).performClick();
        // The picker is shown asynchronously, so the code waits until the child fragment manager
        // has it under its tag.
        TestUtil.waitFor(() -> f.getChildFragmentManager().findFragmentByTag("DATE_RANGE_PICKER") != null);
        MaterialDatePicker<?> picker = (MaterialDatePicker<?>) f.getChildFragmentManager().findFragmentByTag("DATE_RANGE_PICKER");
        View dialog = picker.requireView();
        assertEquals("Seleccione un rango de fechas",
                ((TextView) dialog.findViewById(com.google.android.material.R.id.mtrl_picker_title_text)).getText().toString());
        // The header toggle switches the picker from the calendar to text inputs; the wait below
        // lasts until the end input exists.
        dialog.findViewById(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick();
        TestUtil.waitFor(() -> dialog.findViewById(com.google.android.material.R.id.mtrl_picker_text_input_range_end) != null);
        return dialog;
    }

    /** Types the days of start and end (as that zone has them) into the picker; returns its confirm button. */
    private static View type(View dialog, long start, long end, TimeZone zone) throws Exception {
        // the picker's text input format, as Material derives it from the locale
        String pattern = ((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())).toPattern()
                .replaceAll("[^dMy/\\-.]", "").replaceAll("d{1,2}", "dd").replaceAll("M{1,2}", "MM")
                .replaceAll("y{1,4}", "yyyy").replaceAll("\\.$", "").replaceAll("My", "M/y");
        ((TextInputLayout) dialog.findViewById(com.google.android.material.R.id.mtrl_picker_text_input_range_start)).getEditText()
                .setText(dia(start, pattern, zone));
        ((TextInputLayout) dialog.findViewById(com.google.android.material.R.id.mtrl_picker_text_input_range_end)).getEditText()
                .setText(dia(end, pattern, zone));
        // The dates are typed in the pattern built above; for example, a short pattern d/M/yy
        // keeps its d, M, y and slashes, then widens to dd/MM/yyyy.
        TestUtil.waitFor(() -> true);
        return dialog.findViewById(com.google.android.material.R.id.confirm_button);
    }

    @Test
    public void pickedRangeListsItsWeighingsNoFutureDaysAndResetRestoresTheLast14Days() throws Exception {
        MainActivity activity = TestUtil.launchMain();
        ReportesFragment f = TestUtil.open(activity, R.id.nav_reportes);
        rows(f, 2);
        View dialog = picker(f);
        TimeZone utc = TimeZone.getTimeZone("UTC");
        // An end date of tomorrow leaves the confirm button disabled.
        assertFalse("tomorrow cannot be chosen", type(dialog, now - 25 * DAY, now + DAY, utc).isEnabled());
        // Typing again overwrites both fields; from 25 to 15 days ago in UTC, only ticket 1, at 20
        // days ago, falls inside.
        View confirm = type(dialog, now - 25 * DAY, now - 15 * DAY, utc);
        TestUtil.waitFor(confirm::isEnabled);
        confirm.performClick();

        assertEquals(List.of(fila(now - 20 * DAY, "1", "50")), rows(f, 1));
        // The button shows the picked days as dd/MM/yy in UTC, the zone they were typed in.
        assertEquals(dia(now - 25 * DAY, "dd/MM/yy", utc) + " - " + dia(now - 15 * DAY, "dd/MM/yy", utc), rangeText(f));

        // reset also clears a typed filter before searching again
        EditText valor = f.getView().findViewById(2131231256);
        // "pera" would match ticket 2's principal value; after the reset, the field must be empty
        // and both default-range rows listed.
        valor.setText("pera");
        f.getView().findViewById(2131231249).performClick();
        assertEquals("", valor.getText().toString());
        assertEquals(2, rows(f, 2).size());
        assertEquals(defaultRange(), rangeText(f));
    }

    @Test
    public void valueFilterMatchesPartOfThePrincipalValueInAnyCase() throws Exception {
        MainActivity activity = TestUtil.launchMain();
        ReportesFragment f = TestUtil.open(activity, R.id.nav_reportes);
        rows(f, 2);
        // The search is issued only after the view model's descriptions have a value.
        TestUtil.waitFor(() -> f.viewModel.descriptions.getValue() != null);
        // "roja" is also the Lote of ticket 2, which is no principal description
        search(f, 2131231256, "ROJA");
        assertEquals(List.of(fila(now, "3", "120")), rows(f, 1));
        search(f, 2131231256, "manzana");
        // "manzana" also matches ticket 1's Manzana Verde, but that report lies outside the
        // default range, so the list still has one row.
        assertEquals(List.of(fila(now, "3", "120")), rows(f, 1));
    }

    @Test
    public void numberSearchListsThatReportAloneNothingOrTheInvalidDataMessage() throws Exception {
        MainActivity activity = TestUtil.launchMain();
        ReportesFragment f = TestUtil.open(activity, R.id.nav_reportes);
        rows(f, 2);
        ((RadioButton) f.getView().findViewById(2131231255)).setChecked(true);
        assertEquals(View.GONE, f.getView().findViewById(2131231248).getVisibility());
        assertEquals(View.VISIBLE, f.getView().findViewById(2131231257).getVisibility());

        // The number searched is a report id, and ticket 1 is found even though it is 20 days old,
        // outside the default range.
        search(f, 2131231257, String.valueOf(haceVeinte));
        assertEquals(List.of(fila(now - 20 * DAY, "1", "50")), rows(f, 1));
        search(f, 2131231257, "999");
        assertEquals(List.of(), rows(f, 0));
        // Non-numeric text produces the invalid data toast instead of a search.
        search(f, 2131231257, "uno");
        assertEquals("Datos inválidos: revise el valor ingresado", ShadowToast.getTextOfLatestToast());

        // "Últimos 14 días" lists the last 14 days from this mode too, with no message
        int toasts = ShadowToast.shownToastCount();
        f.getView().findViewById(2131231249).performClick();
        assertEquals(List.of(fila(now, "3", "120"), fila(now - 3 * DAY, "2", "80")), rows(f, 2));
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void aRangesDaysAreTheDevicesDays() throws Exception {
        TimeZone before = TimeZone.getDefault();
        // A fixed zone, UTC-3, makes the day boundaries differ from UTC's; the previous default is
        // restored in finally so other tests keep their zone.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Argentina/Buenos_Aires"));
        try {
            // 22:30 of today, of 15 days ago (the day before the default range) and of 16 days ago
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, 22);
            c.set(Calendar.MINUTE, 30);
            long[] noches = new long[3];
            for (int i = 0; i < 3; i++) {
                noches[i] = c.getTimeInMillis();
                // Walking back 15 days and then 1 more gives today, 15 days ago and 16 days ago,
                // all at 22:30 with the current seconds kept.
                c.add(Calendar.DAY_OF_YEAR, i == 0 ? -15 : -1);
            }
            AppDatabase db = AppDatabase.getInstance(TestUtil.app());
            TestUtil.inDb(() -> {
                // Tickets 4, 5 and 6 get neto 10, 11 and 12, no descriptions, and scale id 1, the
                // id expected for the scale seeded first.
                for (int i = 0; i < 3; i++) reporte(db, 1, 4 + i, noches[i], 10 + i);
                return null;
            });
            MainActivity activity = TestUtil.launchMain();
            ReportesFragment f = TestUtil.open(activity, R.id.nav_reportes);
            List<String> ultimos = new ArrayList<>(List.of(fila(now, "3", "120"), fila(noches[0], "4", "10")));
            // Today's 22:30 may be earlier or later than now, so the order of the first two rows
            // depends on the clock.
            if (noches[0] > now) Collections.reverse(ultimos);
            ultimos.add(fila(now - 3 * DAY, "2", "80"));
            // Tickets 5 and 6 fall before the default range and are not listed.
            assertEquals(ultimos, rows(f, 3));

            // the single day of 15 days ago
            View confirm = type(picker(f), noches[1], noches[1], TimeZone.getDefault());
            TestUtil.waitFor(confirm::isEnabled);
            confirm.performClick();
            assertEquals(List.of(fila(noches[1], "5", "11")), rows(f, 1));
        } finally {
            TimeZone.setDefault(before);
        }
    }

    /** Opens the detail of the newest report from the list. */
    private static DetalleReporteFragment openDetail(MainActivity activity) throws Exception {
        ReportesFragment f = TestUtil.open(activity, R.id.nav_reportes);
        rows(f, 2);
        ((RecyclerView) f.getView().findViewById(2131231250)).getChildAt(0).performClick();
        return TestUtil.current(activity);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void tappingAReportShowsItsValues() throws Exception {
        MainActivity activity = TestUtil.launchMain();
        View v = openDetail(activity).getView();
        assertEquals("Detalle del reporte", activity.getSupportActionBar().getTitle().toString());
        assertEquals("Ticket N° 3", text(v, R.id.lblKgEncaja));
        assertEquals(dia(now, "dd/MM/yyyy HH:mm:ss", TimeZone.getDefault()), text(v, R.id.lytKgTotales));
        // Bruto 130 is neto 120 plus tara 10, as seeded by reporte().
        assertEquals("130 kg", text(v, R.id.lytCantidadCajas_2));
        assertEquals("10 kg", text(v, R.id.lytDescripcionPlanta));
        assertEquals("120 kg", text(v, R.id.lytDescripcionPlanta_2));
        assertEquals("Plataforma", text(v, R.id.lytNroLinea));
        // The principal description is shown with its value.
        assertEquals("Producto: Manzana Roja", text(v, R.id.lytPromedioParcial));
    }

    @Test
    public void reprintSendsTheTicketToThePrintService() throws Exception {
        MainActivity activity = TestUtil.launchMain();
        openDetail(activity).getView().findViewById(R.id.btnEtiqueta1).performClick();
        WebView page = LastWebView.last;
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("Ticket N° 3") && html.contains("Manzana Roja") && html.contains("120 kg"));
        // No job exists until the page finishes loading; printing waits for onPageFinished, which
        // the test calls by hand.
        assertEquals(List.of(), RecordingPrintManager.jobs);
        shadowOf(page).getWebViewClient().onPageFinished(page, "about:blank");
        assertEquals(List.of("Ticket de pesaje"), RecordingPrintManager.jobs);
    }

    /** Where the next file saved to Downloads goes. */
    private static Uri nextDownload(MainActivity activity) {
        // Must run before the export click, so the shadow resolver's insert returns the Downloads
        // URI with 1 appended that this method builds.
        shadowOf(activity.getContentResolver()).setNextDatabaseIdForInserts(0);
        return Uri.parse(MediaStore.Downloads.EXTERNAL_CONTENT_URI + "/1");
    }

    private static ContentValues lastInsert(MainActivity activity) {
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(activity.getContentResolver()).getInsertStatements();
        // Takes the newest insert; with no inserts, get(-1) throws.
        ShadowContentResolver.InsertStatement last = inserts.get(inserts.size() - 1);
        assertEquals(MediaStore.Downloads.EXTERNAL_CONTENT_URI, last.getUri());
        return last.getContentValues();
    }

    @Test
    public void downloadSavesTheTicketToDownloads() throws Exception {
        MainActivity activity = TestUtil.launchMain();
        DetalleReporteFragment detail = openDetail(activity);
        Uri download = nextDownload(activity);
        detail.getView().findViewById(R.id.btnEtiqueta2).performClick();
        assertEquals("Exportando…", ShadowToast.getTextOfLatestToast());
        ContentValues saved = lastInsert(activity);
        // The file name carries hoy, the id of the report shown.
        assertEquals("Reporte_" + hoy + ".html", saved.getAsString(MediaStore.Downloads.DISPLAY_NAME));
        assertEquals("Download", saved.getAsString(MediaStore.Downloads.RELATIVE_PATH));
        // The saved HTML is read back as text through ConfiguracionTest's helper.
        String html = ConfiguracionTest.downloaded(download);
        assertTrue(html, html.contains("Ticket N° 3") && html.contains("Manzana Roja"));
    }

    @Test
    public void shareOffersTheTicketToOtherApps() throws Exception {
        MainActivity activity = TestUtil.launchMain();
        openDetail(activity).getView().findViewById(R.id.btnEtiqueta3).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent that carries the HTML file.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/html", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://ar.com.beldatec.pesar.provider/cache/reportes/Reporte_" + hoy + ".html", uri.toString());
        // The shared URI points at a file the app wrote under its cache directory, in reportes/.
        String html = new String(java.nio.file.Files.readAllBytes(
                new java.io.File(activity.getCacheDir(), "reportes/Reporte_" + hoy + ".html").toPath()), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("Ticket N° 3") && html.contains("Manzana Roja"));
    }

    @Test
    public void excelSavesTheReportAsOneRowWorkbook() throws Exception {
        MainActivity activity = TestUtil.launchMain();
        DetalleReporteFragment detail = openDetail(activity);
        Uri download = nextDownload(activity);
        detail.getView().findViewById(R.id.btnEtiqueta4).performClick();
        assertEquals("Reporte_" + hoy + ".xlsx", lastInsert(activity).getAsString(MediaStore.Downloads.DISPLAY_NAME));
        try (XSSFWorkbook book = new XSSFWorkbook(new ByteArrayInputStream(ConfiguracionTest.download(download)))) {
            // One header row and one data row, for the single report.
            assertEquals(2, book.getSheetAt(0).getPhysicalNumberOfRows());
            assertEquals(List.of("Ticket", "Fecha", "Bruto", "Tara", "Neto", "Producto"), cells(book.getSheetAt(0).getRow(0)));
            // Each cell is read as a string, so the numbers 3, 130, 10 and 120 must be stored as
            // text; Apache POI's getStringCellValue throws on numeric cells.
            assertEquals(List.of("3", dia(now, "dd/MM/yyyy HH:mm:ss", TimeZone.getDefault()), "130", "10", "120", "Manzana Roja"),
                    cells(book.getSheetAt(0).getRow(1)));
        }
    }

    private static List<String> cells(Row row) {
        List<String> texts = new ArrayList<>();
        // Cells are added in the order the row iterates them, which the header and value lists
        // above rely on.
        row.forEach(c -> texts.add(c.getStringCellValue()));
        return texts;
    }
}
