/*
 * Room queries for the detail rows of reports: reading all rows of one report, finding rows by
 * exact value within one field, and inserting one row.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import ar.com.beldatec.pesar.infrastructure.entities.ReporteDetalle;

import java.util.List;

@Dao
public interface ReporteDetalleDao {
    @Query("SELECT * FROM ReporteDetalle WHERE idReporte = :idReporte")
    List<ReporteDetalle> getByReporte(long idReporte);

    /**
     * The match is exact, not a substring, and rows of the highest report id come first.
     */
    @Query("SELECT * FROM ReporteDetalle WHERE valor = :valor AND IdDescripcionCampo = :idDescripcionCampo ORDER BY IdReporte DESC")
    List<ReporteDetalle> findByValor(String valor, long idDescripcionCampo);

    @Insert
    long insert(ReporteDetalle reporteDetalle);
}
