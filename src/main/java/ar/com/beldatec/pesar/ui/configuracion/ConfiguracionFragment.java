/*
 * Runs a settings screen that moves files between the app and the device. Picked documents are
 * copied into app-private storage, and bundled or custom files are written to the public Downloads
 * folder with a notification to open them. onCreate registers four content pickers, onCreateView
 * checks that every expected view exists and keeps ten of them in a binding, and onViewCreated
 * wires eight buttons to click listeners and shows the current template name. copyUriToFile,
 * getFileName and isFileSizeValid work on picked Uris, and downloadFile calls
 * showDownloadNotification after a successful write. Methods that touch binding need the view to
 * exist.
 */
package ar.com.beldatec.pesar.ui.configuracion;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import ar.com.beldatec.pesar.R;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.ConfigClickListener;
import unnamed.ConfigUriCallback;
import unnamed.ConfiguracionBinding;
import unnamed.ResourceUtils;
import unnamed.SnackbarHelper;

public class ConfiguracionFragment extends Fragment {
    /**
     * Pickers for content Uris. Each launch takes a MIME type filter string and hands the picked
     * Uri, or null if the user backs out, to its ConfigUriCallback.
     */
    public ActivityResultLauncher<String> openFileLauncher;
    public ConfiguracionBinding binding;
    public ActivityResultLauncher<String> importPlusLauncher;
    public ActivityResultLauncher<String> importConexionesLauncher;
    public ActivityResultLauncher<String> importDatabaseLauncher;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration happens here because the Activity Result API requires it before the
        // fragment reaches STARTED, and registering later, for example from a click, would throw.
        openFileLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new ConfigUriCallback(this, 0));

        importPlusLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new ConfigUriCallback(this, 1));

        importConexionesLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new ConfigUriCallback(this, 2));

        importDatabaseLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new ConfigUriCallback(this, 3));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_configuracion, container, false);
        // id always holds the view being checked, so the final exception names the first absent
        // one. The cards, dividers, titles, layout and spacer are checked only for presence and
        // are not kept.
        int id = R.id.button_define_template;
        Button defineTemplateButton = ViewBindings.findChildViewById(view, R.id.button_define_template);
        if (defineTemplateButton != null) {
            id = R.id.button_download_form;
            Button downloadFormButton = ViewBindings.findChildViewById(view, R.id.button_download_form);
            if (downloadFormButton != null) {
                id = R.id.button_download_form_pdf;
                Button downloadFormPdfButton = ViewBindings.findChildViewById(view, R.id.button_download_form_pdf);
                if (downloadFormPdfButton != null) {
                    id = R.id.button_download_medicion_animales;
                    Button downloadMedicionAnimalesButton = ViewBindings.findChildViewById(view, R.id.button_download_medicion_animales);
                    if (downloadMedicionAnimalesButton != null) {
                        id = R.id.button_download_mediciones;
                        Button downloadMedicionesButton = ViewBindings.findChildViewById(view, R.id.button_download_mediciones);
                        if (downloadMedicionesButton != null) {
                            id = R.id.button_import_animales;
                            Button importAnimalesButton = ViewBindings.findChildViewById(view, R.id.button_import_animales);
                            if (importAnimalesButton != null) {
                                id = R.id.button_import_balanzas;
                                Button importBalanzasButton = ViewBindings.findChildViewById(view, R.id.button_import_balanzas);
                                if (importBalanzasButton != null) {
                                    id = R.id.button_template_options;
                                    Button templateOptionsButton = ViewBindings.findChildViewById(view, R.id.button_template_options);
                                    if (templateOptionsButton != null) {
                                        id = R.id.card_datos;
                                        if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.card_datos) != null) {
                                            id = R.id.card_datos_divider;
                                            if (ViewBindings.findChildViewById(view, R.id.card_datos_divider) != null) {
                                                id = R.id.card_datos_subtitle;
                                                if ((TextView) ViewBindings.findChildViewById(view, R.id.card_datos_subtitle) != null) {
                                                    id = R.id.card_datos_title;
                                                    if ((TextView) ViewBindings.findChildViewById(view, R.id.card_datos_title) != null) {
                                                        id = R.id.card_descargas;
                                                        if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.card_descargas) != null) {
                                                            id = R.id.card_descargas_divider;
                                                            if (ViewBindings.findChildViewById(view, R.id.card_descargas_divider) != null) {
                                                                id = R.id.card_descargas_title;
                                                                if ((TextView) ViewBindings.findChildViewById(view, R.id.card_descargas_title) != null) {
                                                                    id = R.id.layout_config;
                                                                    if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_config) != null) {
                                                                        id = R.id.section_template;
                                                                        if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.section_template) != null) {
                                                                            id = R.id.section_template_divider;
                                                                            if (ViewBindings.findChildViewById(view, R.id.section_template_divider) != null) {
                                                                                id = R.id.section_template_title;
                                                                                if ((TextView) ViewBindings.findChildViewById(view, R.id.section_template_title) != null) {
                                                                                    id = R.id.spacer_bottom;
                                                                                    if (ViewBindings.findChildViewById(view, R.id.spacer_bottom) != null) {
                                                                                        id = R.id.text_template;
                                                                                        TextView templateLabel = ViewBindings.findChildViewById(view, R.id.text_template);
                                                                                        if (templateLabel != null) {
                                                                                            // The binding keeps only the root, the eight buttons
                                                                                            // and the template label. The other checked views
                                                                                            // are discarded after the check.
                                                                                            binding = new ConfiguracionBinding((ConstraintLayout) view, defineTemplateButton, downloadFormButton, downloadFormPdfButton, downloadMedicionAnimalesButton, downloadMedicionesButton, importAnimalesButton, importBalanzasButton, templateOptionsButton, templateLabel);
                                                                                            return view;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any checked view is absent. getResourceName turns the stored id into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the fragment, which can outlive its view, does not keep
        // them after the view is destroyed.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Each button gets its own listener code from 0 to 7, all distinct. What each code does is
        // decided inside ConfigClickListener.
        binding.importBalanzasButton.setOnClickListener(new ConfigClickListener(this,2));

        binding.importAnimalesButton.setOnClickListener(new ConfigClickListener(this,3));

        binding.downloadFormButton.setOnClickListener(new ConfigClickListener(this,4));

        binding.downloadFormPdfButton.setOnClickListener(new ConfigClickListener(this,5));

        binding.downloadMedicionesButton.setOnClickListener(new ConfigClickListener(this,6));

        binding.downloadMedicionAnimalesButton.setOnClickListener(new ConfigClickListener(this,7));

        binding.defineTemplateButton.setOnClickListener(new ConfigClickListener(this,0));

        binding.templateOptionsButton.setOnClickListener(new ConfigClickListener(this,1));

        // Actualizar la etiqueta del template
        updateTemplateLabel();
    }


    /**
     * Copies the content behind uri into app storage and reports whether it succeeded. With
     * isDatabaseFile it writes to the database path for fileName, otherwise to the app's private
     * files directory. Either way, an existing file of that name is truncated and overwritten. On
     * an IOException it logs, shows an error snackbar and returns false.
     */
    public final boolean copyUriToFile(Uri uri, String fileName, boolean isDatabaseFile) {
        try (InputStream inputStream = requireContext().getContentResolver().openInputStream(uri)) {
            FileOutputStream outputStream;

            if (isDatabaseFile) {
                // Directorio de databases
                outputStream = new FileOutputStream(requireContext().getDatabasePath(fileName));
            } else {
                // Directorio de archivos (como files)
                outputStream = requireContext().openFileOutput(fileName, Context.MODE_PRIVATE);
            }

            // The inner try closes the output before true is returned, so the copy is complete on
            // disk when the caller sees success. The outer try closes the input.
            try (FileOutputStream out = outputStream) {
                final byte[] buffer = new byte[1024];
                int bytesRead;
                // Only bytesRead bytes are written because the last read is usually short: a
                // 2500-byte file goes out as 1024, 1024 and 452 bytes.
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    out.write(buffer, 0, bytesRead);
                }
            }
            return true;
        } catch (IOException e) {
            Log.e("ConfiguracionFragment", "Error al guardar el archivo: " + e.getMessage());
            SnackbarHelper.showError(getActivity(), "Error al guardar el archivo.", Snackbar.LENGTH_SHORT);
            return false;
        }
    }


    /**
     * Exports one file to Downloads under customFileName with the given MIME type. The source is
     * the file at customFilePath if that path is non-empty and exists, otherwise the raw resource
     * resourceId, with -1 meaning no resource. With neither, it returns without any message. On
     * success it posts a notification that opens the file, plus a snackbar; an IOException gives
     * an error snackbar instead.
     */
    public final void downloadFile(int resourceId, String customFileName, String customFilePath,String mimeType) {
        Uri fileUri = null;
        InputStream inputStream = null;

        try {
            // Verificar si existe un archivo personalizado
            File customFile = null;
            // A null or empty path means no custom file is considered.
            if (customFilePath != null && !customFilePath.isEmpty()) {
                customFile = new File(customFilePath);
            }

            // A path that is set but points at no existing file falls through to the resource, so
            // a deleted custom file still yields the bundled one.
            if (customFile != null && customFile.exists()) {
                // Usar el archivo personalizado
                Log.d("ConfiguracionFragment", "Descargando archivo desde: " + customFilePath);
                inputStream = new FileInputStream(customFile);
            } else if (resourceId != -1) {
                // Usar el recurso por defecto
                Log.d("ConfiguracionFragment", "Archivo no encontrado. Descargando recurso por defecto.");
                inputStream = getResources().openRawResource(resourceId);
            }

            if (inputStream == null) {
                return; // No hay archivo para descargar
            }

            // Guardar el archivo en la carpeta de Descargas
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From Android 10 on, the file is created through MediaStore under the Download
                // relative path, and the content Uri of the inserted entry is what gets opened
                // later.
                ContentValues values = new ContentValues();
                values.put(MediaStore.Downloads.DISPLAY_NAME, customFileName);
                values.put(MediaStore.Downloads.MIME_TYPE, mimeType);
                values.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);

                fileUri = requireContext().getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                // If the insert returns null, nothing is written, and since fileUri stays null,
                // neither the notification nor the snackbar appears.
                if (fileUri != null) {
                    try (OutputStream outputStream = requireContext().getContentResolver().openOutputStream(fileUri)) {
                        if (outputStream != null) {
                            final byte[] buffer = new byte[1024];
                            int bytesRead;
                            while ((bytesRead = inputStream.read(buffer)) != -1) {
                                outputStream.write(buffer, 0, bytesRead);
                            }
                        }
                    }
                }
            } else {
                // Para versiones anteriores a Android 10
                File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                // Before Android 10, the file is written straight into the public Downloads
                // directory, and a file already there with the same name is overwritten.
                File outputFile = new File(downloadsDir, customFileName);
                try (OutputStream outputStream = new FileOutputStream(outputFile)) {
                    final byte[] buffer = new byte[1024];
                    int bytesRead;
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, bytesRead);
                    }
                }
                // A file: Uri cannot be granted to another app, so the written file is exposed
                // through FileProvider. The authority is the package name plus ".provider", which
                // has to match a provider the app declares or this call fails.
                fileUri = FileProvider.getUriForFile(
                        requireContext(),
                        requireContext().getApplicationContext().getPackageName() + ".provider",
                        outputFile
                );
            }

            // Both branches meet here. The notification and the snackbar appear only once a Uri
            // for the saved file exists.
            if (fileUri != null) {
                showDownloadNotification(fileUri, customFileName,mimeType);
                SnackbarHelper.showInfo(getActivity(), "Archivo guardado en Descargas", Snackbar.LENGTH_SHORT);
            }
        } catch (IOException e) {
            Log.e("ConfiguracionFragment", "Error al guardar el archivo: " + e.getMessage());
            SnackbarHelper.showError(getActivity(), "Error al guardar el archivo", Snackbar.LENGTH_SHORT);
        } finally {
            // Cerrar el InputStream de forma segura
            if (inputStream != null) {
                // Reached on every exit, including the early return, where inputStream is null and
                // the close is skipped. The output streams are closed by their own try blocks.
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Log.e("ConfiguracionFragment", "Error al cerrar InputStream: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Returns a display name for uri. For content Uris it asks the provider for its DISPLAY_NAME
     * column. If that gives no name, or for any other scheme, it falls back to the last path
     * segment, e.g. "/storage/emulated/0/Download/datos.csv" gives "datos.csv", and a path with no
     * slash is returned whole.
     */
    public final String getFileName(Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            // The cursor is closed by try-with-resources, and a null cursor or an empty result
            // leaves result null for the fallback below.
            try (android.database.Cursor cursor = requireContext().getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME);
                    if (index != -1) {
                        result = cursor.getString(index);
                    }
                }
            }
        }
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    /**
     * Accepts a picked file unless its reported size exceeds 50 MB or the query itself fails. A
     * missing or null SIZE column skips the check and returns true, so files from providers that
     * do not report a size are accepted.
     */
    public final boolean isFileSizeValid(Uri uri) {
        try (android.database.Cursor cursor = requireContext().getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int sizeIndex = cursor.getColumnIndex(android.provider.OpenableColumns.SIZE);
                if (sizeIndex != -1 && !cursor.isNull(sizeIndex)) {
                    long fileSize = cursor.getLong(sizeIndex);
                    // 50 * 1024 * 1024 is 52,428,800 bytes. It fits in an int before widening to
                    // long, and a file of exactly that size passes.
                    long maxSize = 50 * 1024 * 1024; // 50 MB
                    if (fileSize > maxSize) {
                        SnackbarHelper.showError(getActivity(), "El archivo es demasiado grande. El tamaño máximo es de 50 MB.", Snackbar.LENGTH_SHORT);
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, including a permission failure from the resolver, rejects the file
            // with an error snackbar.
            Log.e("ConfiguracionFragment", "Error al verificar el tamaño del archivo", e);
            SnackbarHelper.showError(getActivity(), "Error al verificar el tamaño del archivo.", Snackbar.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /**
     * Posts a tappable notification that opens fileUri through an app chooser. The channel is
     * created on every call, and creating a channel whose ID already exists does not duplicate it.
     * The fixed notification ID 1 means each new download replaces the previous notification
     * instead of adding another.
     */
    public final void showDownloadNotification(Uri fileUri, String fileName,String mimeType) {
        NotificationManager notificationManager = (NotificationManager) requireContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // Crear el canal de notificación
        NotificationChannel channel = new NotificationChannel("Descargas", "Descargas", NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription("Notificaciones para descargas de archivos.");
        notificationManager.createNotificationChannel(channel);

        // Crear el intent para abrir el archivo descargado
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The MIME type decides which apps the chooser offers, and the read grant lets the chosen
        // app open the content Uri without storage access of its own.
        intent.setDataAndType(fileUri, mimeType); // tipo MIME
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // Crear un diálogo de selección
        Intent openIntent = Intent.createChooser(intent, "Abrir archivo con...");

        // Configurar el PendingIntent
        PendingIntent pendingIntent = PendingIntent.getActivity(requireContext(), 1, openIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Construir la notificación
        NotificationCompat.Builder builder = new NotificationCompat.Builder(requireContext(), "Descargas");
        builder.setSmallIcon(R.mipmap.ic_launcher_round); // Ícono de la notificación
        builder.setContentTitle(getString(R.string.descarga_completa));
        builder.setContentText("Archivo '" + fileName + "' descargado exitosamente");
        builder.setPriority(NotificationCompat.PRIORITY_HIGH); // prioridad alta
        // Request code 1 with FLAG_UPDATE_CURRENT means each download rewrites the same
        // PendingIntent, and FLAG_IMMUTABLE stops the receiving app from altering it.
        builder.setContentIntent(pendingIntent);
        // Tapping the notification also dismisses it.
        builder.setAutoCancel(true);

        // Mostrar la notificación
        notificationManager.notify(1, builder.build());
    }

    /**
     * Shows the stored template name on the label, or "template.html" when none is stored or the
     * stored value is empty. For example, a stored "informe.html" reads Template: "informe.html".
     * It writes through binding, so it must run only while the view exists.
     */
    public final void updateTemplateLabel() {
        String templateUriString = ResourceUtils.getTemplateFileName(requireContext());

        // Verifica si hay una URI guardada
        String templateName = (templateUriString == null || templateUriString.isEmpty()) ? "template.html" : templateUriString;

        binding.templateLabel.setText("Template: \"" + templateName + "\"");
    }
}
