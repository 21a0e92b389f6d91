package ar.com.beldatec.pesar;

import static ar.com.beldatec.pesar.ConfiguracionTest.awaitWork;
import static ar.com.beldatec.pesar.ConfiguracionTest.downloaded;
import static ar.com.beldatec.pesar.ConfiguracionTest.notification;
import static ar.com.beldatec.pesar.ConfiguracionTest.opened;
import static ar.com.beldatec.pesar.TestUtil.app;
import static ar.com.beldatec.pesar.TestUtil.inDb;
import static org.junit.Assert.*;

import android.app.Notification;
import android.net.Uri;

import ar.com.beldatec.pesar.infrastructure.AppDatabase;
import ar.com.beldatec.pesar.infrastructure.entities.DescripcionCampo;
import ar.com.beldatec.pesar.infrastructure.entities.DescripcionPlu;
import ar.com.beldatec.pesar.infrastructure.entities.Plu;
import ar.com.beldatec.pesar.infrastructure.entities.PluConDescripciones;
import ar.com.beldatec.pesar.ui.configuracion.ConfiguracionFragment;
import ar.com.beldatec.pesar.workers.PluCsvExportWorker;
import ar.com.beldatec.pesar.workers.PluCsvImportWorker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

/** The PLU CSV import and export, started from Configuración and run by WorkManager. */
@RunWith(RobolectricTestRunner.class)
public class PluCsvTest {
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
        return inDb(() -> AppDatabase.getInstance(app()).pluDao().getAll()).stream()
                .map(p -> p.plu.idCampo + ":" + p.descripciones.stream().map(d -> d.valor).collect(Collectors.joining(",")))
                .sorted().collect(Collectors.toList());
    }

    /** Picks the CSV in Configuración's PLU import and waits for the worker. */
    String importCsv(Uri csv) throws Exception {
        ConfiguracionTest.pick(activity, fragment.binding.importAnimalesButton, csv);
        assertTrue(ConfiguracionTest.snackbars(activity).contains("La importación de PLUs ha comenzado."));
        awaitWork(PluCsvImportWorker.class);
        return notification(3).extras.getString(Notification.EXTRA_TEXT);
    }

    @Test
    public void importAddsNewPlusAndUpdatesThoseWhosePrincipalValueExists() throws Exception {
        String done = importCsv(ConfiguracionTest.file("plus.csv", "1,P001,Manzana\n2,L10,2025-01-31\n1,P002,Pera\n"));
        assertEquals("Proceso de importacion finalizado correctmante", done);
        assertEquals(List.of("1:P001,Manzana", "1:P002,Pera", "2:L10,2025-01-31"), plus());

        importCsv(ConfiguracionTest.file("cambios.csv", "1,P001,Manzana roja\n2,L10,2026-06-30\n"));
        assertEquals(List.of("1:P001,Manzana roja", "1:P002,Pera", "2:L10,2026-06-30"), plus());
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
            assertEquals(List.of(), plus());
        }
    }

    @Test
    public void exportWritesEveryPluWithValuesAndImportingItBackYieldsTheSamePlus() throws Exception {
        importCsv(ConfiguracionTest.file("plus.csv", "1,P001,Manzana\n2,L10,2025-01-31\n1,P002\n"));
        inDb(() -> AppDatabase.getInstance(app()).pluDao().insert(new Plu()));
        List<String> before = plus();

        ConfiguracionTest.click(fragment.binding.downloadMedicionAnimalesButton);
        awaitWork(PluCsvExportWorker.class);
        Notification exported = notification(2);
        String text = exported.extras.getString(Notification.EXTRA_TEXT);
        assertTrue(text, text.matches("Archivo 'Plus_\\d{8}_\\d{6}\\.csv' exportado exitosamente"));
        String csv = downloaded(opened(exported));
        assertEquals("1,P001,Manzana\n2,L10,2025-01-31\n1,P002\n", csv);

        inDb(() -> {
            AppDatabase database = AppDatabase.getInstance(app());
            for (PluConDescripciones p : database.pluDao().getAll()) {
                for (DescripcionPlu d : p.descripciones) database.descripcionPluDao().delete(d);
                database.pluDao().delete(p.plu);
            }
            return null;
        });
        importCsv(ConfiguracionTest.file("exportados.csv", csv));
        assertEquals(before.stream().filter(p -> !p.endsWith(":")).collect(Collectors.toList()), plus());
    }
}
