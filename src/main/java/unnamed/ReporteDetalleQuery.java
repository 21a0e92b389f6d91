/*
 * Runs one report search on the given connection and returns a list of ReporteConDetalle, each
 * holding a report row, its detail list and its scale. The cursor is walked twice. The first pass
 * gathers report and scale keys into two maps, the dao then fills those maps through the same
 * connection, and the second pass builds one result per row from its columns plus the map entries.
 * The maps are the only state shared between the passes, so the dao loads must run between them.
 */
package unnamed;

import ar.com.beldatec.pesar.infrastructure.entities.Balanza;
import ar.com.beldatec.pesar.infrastructure.entities.Reporte;
import ar.com.beldatec.pesar.infrastructure.entities.ReporteConDetalle;

import java.util.ArrayList;

/**
 * Loads the reports in a date range having a detail of the given field whose value contains the given text,
 * together with their details and scale.
 */
public final class ReporteDetalleQuery implements DatabaseQuery {
    public final FragmentBridge dao;
    /**
     * fechaDesde and fechaHasta bound fecha1 inclusively, since BETWEEN includes both ends, and
     * they are compared as raw longs.
     */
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
    public final Object apply(Object obj) {
        long fechaDesde = this.fechaDesde;
        long fechaHasta = this.fechaHasta;
        long idDescripcionCampo = this.idDescripcionCampo;
        Database connection = (Database) obj;
        FragmentBridge dao = this.dao;
        // The join yields one row per matching detail, so a report with two matching details
        // appears twice in the result. valor is matched as a case-insensitive substring through
        // NOCASE, and the newest fecha1 comes first.
        SqlStatement statement = connection.prepare("SELECT R.* FROM Reporte R JOIN ReporteDetalle RD ON R.IdReporte = RD.IdReporte WHERE R.fecha1 BETWEEN ? AND ? AND RD.idDescripcionCampo = ? AND RD.valor LIKE '%' || ? || '%' COLLATE NOCASE ORDER BY R.Fecha1 DESC");
        try {
            statement.bindLong(1, fechaDesde);
            statement.bindLong(2, fechaHasta);
            statement.bindLong(3, idDescripcionCampo);
            String valor = this.valor;
            // A null valor binds NULL, which makes the concatenated pattern NULL, so the LIKE
            // matches no row and the list comes back empty.
            if (valor == null) {
                statement.bindNull(4);
            } else {
                statement.bindText(4, valor);
            }
            // Each lookup throws if the result set lacks that column, before any row is read.
            int idReporteIndex = CursorUtil.getColumnIndexOrThrow(statement, "IdReporte");
            int idBalanzaIndex = CursorUtil.getColumnIndexOrThrow(statement, "IdBalanza");
            int idBalanza2Index = CursorUtil.getColumnIndexOrThrow(statement, "IdBalanza2");
            int numTicketIndex = CursorUtil.getColumnIndexOrThrow(statement, "NumTicket");
            int fecha1Index = CursorUtil.getColumnIndexOrThrow(statement, "Fecha1");
            int fecha2Index = CursorUtil.getColumnIndexOrThrow(statement, "Fecha2");
            int brutoIndex = CursorUtil.getColumnIndexOrThrow(statement, "Bruto");
            int taraIndex = CursorUtil.getColumnIndexOrThrow(statement, "Tara");
            int netoIndex = CursorUtil.getColumnIndexOrThrow(statement, "Neto");
            int taraManualIndex = CursorUtil.getColumnIndexOrThrow(statement, "TaraManual");
            int pesoManualIndex = CursorUtil.getColumnIndexOrThrow(statement, "PesoManual");
            int sentidoIndex = CursorUtil.getColumnIndexOrThrow(statement, "Sentido");
            int estadoIndex = CursorUtil.getColumnIndexOrThrow(statement, "Estado");
            // detallesById maps a report id to a list that the dao fills; balanzasById maps a
            // scale id to a Balanza that the dao sets, starting as null.
            LongSparseMap detallesById = new LongSparseMap();
            LongSparseMap balanzasById = new LongSparseMap();
            // First pass: collect the keys of the related rows to load.
            while (statement.step()) {
                Long idReporte;
                if (statement.isNull(idReporteIndex)) {
                    idReporte = null;
                } else {
                    idReporte = statement.getLong(idReporteIndex);
                }
                // The containsKey check keeps the first list when a report id repeats, so
                // duplicate rows share one list.
                if (idReporte != null && !detallesById.containsKey(idReporte)) {
                    detallesById.put(idReporte, new ArrayList<>());
                }
                Long idBalanza;
                if (statement.isNull(idBalanzaIndex)) {
                    idBalanza = null;
                } else {
                    idBalanza = statement.getLong(idBalanzaIndex);
                }
                // Only idBalanza is gathered; idBalanza2 gets no scale lookup.
                if (idBalanza != null) {
                    balanzasById.put(idBalanza, null);
                }
            }
            // Rewinds the statement so the second loop sees the same rows after the maps are
            // loaded.
            statement.reset();
            dao.loadReporteDetalles(connection, detallesById);
            dao.loadBalanzas(connection, balanzasById);
            ArrayList arrayList = new ArrayList<>();
            // Second pass: build the results.
            while (statement.step()) {
                Reporte reporte = null;
                // A Reporte is built when at least one column is non-null. A row with all thirteen
                // columns null leaves reporte null, but the result entry is still added.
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
                    // Stored integers become booleans by the rule that nonzero is true, so 2 reads
                    // as true; the weights above are narrowed from double to float.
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
                // A null report id gets a fresh empty list. Otherwise the list comes from the map
                // and is shared by every row with that id, so two rows with report id 7 hold the
                // same list object.
                ArrayList detalles = idReporte != null ? (ArrayList) detallesById.get(idReporte.longValue()) : new ArrayList<>();
                Long idBalanza;
                if (statement.isNull(idBalanzaIndex)) {
                    idBalanza = null;
                } else {
                    idBalanza = statement.getLong(idBalanzaIndex);
                }
                // The scale is null when the row has no idBalanza or when the dao put no Balanza
                // for it.
                Balanza balanza = idBalanza != null ? (Balanza) balanzasById.get(idBalanza) : null;
                ReporteConDetalle reporteConDetalle = new ReporteConDetalle();
                reporteConDetalle.reporte = reporte;
                reporteConDetalle.detalles = detalles;
                reporteConDetalle.balanza = balanza;
                arrayList.add(reporteConDetalle);
            }
            return arrayList;
        } finally {
            // Closes the statement even when a lookup, bind or dao load throws.
            statement.close();
        }
    }
}
