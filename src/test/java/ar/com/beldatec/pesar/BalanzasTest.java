/*
 * Robolectric tests of the scale screens. They cover the list showing name and address, adding a
 * scale through the form, editing a scale from its row, and the save checks. Each test starts with
 * an empty database and reads stored rows back through balanzaDao to confirm what the form saved.
 */
package ar.com.beldatec.pesar;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ar.com.beldatec.pesar.infrastructure.AppDatabase;
import ar.com.beldatec.pesar.infrastructure.entities.Balanza;
import ar.com.beldatec.pesar.ui.abmbalanza.ABMBalanzaFragment;
import ar.com.beldatec.pesar.ui.balanza.BalanzasFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BalanzasTest {

    /**
     * Each test opens the (empty) database of its own application: AppDatabase's static instance
     * would still be the previous test's database, with its rows.
     */
    @Before
    public void ownDatabase() {
        // Closed first so getInstance builds a fresh database for this test's application.
        AppDatabase.closeInstance();
        AppDatabase.getInstance(TestUtil.app());
    }

    @After
    public void closeDatabase() {
        // Closed so the next test does not inherit this database.
        AppDatabase.closeInstance();
    }

    /** An enabled scale; its address is on this machine, since the start screen (Pesaje) connects to it. */
    private static long insert(String nombre, String ip, int puerto, String formato) throws Exception {
        Balanza b = new Balanza();
        b.nombre = nombre;
        b.ip = ip;
        b.puerto = puerto;
        b.habilitado = true;
        b.formato = formato;
        // Returns the id that insert gives, which a later test compares with the stored idBalanza.
        return TestUtil.inDb(() -> AppDatabase.getInstance(TestUtil.app()).balanzaDao().insert(b));
    }

    /** The texts of the list's rows, once it shows the given number of them. */
    private static List<String> rows(MainActivity activity, int count) throws Exception {
        BalanzasFragment list = TestUtil.current(activity);
        List<String> texts = new ArrayList<>();
        for (View row : TestUtil.rows(list.getView().findViewById(2131231085), count)) {
            texts.add(((TextView) row.findViewById(R.id.balanza_item_nombre)).getText() + " "
                    + ((TextView) row.findViewById(R.id.balanza_item_direccion)).getText());
        }
        return texts;
    }

    private static void type(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void listShowsEachScaleWithNameAndAddress() throws Exception {
        insert("Plataforma", "127.0.0.1", 4001, "1");
        insert("Báscula 2", "127.0.0.2", 502, "5");
        MainActivity activity = TestUtil.launchMain();
        assertTrue(TestUtil.open(activity, R.id.nav_balanzas) instanceof BalanzasFragment);
        assertEquals("Balanzas", activity.getSupportActionBar().getTitle().toString());
        // The rows keep the order in which the scales were inserted.
        assertEquals(List.of("Plataforma 127.0.0.1:4001", "Báscula 2 127.0.0.2:502"), rows(activity, 2));
    }

    @Test
    public void addScaleStoresItAndShowsItInTheList() throws Exception {
        MainActivity activity = TestUtil.launchMain();
        BalanzasFragment list = TestUtil.open(activity, R.id.nav_balanzas);
        // Clicking this view opens the empty ABMBalanzaFragment form.
        list.getView().findViewById(2131230864).performClick();
        ABMBalanzaFragment form = TestUtil.current(activity);
        View v = form.getView();
        assertEquals("Balanza", activity.getSupportActionBar().getTitle().toString());

        type(v, 2131230738, "Plataforma");
        type(v, 2131230737, "127.0.0.1");
        type(v, 2131230739, "4001");
        ((CheckBox) v.findViewById(2131230735)).setChecked(true);
        AutoCompleteTextView formato = v.findViewById(2131230736);
        ArrayAdapter<?> formatos = (ArrayAdapter<?>) formato.getAdapter();
        // The format list has ten entries, and "Ohaus" is the fourth.
        assertEquals(10, formatos.getCount());
        assertEquals("Ohaus", formatos.getItem(3));
        formato.setText("Ohaus", false);
        // After saving, the app returns to the list.
        v.findViewById(2131230734).performClick();

        assertTrue(TestUtil.current(activity) instanceof BalanzasFragment);
        assertEquals(List.of("Plataforma 127.0.0.1:4001"), rows(activity, 1));
        Balanza b = TestUtil.await(AppDatabase.getInstance(TestUtil.app()).balanzaDao().getAll()).get(0);
        assertEquals("Plataforma", b.nombre);
        assertEquals("127.0.0.1", b.ip);
        assertEquals(4001, b.puerto);
        assertTrue(b.habilitado);
        // Choosing "Ohaus", at position 3 of the list, stores the format as "4".
        assertEquals("4", b.formato);
    }

    @Test
    public void tappingARowEditsTheScale() throws Exception {
        long id = insert("Plataforma", "127.0.0.1", 4001, "8");
        MainActivity activity = TestUtil.launchMain();
        TestUtil.open(activity, R.id.nav_balanzas);
        rows(activity, 1);
        BalanzasFragment list = TestUtil.current(activity);
        ((RecyclerView) list.getView().findViewById(2131231085)).getChildAt(0).performClick();

        ABMBalanzaFragment form = TestUtil.current(activity);
        View v = form.getView();
        assertEquals("Editar balanza", activity.getSupportActionBar().getTitle().toString());
        assertEquals("Plataforma", ((EditText) v.findViewById(2131230738)).getText().toString());
        assertEquals("127.0.0.1", ((EditText) v.findViewById(2131230737)).getText().toString());
        assertEquals("4001", ((EditText) v.findViewById(2131230739)).getText().toString());
        assertTrue(((CheckBox) v.findViewById(2131230735)).isChecked());
        // A stored format "8" is shown by its name, "LTI/EL05".
        assertEquals("LTI/EL05", ((TextView) v.findViewById(2131230736)).getText().toString());

        type(v, 2131230738, "Plataforma norte");
        type(v, 2131230739, "4002");
        v.findViewById(2131230734).performClick();

        assertTrue(TestUtil.current(activity) instanceof BalanzasFragment);
        // rows(activity, 1) alone could return at once with the old text, since the list already
        // shows one row, so the test waits for the edited text.
        TestUtil.waitFor(() -> rows(activity, 1).equals(List.of("Plataforma norte 127.0.0.1:4002")));
        Balanza b = TestUtil.await(AppDatabase.getInstance(TestUtil.app()).balanzaDao().getAll()).get(0);
        // The same id and the unchanged format "8" show that the scale was updated rather than
        // added.
        assertEquals(id, b.idBalanza);
        assertEquals("8", b.formato);
    }

    @Test
    public void saveChecksNameThenIpThenPortEachOnItsField() throws Exception {
        MainActivity activity = TestUtil.launchMain();
        BalanzasFragment list = TestUtil.open(activity, R.id.nav_balanzas);
        list.getView().findViewById(2131230864).performClick();
        View v = ((ABMBalanzaFragment) TestUtil.current(activity)).getView();
        EditText nombre = v.findViewById(2131230738), ip = v.findViewById(2131230737), puerto = v.findViewById(2131230739);
        View guardar = v.findViewById(2131230734);

        // Saving an empty form fails on the name first, and the IP field stays without an error.
        guardar.performClick();
        assertEquals("Ingrese el nombre de la balanza", nombre.getError().toString());
        assertEquals("Ingrese el nombre de la balanza", ShadowToast.getTextOfLatestToast());
        assertNull(ip.getError());

        nombre.setText("Plataforma");
        guardar.performClick();
        // The same message goes to both the field and a toast.
        assertEquals("Ingrese la IP de la balanza", ip.getError().toString());
        assertEquals("Ingrese la IP de la balanza", ShadowToast.getTextOfLatestToast());
        assertNull(puerto.getError());

        ip.setText("127.0.0.1");
        guardar.performClick();
        assertEquals("Ingrese un puerto válido", puerto.getError().toString());
        assertEquals("Ingrese un puerto válido", ShadowToast.getTextOfLatestToast());
        // A port with a non-digit is rejected like an empty one.
        puerto.setText("40x1");
        // Cleared so the next assertion sees a new toast rather than the earlier one with the same
        // text.
        ShadowToast.reset();
        guardar.performClick();
        assertEquals("Ingrese un puerto válido", ShadowToast.getTextOfLatestToast());
        // The failed saves leave the form open and store nothing.
        assertTrue(TestUtil.current(activity) instanceof ABMBalanzaFragment);
        assertTrue(TestUtil.await(AppDatabase.getInstance(TestUtil.app()).balanzaDao().getAll()).isEmpty());
    }
}
