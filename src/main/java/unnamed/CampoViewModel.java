package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ar.com.beldatec.pesar.infrastructure.AppDatabase;
import ar.com.beldatec.pesar.infrastructure.entities.Campo;
import ar.com.beldatec.pesar.infrastructure.entities.DescripcionCampo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * The campo of the ABM campo form. The form's values saved with the screen: nombre, habilitado,
 * autoBorrado and obligatorio.
 */
public class CampoViewModel extends AndroidViewModel {
    /** A new campo until the form receives one to edit. */
    public final MutableLiveData<Campo> campo = new MutableLiveData<>(new Campo());
    public final MutableLiveData<String> nombre = new MutableLiveData<>();
    public final MutableLiveData<Boolean> autoBorrado = new MutableLiveData<>();
    public final MutableLiveData<Boolean> obligatorio = new MutableLiveData<>();
    public final MutableLiveData<Boolean> habilitado = new MutableLiveData<>();
    public final MutableLiveData<String> status = new MutableLiveData<>();
    public final MutableLiveData<Boolean> editing = new MutableLiveData<>();
    /** The campo's descriptions: an empty list for a new campo, the stored ones for an edited one. */
    public LiveData<List<DescripcionCampo>> descripciones = new MutableLiveData<>(new ArrayList<>());
    public final CampoDao campoRepository;
    public final DescripcionCampoDao descripcionRepository;

    public CampoViewModel(Application application) {
        super(application);
        AppDatabase db = AppDatabase.getInstance(application);
        campoRepository = db.campoDao();
        descripcionRepository = db.descripcionCampoDao();
    }

    public long insertCampo(Campo campo) throws InterruptedException, ExecutionException {
        return AppDatabase.databaseWriteExecutor.submit(() -> campoRepository.insert(campo)).get();
    }

    public void insertDescripcion(DescripcionCampo descripcion) throws InterruptedException, ExecutionException {
        AppDatabase.databaseWriteExecutor.submit(() -> descripcionRepository.insert(descripcion)).get();
    }
}
