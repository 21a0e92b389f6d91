/*
 * Exercises the PLU list and the ABM PLU form through MainActivity under Robolectric. Tests seed
 * fields, descriptions and PLUs straight through the DAOs with inDb; most then open the list with
 * openList, drive its views, and check the stored PluConDescripciones, the row texts read by rows,
 * or both. The database singleton is closed before and after every test, so each one works on an
 * instance built from getInstance in its own setUp. input is also used by PluCsvTest to reach the
 * form's inputs by position.
 */
package ar.com.beldatec.pesar;

import static ar.com.beldatec.pesar.TestUtil.app;
import static ar.com.beldatec.pesar.TestUtil.inDb;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.beldatec.pesar.infrastructure.AppDatabase;
import ar.com.beldatec.pesar.infrastructure.entities.Campo;
import ar.com.beldatec.pesar.infrastructure.entities.DescripcionCampo;
import ar.com.beldatec.pesar.infrastructure.entities.DescripcionPlu;
import ar.com.beldatec.pesar.infrastructure.entities.Plu;
import ar.com.beldatec.pesar.infrastructure.entities.PluConDescripciones;
import ar.com.beldatec.pesar.ui.abmplu.ABMPluFragment;
import ar.com.beldatec.pesar.ui.plu.PlusFragment;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** The PLU list and the ABM PLU form, reached from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class PlusTest {
    private AppDatabase db;

    @Before
    public void setUp() {
        // Closing first makes getInstance build a new instance instead of returning the one an
        // earlier test left open.
        AppDatabase.closeInstance();
        db = AppDatabase.getInstance(app());
    }

    @After
    public void tearDown() {
        AppDatabase.closeInstance();
    }


    /**
     * Only nombre and habilitado are set; every other field of Campo keeps its Java default.
     */
    private long campo(String nombre) throws Exception {
        Campo c = new Campo();
        c.nombre = nombre;
        c.habilitado = true;
        return inDb(() -> db.campoDao().insert(c));
    }

    private long descripcion(long idCampo, String nombre) throws Exception {
        // An id of 0 leaves the key to the insert, so repeated calls still give distinct ids; the
        // overload below fixes the key, as the adding test does with 15 and 16.
        return descripcion(idCampo, nombre, 0);
    }

    private long descripcion(long idCampo, String nombre, long id) throws Exception {
        DescripcionCampo d = new DescripcionCampo();
        d.idDescripcionCampo = id;
        d.idCampo = idCampo;
        d.nombre = nombre;
        d.habilitado = true;
        return inDb(() -> db.descripcionCampoDao().insert(d));
    }

    /** A PLU of the field with one value per description id given (id, value, id, value...). */
    private long plu(long idCampo, Object... valores) throws Exception {
        // valores must alternate a Long description id and a String value; an odd count fails at
        // valores[i + 1] and any other id type at the cast. For example plu(fruta, codigo, "1",
        // nombre, "Manzana") stores one PLU with two DescripcionPlu rows, each also carrying the
        // field id.
        return inDb(() -> {
            Plu p = new Plu();
            p.idCampo = idCampo;
            long idPlu = db.pluDao().insert(p);
            for (int i = 0; i < valores.length; i += 2) {
                DescripcionPlu d = new DescripcionPlu();
                d.idPlu = idPlu;
                d.idCampo = idCampo;
                d.idDescripcionCampo = (Long) valores[i];
                d.valor = (String) valores[i + 1];
                db.descripcionPluDao().insert(d);
            }
            return idPlu;
        });
    }

    private List<PluConDescripciones> plus() throws Exception {
        return inDb(() -> db.pluDao().getAll());
    }

    /** The texts of the list's rows, once laid out. */
    private static List<String> rows(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.plusRecycler);
        // Idling the main looper for 100 ms lets the adapter bind and lay out the rows before they
        // are read; only attached children are counted, so rows outside the visible area would be
        // missed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row's pluRowValores text lists the PLU's values as "description: value" lines
            // joined by newlines, for example "Código: 1\nNombre: Manzana".
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.pluRowValores)).getText().toString());
        }
        return texts;
    }

    static TextInputLayout input(MainActivity activity, int index) {
        // The children of layoutDescripcionesPlu are the form's TextInputLayouts in display order,
        // one per description of the chosen field; an index past the end gives null.
        return (TextInputLayout) ((ViewGroup) activity.findViewById(R.id.layoutDescripcionesPlu)).getChildAt(index);
    }

    private static PlusFragment openList(MainActivity activity) throws Exception {
        PlusFragment list = TestUtil.open(activity, R.id.nav_plus);
        // Waits for the PLU list, the selected field and the field descriptions, so the dropdown
        // and the rows are filled before a test reads them.
        TestUtil.waitFor(() -> list.viewModel.plusList.getValue() != null && list.viewModel.selectedCampo.getValue() != null
                && list.viewModel.descripcionesCampos.getValue() != null);
        return list;
    }

    @Test
    public void choosingAFieldShowsOnlyItsPlusWithTheirValues() throws Exception {
        long fruta = campo("Fruta");
        long codigo = descripcion(fruta, "Código");
        long nombre = descripcion(fruta, "Nombre");
        long lote = campo("Lote");
        long numero = descripcion(lote, "Número");
        plu(fruta, codigo, "1", nombre, "Manzana");
        plu(lote, numero, "L-7");

        MainActivity activity = TestUtil.launchMain();
        openList(activity);
        AutoCompleteTextView dropdown = activity.findViewById(R.id.plusCampo);
        // With no choice made, the first field, Fruta, is selected and only its PLU is listed;
        // Lote's PLU appears only after choosing index 1.
        assertEquals("Fruta", dropdown.getText().toString());
        assertEquals(List.of("Código: 1\nNombre: Manzana"), rows(activity));

        TestUtil.choose(dropdown, 1);
        assertEquals("Lote", dropdown.getText().toString());
        assertEquals(List.of("Número: L-7"), rows(activity));
    }

    @Test
    public void addingAPluStoresItsValuesAndListsIt() throws Exception {
        long fruta = campo("Fruta");
        // ids 15 and 16: the form's inputs come back from their HashMap as 16, then 15
        long codigo = descripcion(fruta, "Código", 15);
        long nombre = descripcion(fruta, "Nombre", 16);
        // Lote and its description exist only to show that the form lists the chosen field's
        // descriptions and no others.
        descripcion(campo("Lote"), "Número");

        MainActivity activity = TestUtil.launchMain();
        openList(activity);
        activity.findViewById(R.id.plusBtnAgregar).performClick();
        assertTrue(TestUtil.current(activity) instanceof ABMPluFragment);
        // one input per description of the chosen field, named after it
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.layoutDescripcionesPlu)).getChildCount());
        assertEquals("Código", input(activity, 0).getHint().toString());
        assertEquals("Nombre", input(activity, 1).getHint().toString());
        input(activity, 0).getEditText().setText("2");
        input(activity, 1).getEditText().setText("Pera");
        activity.findViewById(R.id.btnGuardar).performClick();

        TestUtil.waitFor(() -> TestUtil.current(activity) instanceof PlusFragment);
        List<PluConDescripciones> plus = plus();
        assertEquals(1, plus.size());
        assertEquals(fruta, plus.get(0).plu.idCampo);
        for (DescripcionPlu d : plus.get(0).descripciones) {
            assertEquals(plus.get(0).plu.idPlu, d.idPlu);
            assertEquals(fruta, d.idCampo);
            // Each value is matched by its description id; a value under any id other than
            // Código's or Nombre's is expected to be null.
            assertEquals(d.idDescripcionCampo == codigo ? "2" : d.idDescripcionCampo == nombre ? "Pera" : null, d.valor);
        }
        // stored in the order of the field's descriptions, the order the CSV export writes them in
        assertEquals(List.of("2", "Pera"), plus.get(0).descripciones.stream().map(d -> d.valor).collect(Collectors.toList()));
        // The list is polled until the new row shows, since it is not refreshed at once.
        TestUtil.waitFor(() -> rows(activity).equals(List.of("Código: 2\nNombre: Pera")));
    }

    @Test
    public void aPluSavedAfterSwitchingTheFormsFieldHoldsOnlyThatFieldsValues() throws Exception {
        long producto = campo("Producto");
        descripcion(producto, "Código");
        descripcion(producto, "Nombre");
        long cliente = campo("Cliente");
        long cuit = descripcion(cliente, "CUIT");
        long razon = descripcion(cliente, "Razón");

        MainActivity activity = TestUtil.launchMain();
        openList(activity);
        activity.findViewById(R.id.plusBtnAgregar).performClick();
        assertTrue(TestUtil.current(activity) instanceof ABMPluFragment);
        // The 999 typed into Producto's first input is dropped when the form switches to Cliente,
        // whose inputs replace Producto's.
        input(activity, 0).getEditText().setText("999");
        AutoCompleteTextView dropdown = activity.findViewById(R.id.txtCampoPlu);
        TestUtil.choose(dropdown, 1);
        assertEquals("CUIT", input(activity, 0).getHint().toString());
        input(activity, 0).getEditText().setText("20-1");
        input(activity, 1).getEditText().setText("Acopio");
        activity.findViewById(R.id.btnGuardar).performClick();

        TestUtil.waitFor(() -> TestUtil.current(activity) instanceof PlusFragment);
        PluConDescripciones saved = plus().get(0);
        assertEquals(cliente, saved.plu.idCampo);
        // Only Cliente's two descriptions are stored, in description order; nothing is kept for
        // Producto.
        assertEquals(List.of(cuit + "=20-1", razon + "=Acopio"),
                saved.descripciones.stream().map(d -> d.idDescripcionCampo + "=" + d.valor).collect(Collectors.toList()));
    }

    @Test
    public void addingWithoutAFieldIsRefused() throws Exception {
        MainActivity activity = TestUtil.launchMain();
        PlusFragment list = TestUtil.open(activity, R.id.nav_plus);
        // openList is not used because it also waits for a selected field and no field exists; the
        // loaded field list is enough here.
        TestUtil.waitFor(() -> list.viewModel.campos.getValue() != null);
        activity.findViewById(R.id.plusBtnAgregar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Seleccione un campo antes de agregar un PLU", ShadowToast.getTextOfLatestToast());
        // The list stays the current screen, so no form was opened.
        assertSame(list, TestUtil.current(activity));
    }

    @Test
    public void editingAPluSavesTheChangedValue() throws Exception {
        long fruta = campo("Fruta");
        long codigo = descripcion(fruta, "Código");
        long nombre = descripcion(fruta, "Nombre");
        long idPlu = plu(fruta, codigo, "1", nombre, "Manzana");

        MainActivity activity = TestUtil.launchMain();
        openList(activity);
        RecyclerView recycler = activity.findViewById(R.id.plusRecycler);
        // rows is called only to lay the list out, so getChildAt(0) returns the first row.
        rows(activity);
        recycler.getChildAt(0).performClick();
        assertTrue(TestUtil.current(activity) instanceof ABMPluFragment);
        // Opening an existing row sets the title to Editar PLU and fills the inputs with its
        // stored values.
        assertEquals("Editar PLU", activity.getSupportActionBar().getTitle().toString());
        assertEquals("1", input(activity, 0).getEditText().getText().toString());
        assertEquals("Manzana", input(activity, 1).getEditText().getText().toString());
        input(activity, 1).getEditText().setText("Manzana roja");
        activity.findViewById(R.id.btnGuardar).performClick();

        TestUtil.waitFor(() -> TestUtil.current(activity) instanceof PlusFragment);
        List<PluConDescripciones> plus = plus();
        assertEquals(1, plus.size());
        // The same idPlu with exactly two values shows the PLU was updated in place, neither
        // inserted again nor given duplicate values.
        assertEquals(idPlu, plus.get(0).plu.idPlu);
        assertEquals(2, plus.get(0).descripciones.size());
        for (DescripcionPlu d : plus.get(0).descripciones) {
            assertEquals(d.idDescripcionCampo == codigo ? "1" : "Manzana roja", d.valor);
        }
        TestUtil.waitFor(() -> rows(activity).equals(List.of("Código: 1\nNombre: Manzana roja")));
    }

    @Test
    public void deletingAPluAfterConfirmingRemovesItAndItsValues() throws Exception {
        long fruta = campo("Fruta");
        long codigo = descripcion(fruta, "Código");
        plu(fruta, codigo, "1");
        plu(fruta, codigo, "2");

        MainActivity activity = TestUtil.launchMain();
        openList(activity);
        RecyclerView recycler = activity.findViewById(R.id.plusRecycler);
        assertEquals(List.of("Código: 1", "Código: 2"), rows(activity));
        recycler.getChildAt(0).findViewById(R.id.pluRowEliminar).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("¿Eliminar este PLU y sus valores?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        TestUtil.waitFor(() -> plus().size() == 1);
        assertEquals("2", plus().get(0).descripciones.get(0).valor);
        // Only one value of the Código description is left, so the deleted PLU's value went with
        // it.
        assertEquals(1, inDb(() -> db.descripcionPluDao().getByDescripcionCampo(codigo)).size());
        TestUtil.waitFor(() -> rows(activity).equals(List.of("Código: 2")));
    }
}
