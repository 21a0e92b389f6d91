/*
 * Room queries for descriptions: live lists that are delivered again whenever the table changes,
 * plain reads of the whole table and of one campo's principal description, and single-row insert,
 * update and delete.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import ar.com.beldatec.pesar.infrastructure.entities.DescripcionCampo;

import java.util.List;

@Dao
public interface DescripcionCampoDao {
    /**
     * Only rows that are both enabled and principal, in ascending id order.
     */
    @Query("SELECT * FROM DescripcionCampo Where Habilitado = 1 and esPrincipal = 1 order by IdDescripcionCampo Asc")
    LiveData<List<DescripcionCampo>> getPrincipales();

    @Query("SELECT * FROM DescripcionCampo Where Habilitado = 1 order by IdDescripcionCampo Asc")
    LiveData<List<DescripcionCampo>> getHabilitadas();

    @Query("SELECT * FROM DescripcionCampo")
    List<DescripcionCampo> getAll();

    @Query("SELECT * FROM DescripcionCampo WHERE IdCampo = :idCampo")
    LiveData<List<DescripcionCampo>> getByCampo(long idCampo);

    /**
     * Gives null when the campo has no principal row; limit 1 returns a single row even if several
     * are marked principal.
     */
    @Query("SELECT * FROM DescripcionCampo WHERE IdCampo = :idCampo and esPrincipal = 1 limit 1")
    DescripcionCampo getPrincipal(long idCampo);

    /**
     * Returns the id of the new row.
     */
    @Insert
    long insert(DescripcionCampo descripcionCampo);

    @Update
    void update(DescripcionCampo descripcionCampo);

    @Delete
    void delete(DescripcionCampo descripcionCampo);
}
