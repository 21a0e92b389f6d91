package unnamed;

import ar.com.beldatec.pesar.infrastructure.entities.Balanza;
import ar.com.beldatec.pesar.infrastructure.entities.Reporte;
import ar.com.beldatec.pesar.infrastructure.entities.ReporteConDetalle;

import java.util.ArrayList;

/**
 * Loads the reports in a date range having a detail of the given field whose value contains the given text,
 * together with their details and scale.
 */
public final class ReporteDetalleQuery implements q71 {
    public final FragmentBridge dao;
    public final long fechaDesde;
    public final long fechaHasta;
    public final long idDescripcionCampo;
    public final String valor;

    public ReporteDetalleQuery(FragmentBridge dao, long fechaDesde, long fechaHasta, long idDescripcionCampo, String valor) {
        this.dao = dao;
        this.fechaDesde = fechaDesde;
        this.fechaHasta = fechaHasta;
        this.idDescripcionCampo = idDescripcionCampo;
        this.valor = valor;
    }

    @Override
    public final Object h(Object obj) {
        long fechaDesde = this.fechaDesde;
        long fechaHasta = this.fechaHasta;
        long idDescripcionCampo = this.idDescripcionCampo;
        a72 connection = (a72) obj;
        FragmentBridge dao = this.dao;
        // BETWEEN includes both dates. A null valor makes the LIKE pattern NULL, so no rows match.
        c72 statement = connection.q("SELECT R.* FROM Reporte R JOIN ReporteDetalle RD ON R.IdReporte = RD.IdReporte WHERE R.fecha1 BETWEEN ? AND ? AND RD.idDescripcionCampo = ? AND RD.valor LIKE '%' || ? || '%' COLLATE NOCASE ORDER BY R.Fecha1 DESC");
        try {
            // Parameter indexes start at 1 and follow the order of the placeholders.
            statement.a(1, fechaDesde);
            statement.a(2, fechaHasta);
            statement.a(3, idDescripcionCampo);
            String valor = this.valor;
            if (valor == null) {
                statement.d(4);
            } else {
                statement.t(4, valor);
            }
            int idReporteIndex = bd1.C(statement, "IdReporte");
            int idBalanzaIndex = bd1.C(statement, "IdBalanza");
            int idBalanza2Index = bd1.C(statement, "IdBalanza2");
            int numTicketIndex = bd1.C(statement, "NumTicket");
            int fecha1Index = bd1.C(statement, "Fecha1");
            int fecha2Index = bd1.C(statement, "Fecha2");
            int brutoIndex = bd1.C(statement, "Bruto");
            int taraIndex = bd1.C(statement, "Tara");
            int netoIndex = bd1.C(statement, "Neto");
            int taraManualIndex = bd1.C(statement, "TaraManual");
            int pesoManualIndex = bd1.C(statement, "PesoManual");
            int sentidoIndex = bd1.C(statement, "Sentido");
            int estadoIndex = bd1.C(statement, "Estado");
            nk1 detallesById = new nk1();
            nk1 balanzasById = new nk1();
            // First pass: collect the keys of the related rows to load.
            while (statement.p()) {
                Long idReporte;
                if (statement.isNull(idReporteIndex)) {
                    idReporte = null;
                } else {
                    idReporte = statement.getLong(idReporteIndex);
                }
                // A report id gets one list only, so repeated rows for the same report share it.
                if (idReporte != null && !detallesById.b(idReporte)) {
                    detallesById.g(idReporte, new ArrayList<>());
                }
                Long idBalanza;
                if (statement.isNull(idBalanzaIndex)) {
                    idBalanza = null;
                } else {
                    idBalanza = statement.getLong(idBalanzaIndex);
                }
                if (idBalanza != null) {
                    // Keys are only registered here, with null values. The balanzas are loaded
                    // after this pass.
                    balanzasById.g(idBalanza, null);
                }
            }
            // Rewinds the statement so the second loop steps through the same rows again. Without
            // it, the second loop would see no rows.
            statement.reset();
            // Both lookups must be filled before the second pass reads from them.
            dao.loadDetalles(connection, detallesById);
            dao.loadBalanzas(connection, balanzasById);
            ArrayList arrayList = new ArrayList<>();
            // Second pass: build the results.
            while (statement.p()) {
                Reporte reporte = null;
                // A Reporte is built only if at least one column is non-null. An all-null row
                // still adds an entry, with a null reporte.
                if (!statement.isNull(idReporteIndex) || !statement.isNull(idBalanzaIndex) || !statement.isNull(idBalanza2Index) || !statement.isNull(numTicketIndex) || !statement.isNull(fecha1Index) || !statement.isNull(fecha2Index) || !statement.isNull(brutoIndex) || !statement.isNull(taraIndex) || !statement.isNull(netoIndex) || !statement.isNull(taraManualIndex) || !statement.isNull(pesoManualIndex) || !statement.isNull(sentidoIndex) || !statement.isNull(estadoIndex)) {
                    reporte = new Reporte();
                    reporte.idReporte = statement.getLong(idReporteIndex);
                    reporte.idBalanza = statement.getLong(idBalanzaIndex);
                    reporte.idBalanza2 = statement.getLong(idBalanza2Index);
                    reporte.numTicket = statement.getLong(numTicketIndex);
                    reporte.fecha1 = statement.getLong(fecha1Index);
                    reporte.fecha2 = statement.getLong(fecha2Index);
                    reporte.bruto = (float) statement.getDouble(brutoIndex);
                    reporte.tara = (float) statement.getDouble(taraIndex);
                    reporte.neto = (float) statement.getDouble(netoIndex);
                    // Flags are stored as integers, and any non-zero value means true.
                    reporte.taraManual = ((int) statement.getLong(taraManualIndex)) != 0;
                    reporte.pesoManual = ((int) statement.getLong(pesoManualIndex)) != 0;
                    reporte.sentido = (int) statement.getLong(sentidoIndex);
                    reporte.estado = (int) statement.getLong(estadoIndex);
                }
                Long idReporte;
                if (statement.isNull(idReporteIndex)) {
                    idReporte = null;
                } else {
                    idReporte = statement.getLong(idReporteIndex);
                }
                // A null IdReporte gets a fresh empty list instead of a shared one.
                ArrayList detalles = idReporte != null ? (ArrayList) detallesById.c(idReporte.longValue()) : new ArrayList<>();
                Long idBalanza;
                if (statement.isNull(idBalanzaIndex)) {
                    idBalanza = null;
                } else {
                    idBalanza = statement.getLong(idBalanzaIndex);
                }
                // A null IdBalanza leaves balanza null.
                Balanza balanza = idBalanza != null ? (Balanza) balanzasById.c(idBalanza) : null;
                ReporteConDetalle reporteConDetalle = new ReporteConDetalle();
                reporteConDetalle.reporte = reporte;
                reporteConDetalle.detalles = detalles;
                reporteConDetalle.balanza = balanza;
                arrayList.add(reporteConDetalle);
            }
            return arrayList;
        } finally {
            // Runs even when loading or reading throws, so the statement is always closed.
            statement.close();
        }
    }
}
