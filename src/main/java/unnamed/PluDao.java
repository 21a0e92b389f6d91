/*
 * Room data access for PLUs. The three reads return each Plu with its descriptions attached: all
 * as a list, all as observable LiveData, or one by id. Insert, update and delete work on the bare
 * Plu.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import ar.com.beldatec.pesar.infrastructure.entities.Plu;
import ar.com.beldatec.pesar.infrastructure.entities.PluConDescripciones;

import java.util.List;

@Dao
public interface PluDao {
    @Transaction
    @Query("SELECT * FROM Plu")
    List<PluConDescripciones> getAll();

    @Transaction
    @Query("SELECT * FROM Plu")
    LiveData<List<PluConDescripciones>> getAllLive();

    @Transaction
    @Query("SELECT * FROM Plu WHERE IdPlu = :idPlu")
    PluConDescripciones getById(long idPlu);

    /**
     * Returns the new row's id.
     */
    @Insert
    long insert(Plu plu);

    @Update
    void update(Plu plu);

    @Delete
    void delete(Plu plu);
}
