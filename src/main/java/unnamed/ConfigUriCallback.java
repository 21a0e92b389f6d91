/*
 * Acts on a URI returned to the configuration screen, with kind choosing one of four actions. Kind
 * 0 copies a template into app storage, saves its name in the "Prefs" shared preferences and
 * deletes the previously stored template file. Kind 1 queues a background PLU CSV import through
 * WorkManager. Kind 2 reads the file as text and stores it as "conexiones.json" when ResourceUtils
 * reports a non-empty JSON type. Every other kind asks for confirmation before a full import. A
 * null URI does nothing in every case, and all name lookups, size checks and copying go through
 * the fragment.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import ar.com.beldatec.pesar.ui.configuracion.ConfiguracionFragment;
import ar.com.beldatec.pesar.workers.PluCsvImportWorker;

import com.google.android.material.snackbar.Snackbar;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class ConfigUriCallback implements ActivityResultCallback<Uri> {
    public final ConfiguracionFragment fragment;
    /**
     * Fixed at construction; every value outside 0 to 2 selects the full import path.
     */
    public final int kind;
    // 0: importar plantilla
    // 1: csv de plu
    // 2: import config
    // otros: import full

    public ConfigUriCallback(ConfiguracionFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Uri uri) {
        switch (this.kind) {
            case 0:
                if (uri != null) {
                    // The template is stored under the name the fragment reports for the URI, and
                    // the same string is saved as the preference value.
                    String templateName = fragment.getFileName(uri);
                    if (fragment.isFileSizeValid(uri)) {
                        // The old name must be read before the preference is overwritten below,
                        // because it is needed afterwards to find the file to delete.
                        String oldTemplateName = ResourceUtils.getTemplateFileName(fragment.requireContext());
                        // Preferences, cleanup and the label update run only when the copy reports
                        // success, so a failed copy leaves the old template and its saved name in
                        // place.
                        if (fragment.copyUriToFile(uri, templateName, false)) {
                            SharedPreferences.Editor editor = fragment.requireContext().getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit();
                            editor.putString("template_file", templateName);
                            editor.apply();
                            editor.commit();
                            // Borrar la plantilla anterior si fue reemplazada por otra
                            if (oldTemplateName != null && !oldTemplateName.isEmpty() && !oldTemplateName.equals(templateName)) {
                                // Picking a template named B while A is stored deletes A. Picking
                                // A again deletes nothing, because the names are equal.
                                File oldFile = new File(fragment.requireContext().getFilesDir(), oldTemplateName);
                                // The old file is looked up in the app's internal files directory.
                                // A missing file is skipped silently, and a failed delete is only
                                // logged, not shown to the user.
                                if (oldFile.exists()) {
                                    if (oldFile.delete()) {
                                        Log.d("ConfiguracionFragment",
                                                "Antiguo archivo de plantilla eliminado: ".concat(oldTemplateName));
                                    } else {
                                        Log.w("ConfiguracionFragment",
                                                "No se pudo eliminar el antiguo archivo de plantilla: ".concat(oldTemplateName));
                                    }
                                }
                            }
                            fragment.updateTemplateLabel();
                            SnackbarHelper.showInfo(fragment.getActivity(), "Archivo '" + templateName + "' guardado.", Snackbar.LENGTH_SHORT);
                        }
                    }
                }
                return;
            case 1:
                if (uri != null) {
                    String fileName = fragment.getFileName(uri);
                    // Only the extension is checked, case-insensitively: "PLU.CSV" passes, and the
                    // contents are not inspected here.
                    if (fileName.toLowerCase().endsWith(".csv")) {
                        // The worker gets only the URI string under "KEY_FILE_URI", not the file
                        // contents.
                        Data inputData = new Data.Builder().putString("KEY_FILE_URI", uri.toString()).build();

                        OneTimeWorkRequest importRequest = new OneTimeWorkRequest.Builder(PluCsvImportWorker.class).setInputData(inputData).build();
                        WorkManager wm = WorkManager.getInstance(fragment.requireContext());
                        wm.enqueue(importRequest);

                        // This message only confirms that the work was queued. enqueue does not
                        // wait for the import, so import errors are not reported here.
                        SnackbarHelper.showInfo(fragment.getActivity(), "La importación de PLUs ha comenzado.", Snackbar.LENGTH_LONG);
                    } else {
                        SnackbarHelper.showError(fragment.getActivity(), "Por favor, selecciona un archivo con extensión .csv", Snackbar.LENGTH_LONG);
                    }
                }
                return;
            case 2:
                if (uri != null) {
                    // The configuration is always stored as "conexiones.json", whatever the picked
                    // file is called.
                    String suggestedFileName = "conexiones.json";
                        if (fragment.isFileSizeValid(uri)) {
                            String fileContent = null;
                            // Both streams close through try-with-resources. An IOException is
                            // logged and leaves fileContent null.
                            try (InputStream inputStream = fragment.requireContext().getContentResolver().openInputStream(uri);
                                 BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {

                                StringBuilder stringBuilder = new StringBuilder();
                                String line;
                                while ((line = reader.readLine()) != null) {
                                    // readLine strips line endings, so the lines are joined
                                    // without separators: "{", "\"a\":1" and "}" become {"a":1}.
                                    stringBuilder.append(line);
                                }
                                fileContent = stringBuilder.toString();
                            } catch (IOException e) {
                                Log.e("ConfiguracionFragment", "Error al leer el contenido del archivo", e);
                            }

                            if (fileContent == null) {
                                SnackbarHelper.showError(fragment.getActivity(), "No se pudo leer el contenido del archivo.", Snackbar.LENGTH_SHORT);
                                // Leaves the switch, so a file that could not be read never
                                // reaches the type check.
                                break;
                            }

                            // The text read above is used only for this check; the stored file is
                            // copied again from the URI, not written from fileContent.
                            String tipo = ResourceUtils.getJsonType(fileContent);
                            if (!tipo.isEmpty()) {
                                boolean success = fragment.copyUriToFile(uri, suggestedFileName, false);
                                if (success) {
                                    SnackbarHelper.showInfo(fragment.getActivity(), "Configuración importada correctamente.", Snackbar.LENGTH_SHORT);
                                }
                            } else {
                                SnackbarHelper.showError(fragment.getActivity(), "El archivo JSON no es válido o está vacío.", Snackbar.LENGTH_SHORT);
                            }
                }
                    }
                return;
            default:
                if (uri != null) {
                    String fileName = fragment.getFileName(uri);

                    // A full import replaces the current data, so it waits for confirmation.
                    // DialogActionListener receives the URI and runs the import only on Continue.
                    AlertDialog.Builder confirmationDialog = new AlertDialog.Builder(fragment.requireContext());
                    confirmationDialog.setTitle("Confirmar importación");
                    confirmationDialog.setMessage("Los datos actuales se reemplazarán por los datos del archivo " + fileName + ". ¿Esta seguro que desea continuar?");
                    confirmationDialog.setPositiveButton("Continuar", new DialogActionListener(fragment, 0, uri)); // Pasamos la URI aquí
                    // Cancel only closes the dialog, and nothing is imported.
                    confirmationDialog.setNegativeButton("Cancelar", (dialog, which) -> dialog.dismiss());

                    confirmationDialog.show();
                }
                return;
        }
    }
}
