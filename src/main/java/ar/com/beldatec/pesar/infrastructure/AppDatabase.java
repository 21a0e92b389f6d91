/*
 * Declares the Room database over seven entity tables at schema version 1 and keeps one shared
 * instance in a static field. getInstance builds it lazily with double-checked locking on the
 * class. closeInstance closes it and clears the reference, so the next getInstance opens a new
 * one. The abstract getters are how callers reach each DAO.
 */
package ar.com.beldatec.pesar.infrastructure;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import ar.com.beldatec.pesar.infrastructure.entities.Balanza;
import ar.com.beldatec.pesar.infrastructure.entities.Campo;
import ar.com.beldatec.pesar.infrastructure.entities.DescripcionCampo;
import ar.com.beldatec.pesar.infrastructure.entities.DescripcionPlu;
import ar.com.beldatec.pesar.infrastructure.entities.Plu;
import ar.com.beldatec.pesar.infrastructure.entities.Reporte;
import ar.com.beldatec.pesar.infrastructure.entities.ReporteDetalle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.BalanzaDao;
import unnamed.CampoDao;
import unnamed.DescripcionCampoDao;
import unnamed.DescripcionPluDao;
import unnamed.PluDao;
import unnamed.ReporteDao;
import unnamed.ReporteDetalleDao;

@Database(entities = {DescripcionCampo.class, Campo.class, Plu.class, DescripcionPlu.class, Balanza.class, Reporte.class, ReporteDetalle.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
   public static volatile AppDatabase INSTANCE;
   // A shared pool of four threads for database work. The builder below does not call
   // allowMainThreadQueries, so Room rejects queries issued on the main thread.
   public static final ExecutorService databaseWriteExecutor = Executors.newFixedThreadPool(4);

   public static AppDatabase getInstance(Context context) {
      if (AppDatabase.INSTANCE == null) {
         synchronized(AppDatabase.class) {
            if (AppDatabase.INSTANCE == null) {
               // The application context is passed so the database does not keep an Activity or
               // other short-lived context alive.
               AppDatabase.INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "app_database").build();
            }
         }
      }
      return AppDatabase.INSTANCE;
   }

   public static void closeInstance() {
      if (AppDatabase.INSTANCE == null) {
         return;
      }
      // Close first so open connections are released; after the reference is cleared, getInstance
      // builds a fresh database.
      AppDatabase.INSTANCE.close();
      AppDatabase.INSTANCE = null;
   }

   public abstract ReporteDao reporteDao();
   public abstract BalanzaDao balanzaDao();
   public abstract PluDao pluDao();
   public abstract CampoDao campoDao();
   public abstract DescripcionCampoDao descripcionCampoDao();
   public abstract DescripcionPluDao descripcionPluDao();
   public abstract ReporteDetalleDao reporteDetalleDao();
}
