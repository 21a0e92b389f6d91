package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import ar.com.beldatec.pesar.R;
import ar.com.beldatec.pesar.balanza.ConnStringJson;
import ar.com.beldatec.pesar.infrastructure.AppDatabase;
import ar.com.beldatec.pesar.infrastructure.entities.Balanza;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * The scale form: the scale being edited (a new one until the list hands one over), the texts
 * kept across recreation, and the connection formats to choose from.
 */
public class ABMBalanzaViewModel extends AndroidViewModel {
    public final MutableLiveData<String> mensaje = new MutableLiveData<>();
    public final MutableLiveData<Boolean> modoEdicion = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<Balanza> balanza = new MutableLiveData<>(new Balanza());
    public final MutableLiveData<String> nombre = new MutableLiveData<>();
    public final MutableLiveData<String> ip = new MutableLiveData<>();
    public final MutableLiveData<String> puerto = new MutableLiveData<>();
    public final MutableLiveData<Boolean> habilitado = new MutableLiveData<>();
    /** The imported conexiones.json when there is one, else the app's own. */
    public final MutableLiveData<List<ConnStringJson>> formatos;
    public final BalanzaDao repository;

    public ABMBalanzaViewModel(Application application) {
        super(application);
        repository = AppDatabase.getInstance(application).balanzaDao();
        formatos = new MutableLiveData<>(ResourceUtils.parseConnections(
                ResourceUtils.loadJson(R.raw.conexiones, application, "conexiones.json")));
    }

    /** Inserts on the database thread and waits for the new id. */
    public long insert(Balanza balanza) throws InterruptedException, ExecutionException {
        return AppDatabase.databaseWriteExecutor.submit(() -> repository.insert(balanza)).get();
    }
}
