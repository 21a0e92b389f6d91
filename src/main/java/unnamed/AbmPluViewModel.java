package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import ar.com.beldatec.pesar.infrastructure.AppDatabase;
import ar.com.beldatec.pesar.infrastructure.entities.Campo;
import ar.com.beldatec.pesar.infrastructure.entities.DescripcionCampo;
import ar.com.beldatec.pesar.infrastructure.entities.DescripcionPlu;
import ar.com.beldatec.pesar.infrastructure.entities.PluConDescripciones;

import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutionException;

/** State of the ABM PLU form, kept across view recreation, and the save of the PLU. */
public class AbmPluViewModel extends AndroidViewModel {
    public final MutableLiveData<List<Campo>> campos = new MutableLiveData<>();
    public final MutableLiveData<List<DescripcionCampo>> descripcionesCampos = new MutableLiveData<>();
    public final MutableLiveData<PluConDescripciones> plu = new MutableLiveData<>();
    public final MutableLiveData<Boolean> editing = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<Campo> campoSeleccionado = new MutableLiveData<>();
    private final AppDatabase db;

    public AbmPluViewModel(Application application) {
        super(application);
        db = AppDatabase.getInstance(application);
    }

    /**
     * Inserts the Plu (keeping its new id) or updates it, then inserts or updates each of its
     * values with the Plu's id and field; stored values of another field (the PLU was moved) are
     * deleted. Waits for the write, so a failure reaches the caller.
     */
    public void save(PluConDescripciones pluConDescripciones) throws ExecutionException, InterruptedException {
        AppDatabase.databaseWriteExecutor.submit(() -> {
            if (pluConDescripciones.plu.idPlu == 0) {
                pluConDescripciones.plu.idPlu = db.pluDao().insert(pluConDescripciones.plu);
            } else {
                db.pluDao().update(pluConDescripciones.plu);
            }
            // The form collects its inputs from a HashMap: new values are stored in the order of
            // the field's descriptions, the order in which the CSV export writes them.
            pluConDescripciones.descripciones.sort(Comparator.comparingLong(d -> d.idDescripcionCampo));
            for (DescripcionPlu descripcion : pluConDescripciones.descripciones) {
                if (descripcion.idDescripcionPlu != 0 && descripcion.idCampo != pluConDescripciones.plu.idCampo) {
                    db.descripcionPluDao().delete(descripcion);
                    continue;
                }
                descripcion.idPlu = pluConDescripciones.plu.idPlu;
                descripcion.idCampo = pluConDescripciones.plu.idCampo;
                if (descripcion.idDescripcionPlu == 0) {
                    descripcion.idDescripcionPlu = db.descripcionPluDao().insert(descripcion);
                } else {
                    db.descripcionPluDao().update(descripcion);
                }
            }
        }).get();
    }
}
