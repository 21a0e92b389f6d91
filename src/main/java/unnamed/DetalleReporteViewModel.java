package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ar.com.beldatec.pesar.infrastructure.entities.DescripcionCampo;
import ar.com.beldatec.pesar.infrastructure.entities.ReporteConDetalle;

import java.util.List;

/** The report shown in the detail screen and the principal descriptions its values go under. */
public class DetalleReporteViewModel extends ViewModel {
    public final MutableLiveData<ReporteConDetalle> detalle = new MutableLiveData<>();
    public final MutableLiveData<List<DescripcionCampo>> campos = new MutableLiveData<>();
}
