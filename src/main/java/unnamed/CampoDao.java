/*
 * Room queries for Campo, each sorted by IdCampo ascending: two return LiveData that re-emits on
 * change, while getAll returns the list directly and blocks its caller until the read ends.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import ar.com.beldatec.pesar.infrastructure.entities.Campo;

import java.util.List;

@Dao
public interface CampoDao {
    @Query("SELECT * FROM Campo Where Habilitado = 1 order by IdCampo Asc")
    LiveData<List<Campo>> getHabilitados();

    @Query("SELECT * FROM Campo order by IdCampo Asc")
    LiveData<List<Campo>> getAllLive();

    @Query("SELECT * FROM Campo order by IdCampo Asc")
    List<Campo> getAll();

    @Insert
    long insert(Campo campo);

    @Update
    void update(Campo campo);
}
