package unnamed;

import android.app.Application;

import ar.com.beldatec.pesar.infrastructure.AppDatabase;
import ar.com.beldatec.pesar.infrastructure.AppDatabase_Impl;
import ar.com.beldatec.pesar.infrastructure.entities.DescripcionCampo;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.TimeZone;

public class ReportViewModel extends BaseViewModel {
    public final DetalleDao repository;
    
    public final LiveQuery descriptions;
    public final LiveDataMediator mediator;
    public LiveQuery reportLiveData;
    
    public final MutableValue startDate;
    public final MutableValue endDate;
    public final MutableValue descriptionFilter;
    public final MutableValue fieldFilter;
    
    public ReportViewModel(Application application) {
        super(application);
        // The sources map is installed before anything else runs, because selectReport and
        // filterDetails remove entries from it.
        LiveDataMediator liveDataMediator = new LiveDataMediator();
        liveDataMediator.sources = new SourceMap();
        this.mediator = liveDataMediator;
        this.startDate = new MutableValue();
        this.endDate = new MutableValue();
        this.descriptionFilter = new MutableValue("");
        this.fieldFilter = new MutableValue("");
        
        AppDatabase db = AppDatabase.getInstance(application);
        DetalleDao detalleDao = db.detalleDao();
        
        // The DAO taken from the database is used only to reach the database for the descriptions
        // query. Report queries go through this separately built repository.
        repository = new DetalleDao(application);
        // Reloads whenever the DescripcionCampo table changes. The false flag runs the query
        // outside a transaction.
        descriptions = ((AppDatabase_Impl) detalleDao.database).getInvalidationTracker()
                .createLiveData(new String[]{"DescripcionCampo"}, false,
                        new MultiQueryFunction(8));
        // Runs last so that all four MutableValue fields already exist.
        initDates();
    }
    
    public final void selectReport(String id) {
        // A non-numeric id throws NumberFormatException before the old source is detached, so the
        // previous report stays attached.
        Long idLong = Long.parseLong(id);
        
        // Detaches the previous query so the mediator follows only one report at a time. Otherwise
        // results from the old query would keep arriving.
        if (reportLiveData != null) {
            SourceEntry existingSource = (SourceEntry) mediator.sources.remove(reportLiveData);
            
            if (existingSource != null) {
                existingSource.liveData.removeObserver(existingSource);
            }
        }
        
        ReporteDao reporteDao = (ReporteDao) repository.reporteDao;
        // Re-queries when any of these five tables changes. The true flag runs the query inside a
        // transaction.
        reportLiveData = ((AppDatabase_Impl) reporteDao.database).getInvalidationTracker()
                .createLiveData(new String[]{"Campo", "DescripcionCampo", "ReporteDetalle", "Balanza", "Reporte"},
                        true,
                        new ReporteDetalleIdQuery(0, idLong.longValue(), reporteDao));
        Objects.requireNonNull(mediator);
        mediator.addSource(reportLiveData, new ObserverAdapter(3, mediator));
    }
    
    public final void filterDetails(String descriptionFilter,
                                    long startDate,
                                    long inclusiveDaysTimeInMillis) {
        Calendar calendar = Calendar.getInstance();
        
        // move one day past the end date so that the whole last day is included
        calendar.setTimeInMillis(inclusiveDaysTimeInMillis);
        // Field 6 is DAY_OF_YEAR. For example, an end value of 10:00 on one day becomes 10:00 on
        // the next day.
        calendar.add(6, 1);
        
        long timeInMillis = calendar.getTimeInMillis();
        
        if (reportLiveData != null) {
            SourceEntry entry = (SourceEntry) mediator.sources.remove(reportLiveData);
            
            if (entry != null) {
                entry.liveData.removeObserver(entry);
            }
        }
        
        DetalleDao detalleDao = repository;
        
        // A null or empty filter takes the unfiltered loader below.
        if (descriptionFilter != null && !descriptionFilter.isEmpty()) {
            Optional<DescripcionCampo> optional = ((List<DescripcionCampo>) descriptions.getValue())
                    .stream()
                    .filter(new DescripcionPredicate(9))
                    .findFirst();
            
            // If no description matches, the id is 0, while the filter text is still passed to the
            // query.
            long idDescription = optional.isPresent() ? optional.get().idDescripcionCampo : 0;
            
            ReporteDao reporteDao = (ReporteDao) detalleDao.reporteDao;
            reportLiveData = ((AppDatabase_Impl) reporteDao.database).getInvalidationTracker()
                    .createLiveData(new String[]{"Campo", "DescripcionCampo", "ReporteDetalle", "Balanza", "Reporte"},
                            true,
                            new ReporteDetalleQuery(reporteDao, startDate, timeInMillis,
                                    idDescription, descriptionFilter));
        }
        else {
            ReporteDao reporteDao = (ReporteDao) detalleDao.reporteDao;
            reportLiveData = ((AppDatabase_Impl) reporteDao.database).getInvalidationTracker()
                    .createLiveData(new String[]{"Campo", "DescripcionCampo", "ReporteDetalle", "Balanza", "Reporte"},
                            true,
                            new ReportDetailLoader(reporteDao, startDate, timeInMillis)
            );
        }
        
        Objects.requireNonNull(mediator);
        mediator.addSource(reportLiveData, new ObserverAdapter(3, mediator));
    }
    
    public final void initDates() {
        Calendar calendar = Calendar.getInstance();
        
        // end of today
        calendar.set(11, 23);
        calendar.set(12, 59);
        calendar.set(13, 59);
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        
        Long endDateLong = calendar.getTimeInMillis();
        
        endDate.setValue(endDateLong);
        
        // start of the day two weeks ago
        calendar = Calendar.getInstance();
        // Field 3 is WEEK_OF_YEAR, so -2 goes back fourteen days.
        calendar.add(3, -2);
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        
        Long startDateLong = calendar.getTimeInMillis();
        
        startDate.setValue(startDateLong);
        descriptionFilter.postValue("");
        fieldFilter.postValue("");
    }
}
