/*
 * Room queries for PLU values under a description. They read a description's values highest PLU id
 * first, find one value, and delete all of a description's values at once, plus single-row writes.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import ar.com.beldatec.pesar.infrastructure.entities.DescripcionPlu;

import java.util.List;

@Dao
public interface DescripcionPluDao {
    @Query("SELECT * FROM DescripcionPlu where IdDescripcionCampo = :idDescripcionCampo Order By IdPlu Desc")
    List<DescripcionPlu> getByDescripcionCampo(long idDescripcionCampo);

    /**
     * Gives null when no row has that value under that description.
     */
    @Query("SELECT * FROM DescripcionPlu WHERE valor = :valor AND IdDescripcionCampo = :idDescripcionCampo LIMIT 1")
    DescripcionPlu findByValor(String valor, long idDescripcionCampo);

    @Query("DELETE FROM DescripcionPlu WHERE IdDescripcionCampo = :idDescripcionCampo")
    void deleteByDescripcionCampo(long idDescripcionCampo);

    @Insert
    long insert(DescripcionPlu descripcionPlu);

    @Update
    void update(DescripcionPlu descripcionPlu);

    @Delete
    void delete(DescripcionPlu descripcionPlu);
}
