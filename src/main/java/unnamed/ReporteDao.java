/*
 * Room queries for reports and their details. Reports can be fetched by date range, by date range
 * plus a text in one detail field, or by id. The DAO also inserts a report and proposes the next
 * ticket number. Dates are compared as the long stored in fecha1.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import ar.com.beldatec.pesar.infrastructure.entities.Reporte;
import ar.com.beldatec.pesar.infrastructure.entities.ReporteConDetalle;

import java.util.List;

@Dao
public interface ReporteDao {
    /**
     * Both bounds are inclusive. The result is not ordered.
     */
    @Transaction
    @Query("SELECT * FROM Reporte Where fecha1 >= :fechaDesde and fecha1 <= :fechaHasta")
    LiveData<List<ReporteConDetalle>> getByFechas(long fechaDesde, long fechaHasta);

    /**
     * Keeps reports in the inclusive fecha1 range that have a detail of the given field containing
     * valor anywhere, ignoring case. For example, "abc" matches "xABCy". The newest come first.
     */
    @Transaction
    @Query("SELECT R.* FROM Reporte R JOIN ReporteDetalle RD ON R.IdReporte = RD.IdReporte WHERE R.fecha1 BETWEEN :fechaDesde AND :fechaHasta AND RD.idDescripcionCampo = :idDescripcionCampo AND RD.valor LIKE '%' || :valor || '%' COLLATE NOCASE ORDER BY R.Fecha1 DESC")
    LiveData<List<ReporteConDetalle>> getByFechasYValor(long fechaDesde, long fechaHasta, long idDescripcionCampo, String valor);

    @Transaction
    @Query("SELECT * FROM Reporte WHERE IdReporte = :idReporte")
    LiveData<List<ReporteConDetalle>> getByIdLive(long idReporte);

    @Transaction
    @Query("SELECT * FROM Reporte WHERE IdReporte = :idReporte")
    ReporteConDetalle getById(long idReporte);

    @Insert
    long insert(Reporte reporte);

    /**
     * One past the highest ticket: an empty table gives 0 + 1 = 1, and a highest of 41 gives 42.
     */
    @Query("SELECT IFNULL(MAX(NumTicket), 0) + 1 FROM Reporte")
    long nextNumTicket();
}
