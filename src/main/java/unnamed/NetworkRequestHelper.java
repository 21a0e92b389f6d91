/*
 * Static helpers over Android APIs: creating asynchronous handlers, looking up the job network and
 * the process name, checking a request's capabilities and transports, and building a request.
 * buildNetworkRequest adds the requested capabilities, strips default capabilities the caller did
 * not list, then adds the transports.
 */
package unnamed;

import android.app.Application;
import android.app.job.JobParameters;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Objects;

public abstract class NetworkRequestHelper {
   
   /**
    * Handler.createAsync gives a handler whose messages are asynchronous and so are not held back
    * by synchronization barriers; the two methods below are identical.
    */
   public static Handler createAsyncHandler(Looper looper) {
      return Handler.createAsync(looper);
   }

   public static Handler createAsyncWorkHandler(Looper looper) {
      return Handler.createAsync(looper);
   }

   public static Handler createAsyncUiHandler(Looper looper) {
      return Handler.createAsync(looper);
   }

   public static NetworkRequestCompat buildNetworkRequest(int[] capabilities, int[] transports) {
      NetworkRequest.Builder builder = new NetworkRequest.Builder();
      for (int capability : capabilities) {
         // A capability that the builder rejects is logged as a warning and skipped rather than
         // failing the build.
         try {
            builder.addCapability(capability);
         } catch (IllegalArgumentException e) {
            LogConfig logConfig = LogConfig.getInstance();
            String tag = NetworkRequestCompat.TAG;
            String message = "Ignoring adding capability '" + capability + "'";
            if (logConfig.level <= 5) {
               Log.w(tag, message, e);
            }
         }
      }

      int[] defaults = NetworkDefaults.DEFAULT_CAPABILITIES;
      // Only the first three default entries are checked, so the defaults array needs at least
      // three. Example: defaults {A, B, C} with capabilities {B} removes A and C and keeps B.
      for (int i = 0; i < 3; i++) {
         int defaultCapability = defaults[i];
         int length = capabilities.length;
         int index = 0;

         while (true) {
            if (index >= length) {
               index = -1;
               break;
            }

            if (defaultCapability == capabilities[index]) {
               break;
            }

            ++index;
         }

         // drop a default capability the caller did not ask for
         if (index < 0) {
            try {
               builder.removeCapability(defaultCapability);
            } catch (IllegalArgumentException e) {
               LogConfig logConfig = LogConfig.getInstance();
               String tag = NetworkRequestCompat.TAG;
               String message = "Ignoring removing default capability '" + defaultCapability + "'";
               if (logConfig.level <= 5) {
                  Log.w(tag, message, e);
               }
            }
         }
      }

      for (int transport : transports) {
         // Transports are not guarded, so a rejected transport throws out of this method.
         builder.addTransportType(transport);
      }

      NetworkRequest request = builder.build();
      return new NetworkRequestCompat(Objects.requireNonNull(request));
   }

   public static void getJobNetwork(JobParameters parameters) {
      parameters.getNetwork();
   }

   public static String currentProcessName() {
      String processName = Application.getProcessName();
      // Throws NullPointerException if the process name is null.
      processName.getClass();
      return processName;
   }

   public static boolean requestHasCapability(NetworkRequest request, int capability) {
      // A null request throws NullPointerException here, before the query.
      request.getClass();
      boolean result = request.hasCapability(capability);
      return result;
   }

   public static boolean requestHasTransport(NetworkRequest request, int transport) {
      request.getClass();
      boolean result = request.hasTransport(transport);
      return result;
   }
}
