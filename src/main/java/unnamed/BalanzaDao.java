/*
 * Room queries for Balanza: both reads return LiveData that re-emits when the table changes;
 * getHabilitadas keeps only rows whose Habilitado is 1.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import ar.com.beldatec.pesar.infrastructure.entities.Balanza;

import java.util.List;

@Dao
public interface BalanzaDao {
    @Query("SELECT * FROM Balanza Where Habilitado = 1")
    LiveData<List<Balanza>> getHabilitadas();

    @Query("SELECT * FROM Balanza")
    LiveData<List<Balanza>> getAll();

    @Insert
    long insert(Balanza balanza);

    @Update
    void update(Balanza balanza);
}
