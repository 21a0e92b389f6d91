/*
 * Loads the reports whose fecha1 lies between two bounds, each paired with its detail list and
 * balanza. A first pass over the query rows collects report and balanza keys into two maps. The
 * repository then fills those maps in bulk, and a second pass over the same rows builds one
 * ReporteConDetalle per row from the maps. The statement is closed in every case, including on
 * failure.
 */
package unnamed;

import ar.com.beldatec.pesar.infrastructure.entities.Balanza;
import ar.com.beldatec.pesar.infrastructure.entities.Reporte;
import ar.com.beldatec.pesar.infrastructure.entities.ReporteConDetalle;

import java.util.ArrayList;

public final class ReportDetailLoader implements DatabaseQuery {
   public final FragmentBridge repository;
   public final long fromDate;
   public final long toDate;
   public ReportDetailLoader(FragmentBridge repository, long fromDate, long toDate) {
      this.repository = repository;
      this.fromDate = fromDate;
      this.toDate = toDate;
   }

   @Override
   public final Object apply(Object arg) {
      long fromDate = this.fromDate;
      long toDate = this.toDate;
      Database db = (Database) arg;
      FragmentBridge repository = this.repository;
      repository.getClass();
      // Both bounds are inclusive: a row with fecha1 equal to fromDate or toDate is returned.
      String sql = "SELECT * FROM Reporte Where fecha1 >= ? and fecha1 <= ?";
      SqlStatement cursor = db.prepare(sql);
      ArrayList result;

      try {
         // Placeholders are numbered from 1 in SQL order.
         cursor.bindLong(1, fromDate);
         cursor.bindLong(2, toDate);
         // Indices are resolved once before stepping; a missing column throws here, before any row
         // is read.
         int idReporteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "IdReporte");
         int idBalanzaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "IdBalanza");
         int idBalanza2Index = CursorUtil.getColumnIndexOrThrow(cursor, "IdBalanza2");
         int numTicketIndex = CursorUtil.getColumnIndexOrThrow(cursor, "NumTicket");
         int fecha1Index = CursorUtil.getColumnIndexOrThrow(cursor, "Fecha1");
         int fecha2Index = CursorUtil.getColumnIndexOrThrow(cursor, "Fecha2");
         int brutoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Bruto");
         int taraIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Tara");
         int netoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Neto");
         int taraManualIndex = CursorUtil.getColumnIndexOrThrow(cursor, "TaraManual");
         int pesoManualIndex = CursorUtil.getColumnIndexOrThrow(cursor, "PesoManual");
         int sentidoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Sentido");
         int estadoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Estado");
         LongSparseMap detallesById = new LongSparseMap();
         LongSparseMap balanzasById = new LongSparseMap();

         // first pass collects the keys of the related rows
         while (cursor.step()) {
            Long idReporte;
            if (cursor.isNull(idReporteIndex)) {
               idReporte = null;
            } else {
               idReporte = cursor.getLong(idReporteIndex);
            }

            // Rows sharing an IdReporte share one list, and rows with a null IdReporte add no key.
            if (idReporte != null && !detallesById.containsKey(idReporte)) {
               detallesById.put(idReporte, new ArrayList());
            }

            Long idBalanza;
            if (cursor.isNull(idBalanzaIndex)) {
               idBalanza = null;
            } else {
               idBalanza = cursor.getLong(idBalanzaIndex);
            }

            if (idBalanza != null) {
               // Only the key is recorded here, with a null value; the second pass reads whatever
               // the load left under it.
               balanzasById.put(idBalanza, null);
            }
         }

         // Rewinds the statement, which the first loop stepped to the end, so the second loop
         // reads the same rows again.
         cursor.reset();
         // These loads run between the passes because they need the complete key sets and must
         // finish before any row is assembled.
         repository.loadReporteDetalles(db, detallesById);
         repository.loadBalanzas(db, balanzasById);
         result = new ArrayList();

         while (cursor.step()) {
            Reporte reporte;
            // Only a row whose 13 mapped columns are all null yields a null reporte; that row
            // still gets an entry in the result.
            if (cursor.isNull(idReporteIndex) && cursor.isNull(idBalanzaIndex) && cursor.isNull(idBalanza2Index)
                  && cursor.isNull(numTicketIndex) && cursor.isNull(fecha1Index) && cursor.isNull(fecha2Index)
                  && cursor.isNull(brutoIndex) && cursor.isNull(taraIndex) && cursor.isNull(netoIndex)
                  && cursor.isNull(taraManualIndex) && cursor.isNull(pesoManualIndex) && cursor.isNull(sentidoIndex)
                  && cursor.isNull(estadoIndex)) {
               reporte = null;
            } else {
               reporte = new Reporte();
               reporte.idReporte = cursor.getLong(idReporteIndex);
               reporte.idBalanza = cursor.getLong(idBalanzaIndex);
               reporte.idBalanza2 = cursor.getLong(idBalanza2Index);
               reporte.numTicket = cursor.getLong(numTicketIndex);
               reporte.fecha1 = cursor.getLong(fecha1Index);
               reporte.fecha2 = cursor.getLong(fecha2Index);
               // Real columns are read as doubles and narrowed to float.
               reporte.bruto = (float) cursor.getDouble(brutoIndex);
               reporte.tara = (float) cursor.getDouble(taraIndex);
               reporte.neto = (float) cursor.getDouble(netoIndex);
               // Any nonzero integer means true: 2 gives true and 0 gives false.
               reporte.taraManual = (int) cursor.getLong(taraManualIndex) != 0;
               reporte.pesoManual = (int) cursor.getLong(pesoManualIndex) != 0;
               reporte.sentido = (int) cursor.getLong(sentidoIndex);
               reporte.estado = (int) cursor.getLong(estadoIndex);
            }

            Long idReporte;
            if (cursor.isNull(idReporteIndex)) {
               idReporte = null;
            } else {
               idReporte = cursor.getLong(idReporteIndex);
            }

            // A null IdReporte gets a fresh empty list, while rows with the same id receive the
            // very same list from the map.
            ArrayList detalles = idReporte != null ? (ArrayList) detallesById.get(idReporte.longValue()) : new ArrayList();

            Long idBalanza;
            if (cursor.isNull(idBalanzaIndex)) {
               idBalanza = null;
            } else {
               idBalanza = cursor.getLong(idBalanzaIndex);
            }

            Balanza balanza;
            if (idBalanza != null) {
               // Yields null when the load left no balanza under the key.
               balanza = (Balanza) balanzasById.get(idBalanza);
            } else {
               balanza = null;
            }

            ReporteConDetalle detalle = new ReporteConDetalle();
            detalle.reporte = reporte;
            detalle.detalles = detalles;
            detalle.balanza = balanza;
            result.add(detalle);
         }
      } finally {
         cursor.close();
      }
      return result;
   }
}
