package ar.com.beldatec.pesar;

import static ar.com.beldatec.pesar.TestUtil.app;
import static ar.com.beldatec.pesar.TestUtil.inDb;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ProcessLifecycleOwner;

import ar.com.beldatec.pesar.infrastructure.AppDatabase;
import ar.com.beldatec.pesar.infrastructure.entities.Balanza;
import ar.com.beldatec.pesar.infrastructure.entities.Campo;
import ar.com.beldatec.pesar.infrastructure.entities.DescripcionCampo;
import ar.com.beldatec.pesar.infrastructure.entities.DescripcionPlu;
import ar.com.beldatec.pesar.infrastructure.entities.Plu;
import ar.com.beldatec.pesar.infrastructure.entities.Reporte;
import ar.com.beldatec.pesar.infrastructure.entities.ReporteConDetalle;
import ar.com.beldatec.pesar.infrastructure.entities.ReporteDetalle;
import ar.com.beldatec.pesar.ui.pesaje.PesajeFragment;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import unnamed.BalanzaConnectionManager;

/** The Pesaje screen with scales served from the test. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PesajeTest.PrintWebView.class)
public class PesajeTest {
    private final List<FakeScale> scales = new ArrayList<>();
    private AppDatabase db;

    /** Records the page that the ticket printer loads. */
    @Implements(WebView.class)
    public static class PrintWebView extends ShadowWebView {
        static WebView last;
        static String html;
        @RealObject WebView real;

        @Implementation
        @Override
        protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
            last = real;
            html = data;
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    /** A scale on an ephemeral port sending its frame every 100 ms (none while the frame is null). */
    static final class FakeScale implements AutoCloseable {
        final ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        final List<Socket> clients = new ArrayList<>();
        volatile String frame;

        FakeScale(String frame) throws IOException {
            this.frame = frame;
            Thread accept = new Thread(() -> {
                try {
                    while (true) {
                        Socket s = server.accept();
                        synchronized (clients) { clients.add(s); }
                        Thread send = new Thread(() -> {
                            try (OutputStream out = s.getOutputStream()) {
                                while (true) {
                                    String f = this.frame;
                                    if (f != null) out.write(f.getBytes(StandardCharsets.ISO_8859_1));
                                    Thread.sleep(100);
                                }
                            } catch (IOException | InterruptedException e) {
                                // closed
                            }
                        });
                        send.setDaemon(true);
                        send.start();
                    }
                } catch (IOException e) {
                    // closed
                }
            });
            accept.setDaemon(true);
            accept.start();
        }

        int port() {
            return server.getLocalPort();
        }

        @Override
        public void close() throws IOException {
            server.close();
            synchronized (clients) { for (Socket s : clients) s.close(); }
        }
    }

    /** Beldatec F0 (format 1): net only, 'M' while moving. */
    static String f0(String net, boolean moving) {
        return "\u0002" + (moving ? "M" : " ") + " " + String.format("%8s", net) + "  \u0003";
    }

    /** Beldatec F2 (format 3): gross, tare, net and status (16 moving, 32 manual tare). */
    static String f2(String gross, String tare, String net, int status) {
        return "\u0002            " + String.format("%10s  %10s  %10s  %10d", gross, tare, net, status) + "  \u0003";
    }

    @Before
    public void setUp() {
        AppDatabase.closeInstance();
        db = AppDatabase.getInstance(app());
    }

    @After
    public void tearDown() throws IOException {
        BalanzaConnectionManager manager = BalanzaConnectionManager.instance;
        if (manager != null) manager.onDestroy(ProcessLifecycleOwner.get());
        for (FakeScale s : scales) s.close();
        AppDatabase.closeInstance();
    }


    private FakeScale scale(String frame) throws IOException {
        FakeScale s = new FakeScale(frame);
        scales.add(s);
        return s;
    }

    private long balanza(String nombre, FakeScale scale, String formato) throws Exception {
        Balanza b = new Balanza();
        b.nombre = nombre;
        b.habilitado = true;
        b.ip = "127.0.0.1";
        b.puerto = scale.port();
        b.formato = formato;
        return inDb(() -> db.balanzaDao().insert(b));
    }

    private long campo(String nombre, boolean habilitado, boolean obligatorio, boolean autoBorrado) throws Exception {
        Campo c = new Campo();
        c.nombre = nombre;
        c.habilitado = habilitado;
        c.obligatorio = obligatorio;
        c.autoBorrado = autoBorrado;
        return inDb(() -> db.campoDao().insert(c));
    }

    private long descripcion(long idCampo, String nombre, boolean habilitado) throws Exception {
        DescripcionCampo d = new DescripcionCampo();
        d.idCampo = idCampo;
        d.nombre = nombre;
        d.habilitado = habilitado;
        d.esPrincipal = true;
        return inDb(() -> db.descripcionCampoDao().insert(d));
    }

    /** Producto (required, its Código is campo 1's key), Lote (cleared after each weighing), a disabled campo. */
    private long[] campos() throws Exception {
        long producto = campo("Producto", true, true, false);
        long codigo = descripcion(producto, "Código", true);
        descripcion(producto, "Nombre", false);
        long lote = descripcion(campo("Lote", true, false, true), "Lote", true);
        descripcion(campo("Viejo", false, false, false), "Viejo", true);
        return new long[] {codigo, lote};
    }

    private static void waitUpTo(int seconds, Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + seconds * 1000L; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
        }
        throw new AssertionError("condition not met in " + seconds + " s");
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static boolean shows(PesajeFragment f, int drawable) {
        Drawable icon = f.binding.estadoIcon.getDrawable();
        return icon.getConstantState().equals(f.requireContext().getDrawable(drawable).getConstantState());
    }

    private static AutoCompleteTextView input(PesajeFragment f, long idDescripcionCampo) {
        return f.descripcionInputs.get(idDescripcionCampo);
    }

    @Test
    public void chooseAScaleAndSeeItsLiveWeight() throws Exception {
        MainActivity activity = TestUtil.launchMain();
        PesajeFragment f = TestUtil.current(activity);
        // no scales: the screen says so
        TestUtil.waitFor(() -> f.binding.sinBalanzasView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, f.binding.balanzaLayout.getVisibility());
        assertEquals(View.GONE, f.binding.pesajeLayout.getVisibility());

        FakeScale neta = scale(f0("12.500", false));
        FakeScale detallada = scale(f2("12.5", "2.5", "10", 16 | 32));
        balanza("Plataforma", neta, "1");
        long idDetallada = balanza("Camión", detallada, "3");
        // the first scale is chosen and read
        waitUpTo(5, () -> text(f.binding.valorText).equals("12.5"));
        assertEquals(View.VISIBLE, f.binding.pesajeLayout.getVisibility());
        assertTrue(text(f.binding.balanzaInput).endsWith(" - Plataforma"));
        assertEquals("12.5 kg", text(f.binding.pesoText));
        assertEquals(View.GONE, f.binding.detalleText.getVisibility());
        assertTrue(shows(f, 2131165357));

        // choosing the other one in the dropdown: gross, tare, moving, manual tare
        AutoCompleteTextView selector = f.binding.balanzaInput;
        selector.showDropDown();
        ListPopupWindow dropdown = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow();
        ListView list = dropdown.getListView();
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 800, list.getMeasuredHeight());
        assertEquals(2, list.getChildCount());
        assertTrue(dropdown.performItemClick(1));
        waitUpTo(5, () -> text(f.binding.valorText).equals("10.0"));
        assertEquals(idDetallada + " - Camión", text(selector));
        assertEquals("Neto: 10 kg", text(f.binding.pesoText));
        assertEquals("Bruto: 12.5 kg Tara: 2.5 kg (manual)", text(f.binding.detalleText));
        assertTrue(shows(f, 2131165338));
        assertEquals(idDetallada, app().getSharedPreferences("Prefs", Context.MODE_PRIVATE).getLong("idBalanza", 0));

        // the choice is remembered
        MainActivity again = TestUtil.launchMain();
        PesajeFragment g = TestUtil.current(again);
        waitUpTo(5, () -> text(g.binding.balanzaInput).equals(idDetallada + " - Camión") && text(g.binding.valorText).equals("10.0"));

        // no frames for 10 seconds: no reading
        detallada.frame = null;
        waitUpTo(14, () -> text(g.binding.valorText).equals("-"));
        assertEquals("Sin lectura de la balanza", text(g.binding.pesoText));
        assertTrue(shows(g, 2131165357));
        // frames again, then the scale off
        detallada.frame = f2("12.5", "2.5", "10", 0);
        waitUpTo(5, () -> text(g.binding.valorText).equals("10.0"));
        detallada.close();
        waitUpTo(5, () -> text(g.binding.valorText).equals("-"));
    }

    /** A PLU of campo Producto with that Código. */
    private void plu(long codigo, String valor) throws Exception {
        inDb(() -> {
            Plu plu = new Plu();
            plu.idCampo = 1;
            DescripcionPlu d = new DescripcionPlu();
            d.idPlu = db.pluDao().insert(plu);
            d.idCampo = 1;
            d.idDescripcionCampo = codigo;
            d.valor = valor;
            return db.descripcionPluDao().insert(d);
        });
    }

    private List<ReporteConDetalle> reportes() throws Exception {
        return TestUtil.await(db.reporteDao().getByFechas(0, Long.MAX_VALUE));
    }

    private static void tap(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        Activity activity = (Activity) v.getContext();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void leave(AutoCompleteTextView field, String text) {
        field.requestFocus();
        field.setText(text);
        field.clearFocus();
    }

    @Test
    public void fillTheFields() throws Exception {
        long[] ids = campos();
        long codigo = ids[0], lote = ids[1];
        plu(codigo, "A100");
        plu(codigo, "B200");
        inDb(() -> {
            Reporte r = new Reporte();
            long id = db.reporteDao().insert(r);
            for (Object[] v : new Object[][] {{codigo, "A100"}, {lote, "L7"}}) {
                ReporteDetalle d = new ReporteDetalle();
                d.idReporte = id;
                d.idDescripcionCampo = (Long) v[0];
                d.valor = (String) v[1];
                db.reporteDetalleDao().insert(d);
            }
            return id;
        });
        PesajeFragment f = TestUtil.current(TestUtil.launchMain());
        TestUtil.waitFor(() -> f.binding.camposContainer.getChildCount() == 2);
        assertEquals(View.GONE, f.binding.sinCamposView.getVisibility());
        // one input per enabled description of an enabled campo, the required one marked
        assertEquals("Código*", ((TextInputLayout) f.binding.camposContainer.getChildAt(0)).getHint().toString());
        assertEquals("Lote", ((TextInputLayout) f.binding.camposContainer.getChildAt(1)).getHint().toString());
        AutoCompleteTextView codigoInput = input(f, codigo), loteInput = input(f, lote);
        // suggestions: the PLU values, newest first
        assertEquals(2, codigoInput.getAdapter().getCount());
        assertEquals("B200", codigoInput.getAdapter().getItem(0));
        assertEquals(0, loteInput.getAdapter().getCount());

        // leaving the required field empty marks it
        leave(codigoInput, "");
        assertEquals("Campo obligatorio", codigoInput.getError().toString());
        // a Código that an earlier weighing has fills the rest from it
        leave(codigoInput, "A100");
        assertNull(codigoInput.getError());
        assertEquals("L7", loteInput.getText().toString());
        leave(codigoInput, "Z9");
        assertEquals("L7", loteInput.getText().toString());
    }

    @Test
    @Config(qualifiers = "h731dp")
    public void saveAWeighingAndPrintItsTicket() throws Exception {
        long[] ids = campos();
        long codigo = ids[0], lote = ids[1];
        FakeScale scale = scale(null);
        long idBalanza = balanza("Camión", scale, "3");
        PesajeFragment f = TestUtil.current(TestUtil.launchMain());
        TestUtil.waitFor(() -> f.binding.camposContainer.getChildCount() == 2);
        AutoCompleteTextView codigoInput = input(f, codigo), loteInput = input(f, lote);

        // a missing required field stops it with its mark
        f.binding.btnGuardar.performClick();
        assertEquals("Complete los campos obligatorios", ShadowToast.getTextOfLatestToast());
        assertEquals("Campo obligatorio", codigoInput.getError().toString());
        // no reading: nothing is stored; a finger's tap focuses the input, and the keyboard types there
        tap(codigoInput);
        assertTrue(codigoInput.isFocused());
        codigoInput.onCreateInputConnection(new EditorInfo()).commitText("A100", 1);
        loteInput.setText("L7");
        f.binding.btnGuardar.performClick();
        assertEquals("Sin lectura de la balanza", ShadowToast.getTextOfLatestToast());
        assertTrue(reportes().isEmpty());

        scale.frame = f2("12.5", "2.5", "10", 32);
        waitUpTo(5, () -> text(f.binding.valorText).equals("10.0"));
        long antes = System.currentTimeMillis();
        f.binding.btnGuardar.performClick();
        assertTrue(ShadowToast.showedToast("Pesaje guardado"));
        List<ReporteConDetalle> guardados = reportes();
        assertEquals(1, guardados.size());
        Reporte r = guardados.get(0).reporte;
        assertEquals(idBalanza, r.idBalanza);
        assertEquals(1, r.numTicket);
        assertEquals(12.5f, r.bruto, 0f);
        assertEquals(2.5f, r.tara, 0f);
        assertEquals(10f, r.neto, 0f);
        assertTrue(r.taraManual);
        assertTrue(r.fecha1 >= antes && r.fecha1 <= System.currentTimeMillis());
        assertEquals(2, guardados.get(0).detalles.size());
        // the auto-clear field is empty, the other keeps its value
        assertEquals("", loteInput.getText().toString());
        assertEquals("A100", codigoInput.getText().toString());
        // the ticket with the values goes to the printer
        assertTrue(PrintWebView.html, PrintWebView.html.contains("Ticket N° 1"));
        assertTrue(PrintWebView.html.contains("<b>10 kg</b>") && PrintWebView.html.contains("12.5 kg") && PrintWebView.html.contains("Tara (manual)"));
        assertTrue(PrintWebView.html.contains("<span>Código</span><span>A100</span>"));
        assertTrue(PrintWebView.html.contains("<span>Lote</span><span>L7</span>"));
        shadowOf(PrintWebView.last).performSuccessfulPageLoadClientCallbacks();
        assertEquals("Pesaje guardado", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void afterTheTrialSavingAsksForALicence() throws Exception {
        app().getSharedPreferences("licencia", Context.MODE_PRIVATE).edit()
                .putInt("diasPrueba", 0).putLong("ultimoIngreso", System.currentTimeMillis()).commit();
        FakeScale scale = scale(f0("5.000", false));
        balanza("Plataforma", scale, "1");
        MainActivity activity = TestUtil.launchMain();
        PesajeFragment f = TestUtil.current(activity);
        waitUpTo(5, () -> text(f.binding.valorText).equals("5.0"));

        f.binding.btnGuardar.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(2131886292), text(dialog.findViewById(android.R.id.message)));
        assertEquals("Más tarde", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertTrue(reportes().isEmpty());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.nav_licencia, TestUtil.nav(activity).getCurrentDestination().getId());
        // the drawer leaves Licencia again
        assertTrue(TestUtil.open(activity, R.id.nav_pesaje) instanceof PesajeFragment);
    }
}
