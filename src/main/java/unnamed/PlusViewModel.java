/*
 * Gathers the PLU screen's data at construction: the database's observable lists and the two DAOs
 * that edits go through, all from the shared AppDatabase instance. Each LiveData runs its query
 * while it has active observers.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ar.com.beldatec.pesar.infrastructure.AppDatabase;
import ar.com.beldatec.pesar.infrastructure.entities.Campo;
import ar.com.beldatec.pesar.infrastructure.entities.DescripcionCampo;
import ar.com.beldatec.pesar.infrastructure.entities.PluConDescripciones;

import java.util.List;

/** State of the PLU list: the enabled fields, the chosen one, their descriptions and every PLU. */
public class PlusViewModel extends AndroidViewModel {
    public final LiveData<List<Campo>> campos;
    /**
     * Holds no value until something sets it; nothing here filters plusList by it, so that list
     * holds the PLUs of every field.
     */
    public final MutableLiveData<Campo> selectedCampo = new MutableLiveData<>();
    public final LiveData<List<DescripcionCampo>> descripcionesCampos;
    public final LiveData<List<PluConDescripciones>> plusList;
    public final PluDao repository;
    public final DescripcionPluDao descripcionPluDao;

    public PlusViewModel(Application application) {
        super(application);
        AppDatabase db = AppDatabase.getInstance(application);
        campos = db.campoDao().getHabilitados();
        descripcionesCampos = db.descripcionCampoDao().getHabilitadas();
        plusList = db.pluDao().getAllLive();
        // This is the same DAO that plusList comes from, so writes through it make Room refresh
        // that LiveData.
        repository = db.pluDao();
        descripcionPluDao = db.descripcionPluDao();
    }
}
