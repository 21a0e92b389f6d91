package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import ar.com.beldatec.pesar.infrastructure.AppDatabase;
import ar.com.beldatec.pesar.infrastructure.entities.DescripcionCampo;
import ar.com.beldatec.pesar.infrastructure.entities.ReporteConDetalle;

import java.util.Calendar;
import java.util.List;
import java.util.Optional;
import java.util.TimeZone;

public class ReportViewModel extends AndroidViewModel {
    public final ReporteDao repository;
    
    public final LiveData<List<DescripcionCampo>> descriptions;
    public final MediatorLiveData<List<ReporteConDetalle>> mediator;
    public LiveData<List<ReporteConDetalle>> reportLiveData;
    
    public final MutableLiveData<Long> startDate;
    public final MutableLiveData<Long> endDate;
    public final MutableLiveData<String> descriptionFilter;
    public final MutableLiveData<String> fieldFilter;
    
    public ReportViewModel(Application application) {
        super(application);
        // The sources map is installed before anything else runs, because selectReport and
        // filterDetails remove entries from it.
        this.mediator = new MediatorLiveData<>();
        this.startDate = new MutableLiveData<>();
        this.endDate = new MutableLiveData<>();
        this.descriptionFilter = new MutableLiveData<>("");
        this.fieldFilter = new MutableLiveData<>("");
        
        AppDatabase db = AppDatabase.getInstance(application);
        DescripcionCampoDao descripcionDao = db.descripcionCampoDao();
        
        // The DAO taken from the database is used only to reach the database for the descriptions
        // query. Report queries go through the report DAO.
        repository = db.reporteDao();
        // Reloads whenever the DescripcionCampo table changes.
        descriptions = descripcionDao.getPrincipales();
        // Runs last so that all four MutableLiveData fields already exist.
        initDates();
    }
    
    public final void selectReport(String id) {
        // A non-numeric id throws NumberFormatException before the old source is detached, so the
        // previous report stays attached.
        Long idLong = Long.parseLong(id);
        
        // Detaches the previous query so the mediator follows only one report at a time. Otherwise
        // results from the old query would keep arriving.
        if (reportLiveData != null) {
            mediator.removeSource(reportLiveData);
        }
        
        // Re-queries when any of the tables it reads changes.
        reportLiveData = repository.getByIdLive(idLong.longValue());
        mediator.addSource(reportLiveData, mediator::setValue);
    }
    
    public final void filterDetails(String descriptionFilter,
                                    long startDate,
                                    long endDate) {
        // The range's days come as UTC dates (the date picker's); the query runs from the device's
        // midnight of the first day to its midnight after the last, so the whole last day is included
        startDate = localMidnight(startDate, 0);
        long timeInMillis = localMidnight(endDate, 1);
        
        if (reportLiveData != null) {
            mediator.removeSource(reportLiveData);
        }
        
        // A null or empty filter takes the unfiltered loader below.
        if (descriptionFilter != null && !descriptionFilter.isEmpty()) {
            Optional<DescripcionCampo> optional = descriptions.getValue()
                    .stream()
                    .filter(d -> d.esPrincipal)
                    .findFirst();
            
            // If no description matches, the id is 0, while the filter text is still passed to the
            // query.
            long idDescription = optional.isPresent() ? optional.get().idDescripcionCampo : 0;
            
            reportLiveData = repository.getByFechasYValor(startDate, timeInMillis,
                                    idDescription, descriptionFilter);
        }
        else {
            reportLiveData = repository.getByFechas(startDate, timeInMillis);
        }
        
        mediator.addSource(reportLiveData, mediator::setValue);
    }
    
    /** The device's midnight that starts the UTC date of utcDay, moved by days. */
    private static long localMidnight(long utcDay, int days) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis(utcDay);
        Calendar local = Calendar.getInstance();
        local.clear();
        local.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH) + days);
        return local.getTimeInMillis();
    }

    public final void initDates() {
        Calendar calendar = Calendar.getInstance();
        
        // end of today
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        
        endDate.setValue(calendar.getTimeInMillis());
        
        // start of the day two weeks ago
        calendar = Calendar.getInstance();
        // Field 3 is WEEK_OF_YEAR, so -2 goes back fourteen days.
        calendar.add(Calendar.WEEK_OF_YEAR, -2);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        
        startDate.setValue(calendar.getTimeInMillis());
        // Set at once, so that a reset clears the filter inputs before the list is searched again.
        descriptionFilter.setValue("");
        fieldFilter.setValue("");
    }
}
