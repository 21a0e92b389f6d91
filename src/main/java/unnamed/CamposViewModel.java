package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import ar.com.beldatec.pesar.infrastructure.AppDatabase;
import ar.com.beldatec.pesar.infrastructure.entities.Campo;

import java.util.List;

/** The Campos list: every campo, kept up to date by Room. */
public class CamposViewModel extends AndroidViewModel {
    public final LiveData<List<Campo>> campos;

    public CamposViewModel(Application application) {
        super(application);
        campos = AppDatabase.getInstance(application).campoDao().getAllLive();
    }
}
