/*
 * Drives the PLU CSV import and export end to end from the Configuración screen, letting
 * WorkManager run the workers and reading each outcome from a notification and from the database.
 * setUp seeds two fields with their descriptions before launching the activity, and every test
 * compares plus(), a sorted text form of all stored PLUs, with the rows it expects. importCsv
 * picks a file and returns the final notification text. exportAndDeleteAll returns the exported
 * CSV and empties the PLU tables, so a following import must add every row. File building, picking
 * and notification reading come from ConfiguracionTest, whose setUp and tearDown run around each
 * test.
 */
package ar.com.beldatec.pesar;

import static ar.com.beldatec.pesar.ConfiguracionTest.awaitWork;
import static ar.com.beldatec.pesar.ConfiguracionTest.downloaded;
import static ar.com.beldatec.pesar.ConfiguracionTest.notification;
import static ar.com.beldatec.pesar.ConfiguracionTest.opened;
import static ar.com.beldatec.pesar.TestUtil.app;
import static ar.com.beldatec.pesar.TestUtil.inDb;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.net.Uri;
import android.os.Looper;

import ar.com.beldatec.pesar.infrastructure.AppDatabase;
import ar.com.beldatec.pesar.infrastructure.entities.DescripcionCampo;
import ar.com.beldatec.pesar.infrastructure.entities.DescripcionPlu;
import ar.com.beldatec.pesar.infrastructure.entities.Plu;
import ar.com.beldatec.pesar.infrastructure.entities.PluConDescripciones;
import ar.com.beldatec.pesar.ui.abmcampo.ABMCampoFragment;
import ar.com.beldatec.pesar.ui.abmplu.ABMPluFragment;
import ar.com.beldatec.pesar.ui.campo.CamposFragment;
import ar.com.beldatec.pesar.ui.configuracion.ConfiguracionFragment;
import ar.com.beldatec.pesar.ui.plu.PlusFragment;
import ar.com.beldatec.pesar.workers.PluCsvExportWorker;
import ar.com.beldatec.pesar.workers.PluCsvImportWorker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

/** The PLU CSV import and export, started from Configuración and run by WorkManager. */
@RunWith(RobolectricTestRunner.class)
public class PluCsvTest {
    /**
     * A ConfiguracionTest used only as a fixture: its setUp and tearDown are called from this
     * class's own, and its static helpers build and pick files and read notifications.
     */
    final ConfiguracionTest files = new ConfiguracionTest();
    MainActivity activity;
    ConfiguracionFragment fragment;

    @Before
    public void setUp() throws Exception {
        files.setUp();
        // Producto (1): Código, Nombre. Lote (2): Número, Vencimiento. As the Campos form makes
        // them, each field's first description is its principal one.
        inDb(() -> {
            AppDatabase database = AppDatabase.getInstance(app());
            long producto = ConfiguracionTest.campo(database, "Producto");
            descripcion(database, producto, "Código", true);
            descripcion(database, producto, "Nombre", false);
            long lote = ConfiguracionTest.campo(database, "Lote");
            descripcion(database, lote, "Número", true);
            return descripcion(database, lote, "Vencimiento", false);
        });
        activity = TestUtil.launchMain();
        fragment = TestUtil.open(activity, R.id.nav_config);
    }

    @After
    public void tearDown() {
        files.tearDown();
    }

    /**
     * Inserts an enabled description and returns its id; principal marks the description whose
     * value an import looks up to decide between adding a PLU and updating one, as the first test
     * shows.
     */
    static long descripcion(AppDatabase database, long idCampo, String nombre, boolean principal) {
        DescripcionCampo d = new DescripcionCampo();
        d.idCampo = idCampo;
        d.nombre = nombre;
        d.habilitado = true;
        d.esPrincipal = principal;
        return database.descripcionCampoDao().insert(d);
    }

    /** Each PLU as "idCampo:values" in the order of its descriptions. */
    static List<String> plus() throws Exception {
        // Values are joined in the order the DAO returns a PLU's descriptions, and the list is
        // sorted so PLU order does not matter; a Producto PLU with P001 and Manzana becomes
        // "1:P001,Manzana", and a PLU without values ends in a bare colon.
        return inDb(() -> AppDatabase.getInstance(app()).pluDao().getAll()).stream()
                .map(p -> p.plu.idCampo + ":" + p.descripciones.stream().map(d -> d.valor).collect(Collectors.joining(",")))
                .sorted().collect(Collectors.toList());
    }

    /** Picks the CSV in Configuración's PLU import and waits for the worker. */
    String importCsv(Uri csv) throws Exception {
        // importAnimalesButton is the button that starts the PLU import; its snackbar is checked
        // before waiting for the worker to finish.
        ConfiguracionTest.pick(activity, fragment.binding.importAnimalesButton, csv);
        assertTrue(ConfiguracionTest.snackbars(activity).contains("La importación de PLUs ha comenzado."));
        awaitWork(PluCsvImportWorker.class);
        // Notification 3 holds the outcome whether the import succeeds or fails, so the returned
        // text is either the success message or an "Error en linea" message.
        return notification(3).extras.getString(Notification.EXTRA_TEXT);
    }

    @Test
    public void importAddsNewPlusAndUpdatesThoseWhosePrincipalValueExists() throws Exception {
        String done = importCsv(ConfiguracionTest.file("plus.csv", "1,P001,Manzana\n2,L10,2025-01-31\n1,P002,Pera\n"));
        assertEquals("Proceso de importacion finalizado correctmante", done);
        assertEquals(List.of("1:P001,Manzana", "1:P002,Pera", "2:L10,2025-01-31"), plus());

        // P001 and L10 already exist as principal values, so these lines overwrite the other
        // values of those PLUs instead of adding new ones; P002, absent from the file, keeps its
        // values.
        importCsv(ConfiguracionTest.file("cambios.csv", "1,P001,Manzana roja\n2,L10,2026-06-30\n"));
        assertEquals(List.of("1:P001,Manzana roja", "1:P002,Pera", "2:L10,2026-06-30"), plus());

        // Caja (3), as a restored backup may hold it: Fecha, then Código (principal). The principal
        // value is the one looked up, whatever its column.
        inDb(() -> {
            AppDatabase database = AppDatabase.getInstance(app());
            long caja = ConfiguracionTest.campo(database, "Caja");
            descripcion(database, caja, "Fecha", false);
            return descripcion(database, caja, "Código", true);
        });
        // Both lines share the principal value C1 in their second column, so the second import
        // changes the Fecha of that one PLU rather than adding another.
        importCsv(ConfiguracionTest.file("caja.csv", "3,2025-01-31,C1\n"));
        importCsv(ConfiguracionTest.file("caja2.csv", "3,2026-06-30,C1\n"));
        assertEquals(List.of("1:P001,Manzana roja", "1:P002,Pera", "2:L10,2026-06-30", "3:2026-06-30,C1"), plus());
    }

    @Test
    public void aFileWithABadLineImportsNothingAndNamesTheLine() throws Exception {
        String[][] cases = {
                {"x,P9", "Error en linea: 2. Error al parsear idCampo: x"},
                {"9,P9", "Error en linea: 2. El idCampo 9 no existe en la base de datos."},
                {"1,P9,Kiwi,Extra", "Error en linea: 2. El número de campos en la línea es mayor al número de campos en la guardados en el sistema"},
                {"1,,Kiwi", "Error en linea: 2. El valor de la segunda columna no puede estar vacío."}};
        for (String[] c : cases) {
            String message = importCsv(ConfiguracionTest.file("mal.csv", "1,P001,Manzana\n" + c[0] + "\n"));
            assertEquals(c[1], message);
            assertEquals("Error al importar", notification(3).extras.getString(Notification.EXTRA_TITLE));
            // The valid first line is not stored either, so one bad line rejects the whole file;
            // the empty table also starts the next case afresh.
            assertEquals(List.of(), plus());
        }
    }

    /** Exports the PLUs from Configuración, then deletes them all; returns the exported CSV. */
    String exportAndDeleteAll() throws Exception {
        // downloadMedicionAnimalesButton starts the PLU export; notification 2 reports it with a
        // file name holding an eight-digit and a six-digit stamp.
        ConfiguracionTest.click(fragment.binding.downloadMedicionAnimalesButton);
        awaitWork(PluCsvExportWorker.class);
        Notification exported = notification(2);
        String text = exported.extras.getString(Notification.EXTRA_TEXT);
        assertTrue(text, text.matches("Archivo 'Plus_\\d{8}_\\d{6}\\.csv' exportado exitosamente"));
        String csv = downloaded(opened(exported));
        // Each PLU's values are deleted before the PLU; with both tables empty, the next import
        // must add every row, so the round trip is really checked instead of an update of rows
        // still present.
        inDb(() -> {
            AppDatabase database = AppDatabase.getInstance(app());
            for (PluConDescripciones p : database.pluDao().getAll()) {
                for (DescripcionPlu d : p.descripciones) database.descripcionPluDao().delete(d);
                database.pluDao().delete(p.plu);
            }
            return null;
        });
        return csv;
    }

    @Test
    public void exportWritesEveryPluWithValuesAndImportingItBackYieldsTheSamePlus() throws Exception {
        importCsv(ConfiguracionTest.file("plus.csv", "1,P001,Manzana\n2,L10,2025-01-31\n1,P002\n"));
        inDb(() -> AppDatabase.getInstance(app()).pluDao().insert(new Plu()));
        List<String> before = plus();

        String csv = exportAndDeleteAll();
        assertEquals("1,P001,Manzana\n2,L10,2025-01-31\n1,P002\n", csv);
        importCsv(ConfiguracionTest.file("exportados.csv", csv));
        // The value-less Plu was left out of the CSV, while P002 was written with its single
        // value; the value-less entry, the one ending in a colon, is dropped from the expected
        // list for that reason.
        assertEquals(before.stream().filter(p -> !p.endsWith(":")).collect(Collectors.toList()), plus());
    }

    @Test
    public void aDeletedDescriptionTakesItsValuesWithItAndTheExportImportsBack() throws Exception {
        importCsv(ConfiguracionTest.file("plus.csv", "1,P001,Manzana\n2,L10,2025-01-31\n"));
        // Campos: Eliminar on Producto's Nombre, confirmed
        CamposFragment campos = TestUtil.open(activity, R.id.nav_campos);
        // rvCampos holds two rows, Producto then Lote; the first opens Producto's form, where the
        // second description row is Nombre, and its delete button is pressed and then confirmed.
        TestUtil.rows(campos.requireView().findViewById(R.id.rvCampos), 2).get(0).performClick();
        ABMCampoFragment form = TestUtil.current(activity);
        TestUtil.rows(form.requireView().findViewById(R.id.rvDescripciones), 2).get(1).findViewById(R.id.btnEliminarDescripcion).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirmarAceptar).performClick();
        TestUtil.waitFor(() -> plus().equals(List.of("1:P001", "2:L10,2025-01-31")));

        // fragment is looked up again after navigating away, since exportAndDeleteAll reaches the
        // export button through its binding.
        fragment = TestUtil.open(activity, R.id.nav_config);
        String csv = exportAndDeleteAll();
        assertEquals("Proceso de importacion finalizado correctmante", importCsv(ConfiguracionTest.file("exportados.csv", csv)));
        assertEquals(List.of("1:P001", "2:L10,2025-01-31"), plus());
    }

    @Test
    public void aPluMovedToAnotherFieldInEditarPluKeepsOnlyThatFieldsValuesAndTheExportImportsBack() throws Exception {
        importCsv(ConfiguracionTest.file("plus.csv", "1,P001,Manzana\n"));
        // PLUs (field Producto): tap the row, switch the form to Lote, fill its two inputs, Guardar
        PlusFragment list = TestUtil.open(activity, R.id.nav_plus);
        TestUtil.waitFor(() -> list.viewModel.plusList.getValue() != null && list.viewModel.descripcionesCampos.getValue() != null);
        TestUtil.rows(list.requireView().findViewById(R.id.plusRecycler), 1).get(0).performClick();
        assertTrue(TestUtil.current(activity) instanceof ABMPluFragment);
        // Index 1 in the form's field dropdown is Lote, so the two inputs filled next are its
        // Número and Vencimiento, and Producto's values are not kept.
        TestUtil.choose(activity.findViewById(R.id.txtCampoPlu), 1);
        PlusTest.input(activity, 0).getEditText().setText("L20");
        PlusTest.input(activity, 1).getEditText().setText("2026-01-01");
        activity.findViewById(R.id.btnGuardar).performClick();
        TestUtil.waitFor(() -> TestUtil.current(activity) instanceof PlusFragment);
        assertEquals(List.of("2:L20,2026-01-01"), plus());

        fragment = TestUtil.open(activity, R.id.nav_config);
        String csv = exportAndDeleteAll();
        assertEquals("Proceso de importacion finalizado correctmante", importCsv(ConfiguracionTest.file("exportados.csv", csv)));
        assertEquals(List.of("2:L20,2026-01-01"), plus());
    }
}
