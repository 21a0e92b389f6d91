/*
 * Imports PLU records from a CSV file into the Room database as a WorkManager background job, with
 * the file given by a URI in the work input data. doWork loads the field description definitions
 * once and passes them to parseCsvFile, which turns each line into a Plu plus one DescripcionPlu
 * per value. For each parsed PLU, doWork then looks up the principal description's value in the
 * database to choose between inserting a new PLU and updating the stored one's descriptions. Any
 * exception ends the job with an error notification and Result.failure(); otherwise a success
 * notification is posted.
 */
package ar.com.beldatec.pesar.workers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import ar.com.beldatec.pesar.R;
import ar.com.beldatec.pesar.infrastructure.AppDatabase;
import ar.com.beldatec.pesar.infrastructure.entities.Campo;
import ar.com.beldatec.pesar.infrastructure.entities.DescripcionCampo;
import ar.com.beldatec.pesar.infrastructure.entities.DescripcionPlu;
import ar.com.beldatec.pesar.infrastructure.entities.Plu;
import ar.com.beldatec.pesar.infrastructure.entities.PluConDescripciones;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import unnamed.PluDao;
import unnamed.CampoDao;
import unnamed.CsvImportException;
import unnamed.DescripcionCampoDao;
import unnamed.DescripcionPluDao;

public class PluCsvImportWorker extends Worker {

    public PluCsvImportWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final Result doWork() {
        Data inputData = getInputData();
        // The enqueuing code must put the URI string under this exact key; without it the job
        // fails before the database is opened.
        String uriString = inputData.getString("KEY_FILE_URI");

        if (uriString == null) {
            Log.e("PluCsvImportWorker", "URI del archivo no proporcionada.");
            showErrorNotification("URI del archivo no proporcionada.");
            return Result.failure();
        }

        Uri fileUri = Uri.parse(uriString);
        Context context = getApplicationContext();
        AppDatabase db = AppDatabase.getInstance(context);
        CampoDao campoDao = db.campoDao();
        DescripcionCampoDao descripcionCampoDao = db.descripcionCampoDao();
        PluDao pluDao = db.pluDao();
        DescripcionPluDao descripcionPluDao = db.descripcionPluDao();

        // The definitions loaded here serve both the positional mapping of CSV columns and the
        // later update pass, so both use the same ordering.
        try {
            // 1. Get field definitions from the database
            List<DescripcionCampo> descripcionesCamposDb = descripcionCampoDao.getAll();

            // 2. Parse the CSV file
            ArrayList<PluConDescripciones> csvPlus = parseCsvFile(context, fileUri, campoDao,
                    descripcionesCamposDb);

            // 3. For each parsed PLU, check for conflicts and process it
            for (PluConDescripciones csvPlu : csvPlus) {
                long idCampo = csvPlu.plu.idCampo;
                // If the campo has no principal description, claveCampo is null, the filter below
                // matches nothing and the PLU is skipped.
                DescripcionCampo claveCampo = descripcionCampoDao.getPrincipal(idCampo);

                DescripcionPlu csvKeyDesc = csvPlu.descripciones.stream()
                        .filter(d -> claveCampo != null && d.idDescripcionCampo == claveCampo.idDescripcionCampo).findFirst().orElse(null);

                // PLUs whose key description is missing, either because the campo has none or the
                // line had too few columns to reach it, are skipped without any error or
                // notification.
                if (csvKeyDesc != null) {
                    String keyValue = csvKeyDesc.valor;
                    // Existence is decided by key value within that description id only. For
                    // example, a key "123" for description 5 matching a stored row selects that
                    // row's idPlu for update.
                    DescripcionPlu dbKey = descripcionPluDao.findByValor(keyValue, csvKeyDesc.idDescripcionCampo);

                    if (dbKey == null) {
                        // El PLU no existe: se inserta nuevo

                        insertPluDescripciones(csvPlu, pluDao, descripcionPluDao);

                    } else {

                        // El PLU ya existe: se actualiza
                        long idPlu = dbKey.idPlu;
                        PluConDescripciones dbFullPlu = pluDao.getById(idPlu);

                        // Every definition belonging to the stored PLU's campo is visited;
                        // updateDescripcion leaves a stored value untouched when the CSV line has
                        // no column for it.
                        descripcionesCamposDb.stream().filter(d -> d.idCampo == dbFullPlu.plu.idCampo)
                                .forEach(d -> updateDescripcion(d, csvPlu, dbFullPlu, descripcionPluDao));
                    }
                }
            }
            // Posted only after every parsed PLU has been processed, so a partial run never
            // reports success.
            showSuccessNotification();
        } catch (CsvImportException e) {
            // CsvImportException messages already name the failing line, so they are shown to the
            // user unchanged.
            Log.e("PluCsvImportWorker", "Error de importación de PLU: " + e.getMessage());
            showErrorNotification(e.getMessage());
            return Result.failure();
        } catch (Exception e) {
            Log.e("PluCsvImportWorker", "Error inesperado durante la importación", e);
            // For unexpected exceptions getMessage() can be null, which leaves the notification
            // without body text.
            showErrorNotification(e.getMessage());
            return Result.failure();
        }
        return Result.success();
    }

    /**
     * Inserts the Plu first so its generated id can be copied into each description, which mutates
     * the objects held in csvPlu. An id of -1 is treated as no row inserted, and then no
     * descriptions are written.
     */
    public static void insertPluDescripciones(
            PluConDescripciones csvPlu,
            PluDao pluDao,
            DescripcionPluDao descripcionPluDao) {
        Plu plu = csvPlu.plu;
        long idPlu = pluDao.insert(plu);

        if (idPlu != -1) {
            for (DescripcionPlu descripcionPlu : csvPlu.descripciones) {
                descripcionPlu.idPlu = idPlu;
                descripcionPluDao.insert(descripcionPlu);
            }
        }
    }

    /**
     * One field description of a stored PLU: the CSV value, when the line has one, replaces the
     * stored value or is added to the PLU.
     */
    public static void updateDescripcion(DescripcionCampo descripcionCampo, PluConDescripciones csvPlu,
            PluConDescripciones dbFullPlu, DescripcionPluDao descripcionPluDao) {
        // The CSV value is found by description id, not by column position, because parseCsvFile
        // already resolved positions to ids.
        DescripcionPlu csv = csvPlu.descripciones.stream()
                .filter(d -> d.idDescripcionCampo == descripcionCampo.idDescripcionCampo).findFirst().orElse(null);
        if (csv == null) {
            return;
        }
        DescripcionPlu db = dbFullPlu.descripciones.stream()
                .filter(d -> d.idDescripcionCampo == descripcionCampo.idDescripcionCampo).findFirst().orElse(null);
        // An existing row is updated in place so it keeps its own primary key. Otherwise the CSV
        // object is attached to the stored PLU's id and inserted as a new description.
        if (db != null) {
            db.valor = csv.valor;
            descripcionPluDao.update(db);
        } else {
            csv.idPlu = dbFullPlu.plu.idPlu;
            descripcionPluDao.insert(csv);
        }
    }

    /**
     * Each line is read as idCampo followed by values that map by position onto that campo's
     * descriptions, in the order of descripcionesCamposDb. For example, "2,ABC,10.5" with campo 2
     * having descriptions [7,8,9] gives 7="ABC" and 8="10.5", with no entry for 9. "2,A,B,C,D" has
     * four values against three definitions and aborts the whole import.
     */
    public static ArrayList<PluConDescripciones> parseCsvFile(
            Context context, Uri fileUri,
            CampoDao campoDao,
            List<DescripcionCampo> descripcionesCamposDb)
            throws CsvImportException {

        ArrayList<PluConDescripciones> csvPlus = new ArrayList<>();

        try (InputStream inputStream = context.getContentResolver().openInputStream(fileUri);
             BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {

            List<Campo> dbFields = campoDao.getAll();

            String line;
            // Counts every physical line, including skipped ones, so error messages match the line
            // numbers a user sees in an editor.
            int lineNumber = 0;

            while ((line = reader.readLine()) != null) {
                lineNumber++;
                // String.split drops trailing empty strings, so "2,ABC," yields two elements and
                // the empty last value is simply absent rather than stored as "".
                String[] values = line.split(",");

                // Blank lines split to a single element and are skipped. A header row with a
                // non-numeric first cell is not skipped and fails at parseLong.
                if (values.length <= 1) {
                    continue;
                }

                try {
                    long idCampo = Long.parseLong(values[0]);

                    List<DescripcionCampo> descripcionesDelCampo = descripcionesCamposDb.stream()
                            .filter(d -> d.idCampo == idCampo)
                            .collect(Collectors.toList());
                    // Rejects the whole file as soon as one line names a campo not present in the
                    // database.
                    if (dbFields.stream().noneMatch(c -> c.idCampo == idCampo)) {
                        String mensaje = "Error en linea: " + lineNumber + ". El idCampo " + idCampo
                                + " no existe en la base de datos.";
                        Log.e("PluCsvImportWorker", mensaje);
                        throw new CsvImportException(mensaje);
                    }
                    // Fewer values than definitions are allowed. More are rejected here, which
                    // also keeps the get(i - 1) below within range.
                    if ((values.length - 1) > descripcionesDelCampo.size()) {
                        String mensaje = "Error en linea: " + lineNumber
                                + ". El número de campos en la línea es mayor al número de campos en la guardados en el sistema";
                        Log.e("PluCsvImportWorker", mensaje);
                        throw new CsvImportException(mensaje);
                    }
                    // Only the first value must be non-empty; later empty values are stored as
                    // empty strings.
                    if (values[1].isEmpty()) {
                        String mensaje = "Error en linea: " + lineNumber
                                + ". El valor de la segunda columna no puede estar vacío.";
                        Log.e("PluCsvImportWorker", mensaje);
                        throw new CsvImportException(mensaje);
                    }

                    PluConDescripciones newCsvPlu = new PluConDescripciones();
                    newCsvPlu.descripciones = new ArrayList<>();
                    newCsvPlu.plu = new Plu();
                    newCsvPlu.plu.idCampo = idCampo;

                    for (int i = 1; i < values.length; i++) {
                        String valorStr = values[i];
                        DescripcionCampo currentDbField = descripcionesDelCampo.get(i - 1);

                        DescripcionPlu descPlu = new DescripcionPlu();
                        descPlu.idCampo = idCampo;
                        descPlu.idDescripcionCampo = currentDbField.idDescripcionCampo;
                        descPlu.valor = valorStr;
                        newCsvPlu.descripciones.add(descPlu);
                    }

                    csvPlus.add(newCsvPlu);
                } catch (NumberFormatException e) {
                    String mensaje = "Error en linea: " + lineNumber + ". Error al parsear idCampo: " + values[0];
                    Log.e("PluCsvImportWorker", mensaje, e);
                    throw new CsvImportException(mensaje, e);
                }
            }
        } catch (CsvImportException e) {
            Log.e("PluCsvImportWorker", "Error durante la importación de PLUs desde CSV", e);
            throw new CsvImportException(e.getMessage(), e);
        } catch (Exception e) {
            Log.e("PluCsvImportWorker", "Error durante la importación de PLUs desde CSV", e);
            throw new CsvImportException("Error durante la importación de PLUs desde CSV", e);
        }
        return csvPlus;
    }

    public final void showSuccessNotification() {
        Context context = getApplicationContext();
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The same channel id and settings are used by both notification methods. Creating the
        // channel on every call ensures it exists before notify.
        String channelId = "ImportacionCsv";

        NotificationChannel channel = new NotificationChannel(channelId,
                "Importaciones CSV",
                NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription("Notificaciones para importaciones de archivos CSV.");
        notificationManager.createNotificationChannel(channel);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setSmallIcon(R.drawable.ic_csv_import);
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setContentText("Proceso de importacion finalizado correctmante");
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);

        // Shares id 3 with the error notification, so whichever is posted later replaces the
        // earlier one.
        int notificationId = 3;
        notificationManager.notify(notificationId, builder.build());
    }

    public final void showErrorNotification(String mensaje) {
        Context context = getApplicationContext();
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = "ImportacionCsv";

        NotificationChannel channel = new NotificationChannel(channelId,
                "Importaciones CSV",
                NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription("Notificaciones para importaciones de archivos CSV.");
        notificationManager.createNotificationChannel(channel);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setSmallIcon(R.drawable.ic_csv_import);
        builder.setContentTitle("Error al importar");
        builder.setContentText(mensaje);
        // BigTextStyle lets the full, possibly long error message show when the notification is
        // expanded instead of being cut to one line.
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(mensaje);
        builder.setStyle(style);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);

        int notificationId = 3;
        notificationManager.notify(notificationId, builder.build());
    }
}
