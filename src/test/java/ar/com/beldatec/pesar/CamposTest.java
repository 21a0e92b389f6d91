/*
 * Robolectric UI tests for the campos screens. Each test seeds rows through the DAOs, launches
 * MainActivity and opens the list or the ABM form. It then drives the screen by clicking views and
 * answering dialogs, and checks both what the RecyclerViews show and what the database holds. Each
 * test starts from a reopened AppDatabase instance and ends by closing it and deleting
 * "app_database", so no test sees another's rows. The private helpers at the end wrap view
 * lookups, dialog handling and DAO reads; the dialog helpers idle the main looper first so that
 * work posted by a click has run.
 */
package ar.com.beldatec.pesar;

import static ar.com.beldatec.pesar.TestUtil.app;
import static ar.com.beldatec.pesar.TestUtil.inDb;
import static ar.com.beldatec.pesar.TestUtil.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import ar.com.beldatec.pesar.infrastructure.AppDatabase;
import ar.com.beldatec.pesar.infrastructure.entities.Campo;
import ar.com.beldatec.pesar.infrastructure.entities.DescripcionCampo;
import ar.com.beldatec.pesar.ui.abmcampo.ABMCampoFragment;
import ar.com.beldatec.pesar.ui.campo.CamposFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class CamposTest {

    /**
     * The database of this test's application: AppDatabase's static instance would still be the
     * previous test's, so it is closed and opened here first.
     */
    @Before
    public void setUp() {
        AppDatabase.closeInstance();
        AppDatabase.getInstance(app());
    }

    @After
    public void tearDown() {
        // The instance is closed before its file is deleted, so the next setUp's getInstance
        // builds from an empty database.
        AppDatabase.closeInstance();
        app().deleteDatabase("app_database");
    }

    @Test
    public void listsTheFieldsByName() throws Exception {
        // Producto is inserted before Lote, and the rows are expected in that same order.
        campo("Producto", "Código");
        campo("Lote", "Número");
        CamposFragment campos = TestUtil.open(TestUtil.launchMain(), R.id.nav_campos);
        // rows waits for exactly two rows, so an extra or missing campo fails here before any text
        // is compared.
        List<View> rows = rows(campos, R.id.rvCampos, 2);
        assertEquals("Producto", text(rows.get(0), R.id.tvCampoNombre));
        assertEquals("Lote", text(rows.get(1), R.id.tvCampoNombre));
    }

    @Test
    public void addsAFieldWithItsDescriptions() throws Exception {
        MainActivity activity = TestUtil.launchMain();
        CamposFragment campos = TestUtil.open(activity, R.id.nav_campos);
        // The add button replaces the list with the ABM form, so the form is fetched from the
        // activity instead of from campos.
        click(campos, R.id.btnAgregarCampo);
        ABMCampoFragment form = TestUtil.current(activity);
        type(form, R.id.txtNombreCampo, "Producto");
        // Each checkbox is clicked once; the saved row below must have habilitado and obligatorio
        // true and autoBorrado false, so both start unchecked and autoBorrado is left untouched.
        click(form, R.id.chkCampoHabilitado);
        click(form, R.id.chkCampoObligatorio);
        click(form, R.id.btnAgregarDescripcion);
        // describe returns the text the dialog held before typing, so "" shows that a new
        // description starts blank.
        assertEquals("", describe("Nueva descripción", "Código"));
        click(form, R.id.btnAgregarDescripcion);
        describe("Nueva descripción", "Lote");
        List<View> rows = rows(form, R.id.rvDescripciones, 2);
        assertEquals("Código", text(rows.get(0), R.id.tvDescripcionNombre));
        // Only the first description added is shown as principal; the stored rows checked below
        // agree through esPrincipal.
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.tvDescripcionPrincipal).getVisibility());
        assertEquals(View.GONE, rows.get(1).findViewById(R.id.tvDescripcionPrincipal).getVisibility());

        click(form, R.id.btnGuardarCampo);
        // After saving, the activity shows a new CamposFragment, so the earlier reference is not
        // reused.
        campos = TestUtil.current(activity);
        assertEquals("Producto", text(rows(campos, R.id.rvCampos, 1).get(0), R.id.tvCampoNombre));
        // get(0) is the new campo because setUp left the database empty.
        Campo saved = inDb(() -> database().campoDao().getAll().get(0));
        assertEquals("Producto", saved.nombre);
        assertTrue(saved.habilitado && saved.obligatorio);
        assertFalse(saved.autoBorrado);
        List<DescripcionCampo> descripciones = descripciones(saved.idCampo);
        assertEquals(2, descripciones.size());
        assertEquals("Código", descripciones.get(0).nombre);
        assertTrue(descripciones.get(0).esPrincipal && descripciones.get(0).habilitado);
        assertEquals("Lote", descripciones.get(1).nombre);
        assertFalse(descripciones.get(1).esPrincipal);
    }

    @Test
    public void editsAFieldAndADescription() throws Exception {
        // Stores Producto with Código as principal and Lote second.
        long id = campo("Producto", "Código", "Lote");
        MainActivity activity = TestUtil.launchMain();
        CamposFragment campos = TestUtil.open(activity, R.id.nav_campos);
        rows(campos, R.id.rvCampos, 1).get(0).performClick();
        // Left through the drawer and opened again, the form comes back with its descriptions.
        rows(TestUtil.current(activity), R.id.rvDescripciones, 2);
        TestUtil.open(activity, R.id.nav_balanzas);
        TestUtil.open(activity, R.id.nav_campos);
        ABMCampoFragment form = TestUtil.current(activity);
        List<View> rows = rows(form, R.id.rvDescripciones, 2);
        // The action bar title tells edit mode apart from add mode.
        assertEquals("Editar campo", activity.getSupportActionBar().getTitle().toString());
        assertEquals("Producto", text(form.requireView(), R.id.txtNombreCampo));
        assertTrue(checked(form, R.id.chkCampoHabilitado));
        // The campo helper only sets habilitado, so obligatorio and autoBorrado come back
        // unchecked.
        assertFalse(checked(form, R.id.chkCampoObligatorio) || checked(form, R.id.chkCampoAutoBorrado));

        type(form, R.id.txtNombreCampo, "Artículo");
        click(form, R.id.chkCampoObligatorio);
        // Clicking the second row opens the edit dialog prefilled with "Lote"; describe returns
        // that text and replaces it with "Partida".
        rows.get(1).performClick();
        assertEquals("Lote", describe("Editar descripción", "Partida"));
        assertEquals("Partida", text(rows(form, R.id.rvDescripciones, 2).get(1), R.id.tvDescripcionNombre));
        click(form, R.id.btnGuardarCampo);
        // Navigation back to the list is checked at once, but the stored data is polled with
        // waitFor instead of read a single time.
        assertTrue(TestUtil.current(activity) instanceof CamposFragment);
        waitFor(() -> stored(id).nombre.equals("Artículo") && descripciones(id).get(1).nombre.equals("Partida"));
        assertTrue(stored(id).habilitado && stored(id).obligatorio);
        // The edit renames in place: still two descriptions, with the principal Código unchanged.
        assertEquals(2, descripciones(id).size());
        assertEquals("Código", descripciones(id).get(0).nombre);
    }

    @Test
    public void deletesADescriptionAfterConfirming() throws Exception {
        long id = campo("Producto", "Código", "Lote");
        MainActivity activity = TestUtil.launchMain();
        CamposFragment campos = TestUtil.open(activity, R.id.nav_campos);
        rows(campos, R.id.rvCampos, 1).get(0).performClick();
        ABMCampoFragment form = TestUtil.current(activity);
        rows(form, R.id.rvDescripciones, 2).get(1).findViewById(R.id.btnEliminarDescripcion).performClick();
        AlertDialog confirm = dialog();
        assertEquals("¿Eliminar la descripción?", text(confirm.getWindow().getDecorView(), R.id.tvConfirmarMensaje));
        confirm.findViewById(R.id.btnConfirmarCancelar).performClick();
        // Idling runs the dismissal before isShowing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirm.isShowing());
        // Cancelling leaves both stored descriptions.
        assertEquals(2, descripciones(id).size());

        rows(form, R.id.rvDescripciones, 2).get(1).findViewById(R.id.btnEliminarDescripcion).performClick();
        confirm = dialog();
        confirm.findViewById(R.id.btnConfirmarAceptar).performClick();
        // The list drops to one row right after accepting, while the database delete is awaited
        // with waitFor.
        assertEquals("Código", text(rows(form, R.id.rvDescripciones, 1).get(0), R.id.tvDescripcionNombre));
        waitFor(() -> descripciones(id).size() == 1);
        assertEquals("Código", descripciones(id).get(0).nombre);
    }

    @Test
    public void saveNeedsANameAndADescription() throws Exception {
        MainActivity activity = TestUtil.launchMain();
        CamposFragment campos = TestUtil.open(activity, R.id.nav_campos);
        click(campos, R.id.btnAgregarCampo);
        ABMCampoFragment form = TestUtil.current(activity);
        type(form, R.id.txtNombreCampo, "Producto");
        // Only a name is set, so the first refusal is for the missing description.
        click(form, R.id.btnGuardarCampo);
        assertEquals("Agregue al menos una descripción", ShadowToast.getTextOfLatestToast());
        assertSame(form, TestUtil.current(activity));

        // With the name cleared and one description added, the refusal switches to the name, shown
        // both as a toast and as the EditText's error.
        type(form, R.id.txtNombreCampo, "");
        click(form, R.id.btnAgregarDescripcion);
        describe("Nueva descripción", "Código");
        click(form, R.id.btnGuardarCampo);
        assertEquals("Ingrese el nombre del campo", ShadowToast.getTextOfLatestToast());
        assertEquals("Ingrese el nombre del campo", ((EditText) form.requireView().findViewById(R.id.txtNombreCampo)).getError().toString());
        assertSame(form, TestUtil.current(activity));
        // Neither refused save wrote a campo.
        assertTrue(inDb(() -> database().campoDao().getAll()).isEmpty());
    }


    private static AppDatabase database() {
        // Returns the instance setUp opened for this test.
        return AppDatabase.getInstance(app());
    }

    /** A stored campo (Habilitado) with its descriptions, the first one principal. */
    private static long campo(String nombre, String... descripciones) throws Exception {
        // The campo is inserted first so its generated id can go into each description's idCampo;
        // for example, campo("Producto", "Código", "Lote") stores Código with esPrincipal true and
        // Lote with it false.
        Campo c = new Campo();
        c.nombre = nombre;
        c.habilitado = true;
        long id = inDb(() -> database().campoDao().insert(c));
        for (int i = 0; i < descripciones.length; i++) {
            DescripcionCampo d = new DescripcionCampo();
            d.idCampo = id;
            d.nombre = descripciones[i];
            d.esPrincipal = i == 0;
            d.habilitado = true;
            // d is declared inside the loop, so each lambda captures that iteration's effectively
            // final object.
            inDb(() -> database().descripcionCampoDao().insert(d));
        }
        return id;
    }

    private static List<DescripcionCampo> descripciones(long idCampo) throws Exception {
        // Reads every description and filters by idCampo in memory; the order is getAll's.
        return inDb(() -> database().descripcionCampoDao().getAll().stream()
                .filter(d -> d.idCampo == idCampo).collect(Collectors.toList()));
    }

    private static Campo stored(long idCampo) throws Exception {
        // findFirst().get() throws NoSuchElementException when no campo has that id.
        return inDb(() -> database().campoDao().getAll().stream().filter(c -> c.idCampo == idCampo).findFirst().get());
    }

    /** The list's rows once it shows count items, laid out. */
    private static List<View> rows(Fragment fragment, int listId, int count) throws Exception {
        return TestUtil.rows(fragment.requireView().findViewById(listId), count);
    }

    private static String text(View view, int id) {
        // The cast also fits EditText, which is why it reads txtNombreCampo.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void type(Fragment fragment, int id, String text) {
        ((EditText) fragment.requireView().findViewById(id)).setText(text);
    }

    private static boolean checked(Fragment fragment, int id) {
        return ((CheckBox) fragment.requireView().findViewById(id)).isChecked();
    }

    private static void click(Fragment fragment, int id) {
        // performClick runs the listener on the spot; the looper is not idled, so posted work
        // waits for the next dialog() or describe call.
        fragment.requireView().findViewById(id).performClick();
    }

    private static AlertDialog dialog() {
        // The looper is idled first so a dialog posted by the last click is showing before the
        // latest one is taken.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** In the description dialog: checks its title, types the name and accepts; returns the name it showed. */
    private static String describe(String titulo, String nombre) {
        AlertDialog dialog = dialog();
        // The title is read from appcompat's alertTitle view in the dialog's decor view.
        assertEquals(titulo, text(dialog.getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle));
        EditText input = dialog.findViewById(R.id.txtDescripcionNombre);
        String shown = input.getText().toString();
        input.setText(nombre);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the positive button lets the list update before the caller counts rows.
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }
}
