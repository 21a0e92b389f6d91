/*
 * Keeps one process-wide connection to a selected scale, built from the scale's IP, port and a
 * frame format looked up in a bundled JSON resource. connect replaces any existing
 * ScaleConnection, wires the new one to the shared status holder and to a listener that reconnects
 * on the main thread, then starts its TcpClient. The manager observes the process lifecycle. On
 * start it reconnects the remembered scale. On destroy it disconnects, unregisters itself and
 * clears the singleton so the next getInstance builds a new one.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import ar.com.beldatec.pesar.R;
import ar.com.beldatec.pesar.balanza.ConnStringJson;
import ar.com.beldatec.pesar.infrastructure.entities.Balanza;

import java.util.List;

public final class BalanzaConnectionManager implements DefaultLifecycleObserver {
   public final Context appContext;
   /**
    * Volatile because getInstance reads it outside the lock; onDestroy sets it back to null.
    */
   public static volatile BalanzaConnectionManager instance;
   /**
    * The selected scale; disconnect leaves it set so onStart can reconnect it, and only
    * connect(null) forgets it.
    */
   public Balanza balanza;
   public ScaleConnection connection;
   /**
    * One listener shared by every connection this manager creates; it always reconnects whatever
    * scale is selected when it runs, not the one that was lost.
    */
   public final Runnable connectionListener;
   /**
    * Passed as observer to each new connection, so anything watching this holder keeps receiving
    * updates across reconnects.
    */
   public final StatusHolder status = new StatusHolder();

   public BalanzaConnectionManager(Application appContext) {
      this.appContext = appContext.getApplicationContext();
      new Handler(Looper.getMainLooper());
      // A lost connection is tried again on the main thread.
      this.connectionListener = () -> new Handler(Looper.getMainLooper()).post(() -> connect(balanza));
      // Registered for the whole process lifecycle until onDestroy removes it.
      ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
   }

   /** The application's one manager; created on the main thread. */
   public static BalanzaConnectionManager getInstance(Application application) {
      // Double-checked locking: the outer read skips the lock once a manager exists, and the inner
      // read stops two threads that both saw null from creating two managers.
      if (instance == null) {
         synchronized (BalanzaConnectionManager.class) {
            if (instance == null) {
               instance = new BalanzaConnectionManager(application);
            }
         }
      }
      return instance;
   }

   public void connect(Balanza nuevaBalanza) {
      // A null scale means deselect: the connection is stopped and the scale forgotten, so onStart
      // will not reconnect anything.
      if (nuevaBalanza == null) {
         disconnect();
         balanza = null;
         return;
      }
      // Returns early only when the same scale, by equals, already has a connected client; the
      // same scale with a dropped or missing client falls through and gets a fresh connection.
      if (balanza != null && balanza.equals(nuevaBalanza)) {
         ScaleConnection current = connection;
         if (current != null) {
            TcpClient client = current.client;
            if (client != null && client.connected.get()) {
               Log.d("BalanzaConnectionManager", "Ya conectado a la balanza: " + nuevaBalanza.nombre);
               return;
            }
         }
      }
      Log.d("BalanzaConnectionManager", "Conectando a la balanza: " + nuevaBalanza.nombre);
      ScaleConnection currentConnection = connection;
      // The old connection is stopped and its reconnect listener detached before it is replaced.
      if (currentConnection != null) {
         currentConnection.stop();
         currentConnection.listener = null;
      }
      balanza = nuevaBalanza;
      ScaleConnection newConnection = new ScaleConnection();
      newConnection.listener = connectionListener;
      newConnection.observer = status;
      connection = newConnection;
      String formato = nuevaBalanza.formato;
      List<ConnStringJson> connStrings = ResourceUtils.parseConnections(ResourceUtils.loadJson(
              R.raw.conexiones,
              appContext,
              "conexiones.json"
      ));
      ConnStringJson foundConnection = null;
      // formato must parse as a byte (-128 to 127) and is matched against idConfig. For example,
      // "3" picks the first entry with idConfig 3, while "300" or "abc" is logged and leaves no
      // match.
      if (!connStrings.isEmpty() && formato != null && !formato.isEmpty()) {
         try {
            byte formatoId = Byte.parseByte(formato);
            foundConnection = connStrings.stream()
                    .filter(c -> c.idConfig == formatoId)
                    .findFirst()
                    .orElse(null);
         } catch (NumberFormatException e) {
            Log.e("Utils", "El id proporcionado no es un número válido: " + formato, e);
         }
      }
      // Without a matching format, the new connection stays installed but its client is never told
      // to connect.
      if (foundConnection != null) {
         ScaleConnection conn = connection;
         String ip = nuevaBalanza.ip;
         int puerto = nuevaBalanza.puerto;
         // Copies every field of the matched JSON entry into the frame format handed to the
         // connection.
         FrameFormat params = new FrameFormat();
         params.startChar = foundConnection.car_Inic;
         params.endChar = foundConnection.car_Fin;
         params.motionChar = foundConnection.car_Mov;
         params.grossPosition = foundConnection.pos_Bruto;
         params.statusPosition = foundConnection.pos_Estado;
         params.netPosition = foundConnection.pos_Neto;
         params.tarePosition = foundConnection.pos_Tara;
         params.grossLength = foundConnection.long_Bruto;
         params.frameLength = foundConnection.long_Cadena;
         params.statusLength = foundConnection.long_Estado;
         params.netLength = foundConnection.long_Neto;
         params.tareLength = foundConnection.long_Tara;
         params.variableLength = foundConnection.longVariable;
         params.motion = foundConnection.mov;
         params.manualTareFlag = foundConnection.flag_TaraManual;
         params.sign = foundConnection.sig;
         params.binaryStatus = foundConnection.estadoBinario;
         params.decimalPoint = foundConnection.cadenaConPuntoDec;
         conn.frameFormat = params;

         conn.resetState();

         TcpClient existing = conn.client;
         // A client is created only when the connection has none, and the connection is registered
         // as its callback before connect is called.
         if (existing == null) {
            TcpClient client = new TcpClient(ip, puerto);
            conn.client = client;
            client.callback = conn;
         }
         conn.client.connect();
      } else {
         Log.e("BalanzaConnectionManager", "Formato de conexión no encontrado para la balanza: " + nuevaBalanza.nombre);
      }
   }

   public void disconnect() {
      // Only stops the connection; connection and scale remain set, which lets a later connect or
      // onStart reuse the same scale.
      if (connection != null) {
         StringBuilder sb = new StringBuilder();
         sb.append("Desconectando de la balanza: ");
         Balanza current = this.balanza;
         String nombre;
         if (current != null) {
            nombre = current.nombre;
         } else {
            // With no scale selected, the log line ends with an empty name.
            nombre = "";
         }

         sb.append(nombre);
         Log.d("BalanzaConnectionManager", sb.toString());
         this.connection.stop();
      }
   }

   @Override
   public void onDestroy(LifecycleOwner owner) {
      Log.d("BalanzaConnectionManager", "La aplicación se está cerrando. Desconectando y limpiando recursos.");
      disconnect();
      ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
      // Clearing the singleton means a later getInstance creates a new manager and registers it
      // again.
      instance = null;
   }

   @Override
   public void onStart(LifecycleOwner owner) {
      Log.d("BalanzaConnectionManager", "La aplicación ha entrado en primer plano. Reconectando si es necesario.");
      Balanza current = this.balanza;
      // Goes through connect, which returns at once if the same scale's client is still connected.
      if (current != null) {
         this.connect(current);
      }
   }

   @Override
   public void onStop(LifecycleOwner owner) {
      Log.d("BalanzaConnectionManager", "La aplicación ha pasado a segundo plano. Desconectando balanza.");
   }
}
