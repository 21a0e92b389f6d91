/*
 * Exercises the Room database in memory under Robolectric. Each test starts from a fresh database
 * holding one Campo with two descriptions (the principal Código and the non-principal Lote) and
 * one Balanza. The tests then add reports, detail rows and PLUs and check what the DAO queries
 * return. The helpers write rows through the DAOs and return the generated ids, which the fixture
 * fields keep so that later rows can point at them. Some queries are read through await; the rest
 * are called directly on the test thread.
 */
package ar.com.beldatec.pesar;

import static ar.com.beldatec.pesar.TestUtil.app;
import static ar.com.beldatec.pesar.TestUtil.await;
import static org.junit.Assert.*;

import androidx.room.Room;

import ar.com.beldatec.pesar.infrastructure.AppDatabase;
import ar.com.beldatec.pesar.infrastructure.entities.Balanza;
import ar.com.beldatec.pesar.infrastructure.entities.Campo;
import ar.com.beldatec.pesar.infrastructure.entities.DescripcionCampo;
import ar.com.beldatec.pesar.infrastructure.entities.DescripcionPlu;
import ar.com.beldatec.pesar.infrastructure.entities.Plu;
import ar.com.beldatec.pesar.infrastructure.entities.PluConDescripciones;
import ar.com.beldatec.pesar.infrastructure.entities.Reporte;
import ar.com.beldatec.pesar.infrastructure.entities.ReporteConDetalle;
import ar.com.beldatec.pesar.infrastructure.entities.ReporteDetalle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    private AppDatabase db;
    /**
     * Ids generated in setUp: producto is the principal description, lote is the other description
     * of the same Campo, and balanza is the only scale. reporte links every report and detail row
     * to these ids.
     */
    private long producto, lote, balanza;

    @Before
    public void setUp() {
        // The in-memory database is discarded when tearDown closes it, so no test sees another
        // test's rows. Allowing main-thread queries lets the synchronous DAO calls run on the test
        // thread.
        db = Room.inMemoryDatabaseBuilder(app(), AppDatabase.class).allowMainThreadQueries().build();
        Campo campo = new Campo();
        campo.nombre = "Producto";
        campo.habilitado = true;
        long idCampo = db.campoDao().insert(campo);
        producto = descripcion(idCampo, "Código", true);
        lote = descripcion(idCampo, "Lote", false);
        Balanza b = new Balanza();
        b.nombre = "Plataforma";
        b.ip = "127.0.0.1";
        b.puerto = 4001;
        balanza = db.balanzaDao().insert(b);
    }

    @After
    public void tearDown() {
        db.close();
    }

    private long descripcion(long idCampo, String nombre, boolean principal) {
        DescripcionCampo d = new DescripcionCampo();
        d.idCampo = idCampo;
        d.nombre = nombre;
        d.esPrincipal = principal;
        d.habilitado = true;
        return db.descripcionCampoDao().insert(d);
    }

    /**
     * Inserts a report with a fixed net of 12.5 for the setup scale and returns its id. Two detail
     * rows follow: the code value under the principal description first, then the lot value.
     */
    private long reporte(long fecha, String codigo, String valorLote) {
        Reporte r = new Reporte();
        r.fecha1 = fecha;
        r.idBalanza = balanza;
        r.neto = 12.5f;
        long id = db.reporteDao().insert(r);
        for (Object[] v : new Object[][] {{producto, codigo}, {lote, valorLote}}) {
            ReporteDetalle d = new ReporteDetalle();
            d.idReporte = id;
            d.idDescripcionCampo = (Long) v[0];
            d.valor = (String) v[1];
            db.reporteDetalleDao().insert(d);
        }
        return id;
    }

    @Test
    public void insertReturnsTheNewIdAndRangeLoadsBalanzaAndDetails() throws Exception {
        long first = reporte(1_000, "MANZANA", "L1");
        long second = reporte(2_000, "PERA", "L2");
        assertTrue(first > 0);
        assertEquals(first + 1, second);
        // This report, dated 9000, falls outside the 500..2500 range queried below, so it must be
        // left out.
        reporte(9_000, "UVA", "L3");

        // The dates 1000 and 2000 lie within 500..2500, so two rows come back; the first one is
        // expected to be the MANZANA report.
        List<ReporteConDetalle> rango = await(db.reporteDao().getByFechas(500, 2_500));
        assertEquals(2, rango.size());
        ReporteConDetalle r = rango.get(0);
        assertEquals("Plataforma", r.balanza.nombre);
        assertEquals(2, r.detalles.size());
        assertEquals("Producto", r.detalles.get(0).descripcionCampoConCampo.campo.nombre);
        assertEquals("Código", r.detalles.get(0).descripcionCampoConCampo.descripcionCampo.nombre);
        // The export map is expected to key each value by its description name, here Código to
        // MANZANA.
        assertEquals("MANZANA", r.getExportInformation().get("Código"));
        assertEquals("PERA", db.reporteDao().getById(second).detalles.get(0).reporteDetalle.valor);
    }

    @Test
    public void filterByPrincipalValueIsCaseInsensitiveAndNewestFirst() throws Exception {
        long viejo = reporte(1_000, "Manzana roja", "x");
        reporte(2_000, "PERA", "manzana");
        long nuevo = reporte(3_000, "MANZANA verde", "y");
        // Only the principal value is matched. PERA's lot value contains manzana but does not
        // match, while Manzana roja and MANZANA verde match regardless of case.
        List<ReporteConDetalle> found = await(db.reporteDao().getByFechasYValor(0, 5_000, producto, "manzana"));
        assertEquals(2, found.size());
        // Newest first: the report dated 3000 comes before the one dated 1000.
        assertEquals(nuevo, found.get(0).reporte.idReporte);
        assertEquals(viejo, found.get(1).reporte.idReporte);
    }

    @Test
    public void descripcionesOfACampoAndItsPrincipal() throws Exception {
        // A second Campo with its own principal description, so two principal descriptions exist
        // in total.
        long otroCampo = db.campoDao().insert(new Campo());
        descripcion(otroCampo, "Otro", true);
        long idCampo = db.campoDao().getAll().get(0).idCampo;
        // Only the setup Campo's two descriptions are counted; Otro belongs to the other Campo.
        assertEquals(2, await(db.descripcionCampoDao().getByCampo(idCampo)).size());
        assertEquals(producto, db.descripcionCampoDao().getPrincipal(idCampo).idDescripcionCampo);
        assertEquals(2, await(db.descripcionCampoDao().getPrincipales()).size());
    }

    @Test
    public void pluValuesNewestPluFirstAndPluWithItsDescriptions() {
        long[] plus = new long[2];
        for (int i = 0; i < 2; i++) {
            Plu plu = new Plu();
            plus[i] = db.pluDao().insert(plu);
            DescripcionPlu d = new DescripcionPlu();
            d.idPlu = plus[i];
            d.idDescripcionCampo = producto;
            d.valor = "P" + i;
            db.descripcionPluDao().insert(d);
        }
        // Values come back newest PLU first, so P1 precedes P0.
        List<DescripcionPlu> valores = db.descripcionPluDao().getByDescripcionCampo(producto);
        assertEquals("P1", valores.get(0).valor);
        assertEquals("P0", valores.get(1).valor);
        PluConDescripciones plu = db.pluDao().getById(plus[0]);
        assertEquals(1, plu.descripciones.size());
        assertEquals("P0", plu.descripciones.get(0).getDescripcion());
        // The lookup by value within the producto description yields the PLU that owns P1.
        assertEquals(plus[1], db.descripcionPluDao().findByValor("P1", producto).idPlu);
    }
}
