package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import ar.com.beldatec.pesar.R;
import ar.com.beldatec.pesar.infrastructure.AppDatabase;
import ar.com.beldatec.pesar.infrastructure.entities.Balanza;
import ar.com.beldatec.pesar.infrastructure.entities.Campo;
import ar.com.beldatec.pesar.infrastructure.entities.DescripcionCampo;
import ar.com.beldatec.pesar.infrastructure.entities.Reporte;
import ar.com.beldatec.pesar.infrastructure.entities.ReporteDetalle;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

/**
 * The Pesaje screen's data: the enabled fields' descriptions and scales, the selected scale and the
 * listener that connects to it, the live reading, the entered values kept across recreation, and
 * the weighing insert.
 */
public class PesajeViewModel extends AndroidViewModel {
    public final LiveData<List<DescripcionCampo>> campos;
    /** The form's values, saved while its views are recreated. */
    public final MutableLiveData<List<ReporteDetalle>> detalles = new MutableLiveData<>();
    public final LiveData<List<Balanza>> balanzas;
    public final BalanzaSelector balanzaSelector;
    public Balanza balanzaSeleccionada;
    /** Connects to the chosen scale. */
    public final Observer<Balanza> balanzaListener;
    public final Repository<DescripcionCampo> descripcionRepo;
    public final Repository<Campo> campoRepo;
    /** The PLU values, the suggestions of each input. */
    public final DescripcionPluDao valorRepository;
    public final ReporteDao reporteRepo;
    public final ReporteDetalleDao dao;
    private final AppDatabase database;

    public PesajeViewModel(Application application) {
        super(application);
        database = AppDatabase.getInstance(application);
        campos = database.descripcionCampoDao().getHabilitadas();
        balanzas = database.balanzaDao().getHabilitadas();
        descripcionRepo = new Repository<>(database.descripcionCampoDao()::getAll);
        campoRepo = new Repository<>(database.campoDao()::getAll);
        valorRepository = database.descripcionPluDao();
        reporteRepo = database.reporteDao();
        dao = database.reporteDetalleDao();
        BalanzaConnectionManager manager = BalanzaConnectionManager.getInstance(application);
        balanzaSelector = new BalanzaSelector(manager.status.state);
        balanzaListener = manager::connect;
        balanzaSelector.balanza.observeForever(balanzaListener);
    }

    @Override
    protected void onCleared() {
        balanzaSelector.balanza.removeObserver(balanzaListener);
    }

    /**
     * Stores a weighing of the selected scale's current reading (net, and gross and tare when the
     * format sends them) dated now, with the given values, and returns its id. Without a scale or
     * a reading it throws ValidationException.
     */
    public long insert(List<ReporteDetalle> detalles) throws ExecutionException, InterruptedException {
        WeightReading lectura = balanzaSelector.valor.getValue();
        Balanza balanza = balanzaSeleccionada;
        if (balanza == null || lectura == null || !lectura.hasReading) {
            throw new ValidationException(getApplication().getString(R.string.pesaje_sin_lectura));
        }
        Reporte reporte = new Reporte();
        reporte.idBalanza = balanza.idBalanza;
        reporte.fecha1 = System.currentTimeMillis();
        reporte.neto = (float) lectura.weight;
        if (lectura.detailed) {
            reporte.bruto = (float) lectura.gross;
            reporte.tara = (float) lectura.tare;
        }
        reporte.taraManual = lectura.manualTare;
        Callable<Long> guardar = () -> {
            reporte.numTicket = reporteRepo.nextNumTicket();
            long idReporte = reporteRepo.insert(reporte);
            for (ReporteDetalle detalle : detalles) {
                detalle.idReporte = idReporte;
                dao.insert(detalle);
            }
            return idReporte;
        };
        return AppDatabase.databaseWriteExecutor.submit(() -> database.runInTransaction(guardar)).get();
    }

    /** The chosen scale and the reading of the scale connected. */
    public static final class BalanzaSelector {
        public final MutableLiveData<Balanza> balanza = new MutableLiveData<>();
        public final LiveData<WeightReading> valor;

        BalanzaSelector(LiveData<WeightReading> valor) {
            this.valor = valor;
        }

        public void seleccionar(Balanza seleccionada) {
            balanza.setValue(seleccionada);
        }
    }

    /** A table read on the database executor, waiting for it. */
    public static final class Repository<T> {
        private final Callable<List<T>> query;

        Repository(Callable<List<T>> query) {
            this.query = query;
        }

        public List<T> getAll() throws ExecutionException, InterruptedException {
            return AppDatabase.databaseWriteExecutor.submit(query).get();
        }
    }
}
