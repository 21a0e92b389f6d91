/*
 * Exports every PLU that has descriptions as a CSV file in the public Downloads folder and posts a
 * notification that opens it. doWork reads the rows from the database and builds the text in
 * memory, then passes the file name and content to saveToDownloads. That method writes the file in
 * a way chosen by API level and raises the notification. Any exception from either step is logged
 * and ends the run as a failure, with no retry requested.
 */
package ar.com.beldatec.pesar.workers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import ar.com.beldatec.pesar.R;
import ar.com.beldatec.pesar.infrastructure.AppDatabase;
import ar.com.beldatec.pesar.infrastructure.entities.DescripcionPlu;
import ar.com.beldatec.pesar.infrastructure.entities.PluConDescripciones;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import unnamed.PluDao;

public class PluCsvExportWorker extends Worker {
    /**
     * Kept from the constructor so saveToDownloads can reach the content resolver, system services
     * and resources.
     */
    public final Context context;
    public PluCsvExportWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
        this.context = appContext;
    }
    @NonNull
    @Override
    public final Result doWork() {
        try {
            // WorkManager calls doWork on a background thread, so this blocking query does not run
            // on the main thread.
            AppDatabase db = AppDatabase.getInstance(getApplicationContext());
            PluDao pluDao = db.pluDao();

            // Obtener PLUs y descripciones desde la base de datos
            List<PluConDescripciones> plusConDescripciones = pluDao.getAll();

            StringBuilder csvBuilder = new StringBuilder();

            // An empty result yields empty content, and an empty file is still written and
            // announced.
            for (PluConDescripciones pluConDescripciones : plusConDescripciones) {
                // PLUs whose description list is null or empty are skipped entirely and produce no
                // row.
                if(pluConDescripciones.descripciones != null && !pluConDescripciones.descripciones.isEmpty()) {
                    // Concatenar descripciones con coma
                    String descripcionesConcatenadas = pluConDescripciones.descripciones.stream()
                            .map(DescripcionPlu::getDescripcion)  // Obtener solo el texto de la descripción
                            .collect(Collectors.joining(","));      // Unir con coma

                    // Each row is the idCampo followed by the descriptions in list order; for
                    // idCampo 7 with descriptions A and B the row is 7,A,B followed by a newline.
                    csvBuilder.append(pluConDescripciones.plu.idCampo)
                            .append(",")
                            .append(descripcionesConcatenadas)
                            .append("\n");
                }
            }
            // Obtener fecha y hora actual en formato "ddMMyyyy_HHmmss"
            String timestamp = new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()).format(new Date());
            // Nombre del archivo
            String fileName = "Plus_" + timestamp + ".csv";
            // The name carries the day, month and four-digit year, then hours, minutes and
            // seconds, so two exports within the same second get the same name.
            saveToDownloads(fileName,csvBuilder.toString());

            return Result.success();

        } catch (Exception e) {
            // Catching Exception treats database, I/O and notification errors alike, and the cause
            // is only logged.
            Log.e("PluCsvExportWorker", "Error al exportar PLUs a CSV", e);
            return Result.failure();
        }
    }
    /**
     * Writes the text with the platform default charset used by getBytes, then posts a
     * notification whose tap opens the file through a chooser. Write errors surface as
     * IOException, which doWork turns into a failure.
     */
    public final void saveToDownloads(String nombre, String contenidoCSV) throws IOException {
        Uri archivoUri;
        // From Android 10 the file is created through MediaStore, which needs no storage
        // permission for files the app creates itself; older versions write directly to the public
        // directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10+ (API 29+) usa MediaStore
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, nombre);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "text/csv");
            // RELATIVE_PATH places the new entry in the Download folder of shared storage.
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);

            // Crear el archivo en la carpeta Download
            archivoUri = context.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);

            // The content URI returned by insert is used both to write the bytes and later as the
            // data of the view intent.
            try (OutputStream outputStream = context.getContentResolver().openOutputStream(archivoUri)) {
                outputStream.write(contenidoCSV.getBytes());
            }
        } else {
            // Android 9 o inferior: Guardar en la carpeta Download manualmente
            File directorioDownloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // The path is built directly here, so FileOutputStream overwrites any existing file
            // with the same name.
            File archivo = new File(directorioDownloads, nombre);

            try (FileOutputStream fos = new FileOutputStream(archivo)) {
                fos.write(contenidoCSV.getBytes());
            }

            // Obtener la URI con FileProvider para abrirlo
            archivoUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", archivo);
        }

        // Crear notificación
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists only updates its name and description, so
        // repeating this on every export does not add duplicate channels.
        String CHANNEL_ID = "ExportacionCsv";

        // Crear canal de notificaciones
        NotificationChannel channel = new NotificationChannel(
                CHANNEL_ID,
                "Exportaciones CSV",
                NotificationManager.IMPORTANCE_HIGH
        );
        channel.setDescription("Notificaciones para exportaciones de archivos CSV.");
        notificationManager.createNotificationChannel(channel);

        // Intent para abrir el archivo
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(archivoUri, "text/csv");
        // The read grant lets whichever app is chosen to open the file read the URI without
        // holding its own permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // Crear el PendingIntent
        Intent chooser = Intent.createChooser(intent, "Abrir con");
        // NEW_TASK is needed because the chooser is launched from a notification rather than from
        // an activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Request code 2 with FLAG_UPDATE_CURRENT reuses the same pending intent on each export
        // and points it at the newest file; FLAG_IMMUTABLE stops the receiving app from changing
        // the intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context, 2, chooser, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        // Crear notificación
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        builder.setSmallIcon(R.drawable.ic_download);
        builder.setContentTitle(context.getString(R.string.TitleImportacionArchivoCSV));
        builder.setContentText("Archivo '" + nombre + "' exportado exitosamente");
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true); // Al tocarla, se eliminará la notificación

        // The notification id 2 is fixed, so a later export replaces the earlier notification
        // instead of adding another.
        notificationManager.notify(2, builder.build());
    }
}
