/*
 * Supplies the concrete database class for AppDatabase. Each accessor creates its helper on first
 * call and caches it in a volatile field, using double-checked locking on this instance so
 * concurrent callers share one object. The remaining overrides tell Room which seven tables to
 * track for invalidation and how to open the database. They also declare no auto-migrations and no
 * type converters.
 */
package ar.com.beldatec.pesar.infrastructure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.Agent;
import unnamed.AgentInsertHandler;
import unnamed.AgentUpdateHandler;
import unnamed.AppDatabaseOpenHelper;
import unnamed.BalanzaDao;
import unnamed.CampoDao;
import unnamed.FragmentBridge;
import unnamed.GoalTracker;
import unnamed.OpenHelper;
import unnamed.PluDao;
import unnamed.ReportExporter;
import unnamed.ReporteDao;
import unnamed.ScopeTracker;
import unnamed.TableChangeTracker;

public final class AppDatabase_Impl extends AppDatabase {
   /**
    * Each reference stays null until its accessor first runs and is not reassigned afterwards.
    * volatile ensures that a reference read outside the lock points to a fully constructed object.
    */
   public volatile ScopeTracker scopeTracker;
   public volatile ReporteDao reporteDao;
   public volatile BalanzaDao balanzaDao;
   public volatile PluDao pluDao;
   public volatile CampoDao campoDao;
   public volatile Agent agent;
   public volatile GoalTracker goalTracker;
   public volatile ReportExporter reportExporter;
   public volatile FragmentBridge fragmentBridge;
   public static final int SCHEMA_VERSION = 0;

   @Override
   public final CampoDao campoDao() {
      // The fast path skips locking once the helper exists. The second null check inside
      // synchronized stops two threads that both saw null from creating two CampoDao objects.
      if (this.campoDao != null) {
         return this.campoDao;
      } else {
         synchronized(this) {
            if (this.campoDao == null) {
               this.campoDao = new CampoDao(0, this);
            }

            return this.campoDao;
         }
      }
   }

   @Override
   public final BalanzaDao balanzaDao() {
      if (this.balanzaDao != null) {
         return this.balanzaDao;
      } else {
         synchronized(this) {
            if (this.balanzaDao == null) {
               this.balanzaDao = new BalanzaDao(this);
            }

            return this.balanzaDao;
         }
      }
   }

   @Override
   public final FragmentBridge fragmentBridge() {
      if (this.fragmentBridge != null) {
         return this.fragmentBridge;
      } else {
         synchronized(this) {
            if (this.fragmentBridge == null) {
               this.fragmentBridge = new FragmentBridge(this);
            }

            return this.fragmentBridge;
         }
      }
   }

   @Override
   public final GoalTracker goalTracker() {
      if (this.goalTracker != null) {
         return this.goalTracker;
      } else {
         synchronized(this) {
            if (this.goalTracker == null) {
               this.goalTracker = new GoalTracker(this);
            }

            return this.goalTracker;
         }
      }
   }

   @Override
   public final ReportExporter reportExporter() {
      if (this.reportExporter != null) {
         return this.reportExporter;
      } else {
         synchronized(this) {
            if (this.reportExporter == null) {
               this.reportExporter = new ReportExporter(this);
            }

            return this.reportExporter;
         }
      }
   }

   @Override
   public final TableChangeTracker createInvalidationTracker() {
      // There are no shadow or view tables, so both maps are empty. The array names the seven
      // tables watched for change notifications, matching the entity classes declared on
      // AppDatabase.
      HashMap shadowTables = new HashMap(0);
      HashMap viewTables = new HashMap(0);
      return new TableChangeTracker(this, shadowTables, viewTables, new String[]{"DescripcionCampo", "Campo", "Plu", "DescripcionPlu", "Balanza", "Reporte", "ReporteDetalle"});
   }

   @Override
   public final OpenHelper createOpenHelper() {
      // Opening is delegated to AppDatabaseOpenHelper, which receives this database.
      return new AppDatabaseOpenHelper(this);
   }

   @Override
   public final List createAutoMigrations(LinkedHashMap autoMigrationSpecs) {
      // No auto-migrations: the result is an empty list whatever specs are passed, and no specs
      // are required.
      return new ArrayList();
   }

   @Override
   public final Set requiredAutoMigrationSpecs() {
      return new HashSet();
   }

   @Override
   public final Map typeConverterMap() {
      // Every helper class is mapped to an empty list, meaning none of them needs a type
      // converter.
      HashMap converters = new HashMap();
      converters.put(ScopeTracker.class, Collections.emptyList());
      converters.put(ReporteDao.class, Collections.emptyList());
      converters.put(BalanzaDao.class, Collections.emptyList());
      converters.put(PluDao.class, Collections.emptyList());
      converters.put(CampoDao.class, Collections.emptyList());
      converters.put(Agent.class, Collections.emptyList());
      converters.put(GoalTracker.class, Collections.emptyList());
      converters.put(ReportExporter.class, Collections.emptyList());
      converters.put(FragmentBridge.class, Collections.emptyList());
      return converters;
   }

   @Override
   public final Agent agent() {
      if (this.agent != null) {
         return this.agent;
      } else {
         synchronized(this) {
            if (this.agent == null) {
               // The agent gets its database and both handlers before it is published to the
               // volatile field, so a thread on the unlocked fast path never sees it half set up.
               Agent created = new Agent(0);
               created.database = this;
               created.insertHandler = new AgentInsertHandler(0);
               created.updateHandler = new AgentUpdateHandler(0);
               this.agent = created;
            }

            return this.agent;
         }
      }
   }

   @Override
   public final ReporteDao reporteDao() {
      if (this.reporteDao != null) {
         return this.reporteDao;
      } else {
         synchronized(this) {
            if (this.reporteDao == null) {
               this.reporteDao = new ReporteDao(this);
            }

            return this.reporteDao;
         }
      }
   }

   @Override
   public final ScopeTracker scopeTracker() {
      if (this.scopeTracker != null) {
         return this.scopeTracker;
      } else {
         synchronized(this) {
            if (this.scopeTracker == null) {
               this.scopeTracker = new ScopeTracker(this);
            }

            return this.scopeTracker;
         }
      }
   }

   @Override
   public final PluDao pluDao() {
      // Same double-checked creation as the other accessors; PluDao, like BalanzaDao, receives
      // only the database.
      if (this.pluDao != null) {
         return this.pluDao;
      } else {
         synchronized(this) {
            if (this.pluDao == null) {
               this.pluDao = new PluDao(this);
            }

            return this.pluDao;
         }
      }
   }
}
