/*
 * Asks the DAO once, in the constructor, for the LiveData of all scales; that same LiveData lives
 * as long as the view model, and Room re-emits it after each change to the table.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import ar.com.beldatec.pesar.infrastructure.AppDatabase;
import ar.com.beldatec.pesar.infrastructure.entities.Balanza;

import java.util.List;

/** The Balanzas list: every scale, enabled or not. */
public class BalanzasViewModel extends AndroidViewModel {
    public final LiveData<List<Balanza>> balanzas;

    public BalanzasViewModel(Application application) {
        super(application);
        balanzas = AppDatabase.getInstance(application).balanzaDao().getAll();
    }
}
