package ar.com.beldatec.pesar.infrastructure;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.Agent;
import unnamed.Arg;
import unnamed.BalanzaDao;
import unnamed.CampoDao;
import unnamed.FragmentBridge;
import unnamed.GoalTracker;
import unnamed.PluDao;
import unnamed.ReportExporter;
import unnamed.ReporteDao;
import unnamed.ScopeCloseTask;
import unnamed.ScopeTracker;
import unnamed.ToastUtils;

public abstract class AppDatabase extends Arg {
   /**
    * volatile so the double-checked read in getInstance sees a fully built instance.
    */
   public static volatile AppDatabase INSTANCE;
   /**
    * Four threads, shared by every caller of the database.
    */
   public static final ExecutorService databaseWriteExecutor = Executors.newFixedThreadPool(4);

   public static AppDatabase getInstance(Context context) {
      if (AppDatabase.INSTANCE == null) {
         synchronized(AppDatabase.class) {
            if (AppDatabase.INSTANCE == null) {
               // Built from the application context, so the process-wide instance does not keep
               // the caller's context alive.
               AppDatabase.INSTANCE = (AppDatabase)ToastUtils.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "app_database").build();
            }
         }
      }
      return AppDatabase.INSTANCE;
   }

   public static void closeInstance() {
      if (AppDatabase.INSTANCE == null) {
         return;
      }
      var tracker = AppDatabase.INSTANCE.closeTracker;
      boolean firstClose;
      synchronized(tracker) {
         // compareAndSet lets only the first caller run the close action. Later callers skip it
         // but still clear INSTANCE.
         firstClose = ((AtomicBoolean)tracker.closing).compareAndSet(false, true);
      }
      if (firstClose) {
         // espera a que no queden operaciones activas antes de cerrar
         AtomicInteger active = (AtomicInteger)tracker.activeCount;
         while (active.get() != 0) {
         }
         ((ScopeCloseTask) tracker.closeAction).execute();
      }
      AppDatabase.INSTANCE = null;
   }

   public abstract ScopeTracker scopeTracker();
   public abstract GoalTracker goalTracker();
   public abstract PluDao pluDao();
   public abstract CampoDao campoDao();
   public abstract ReporteDao reporteDao();
   public abstract BalanzaDao balanzaDao();
   public abstract FragmentBridge fragmentBridge();
   public abstract ReportExporter reportExporter();
   public abstract Agent agent();
}
