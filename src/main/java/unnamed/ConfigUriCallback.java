package unnamed;

import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import ar.com.beldatec.pesar.ui.configuracion.ConfiguracionFragment;
import ar.com.beldatec.pesar.workers.PluCsvImportWorker;

import com.google.android.material.snackbar.Snackbar;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;

/**
 * Handles a chosen document URI for one of four import actions, picked by kind. A null URI is
 * ignored in every branch.
 */
public final class ConfigUriCallback implements y3 {
    public final ConfiguracionFragment fragment;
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
    public void b(Object uriObject) {
        switch (this.kind) {
            case 0:
                Uri uri0 = (Uri) uriObject;
                if (uri0 != null) {
                    String templateName = fragment.getFileName(uri0);
                    if (fragment.isFileSizeValid(uri0)) {
                        // The old template name is read before the copy so that the previous file
                        // can be deleted once the preferences name the new one.
                        String oldTemplateName = ResourceUtils.getTemplateFileName(fragment.P());
                        if (fragment.copyUriToFile(uri0, templateName, false)) {
                            SharedPreferences.Editor editor = fragment.P().getSharedPreferences("Prefs", 0).edit();
                            editor.putString("template_file", templateName);
                            editor.apply();
                            // apply() writes in the background. commit() then writes again
                            // synchronously, so the new name is stored before the old file is
                            // removed.
                            editor.commit();
                            // Borrar la plantilla anterior si fue reemplazada por otra
                            if (oldTemplateName != null && !oldTemplateName.isEmpty() && !oldTemplateName.equals(templateName)) {
                                // The old file is deleted only when its name differs. With the
                                // same name the copy has already overwritten it, and deleting
                                // would remove the new template.
                                File oldFile = new File(fragment.P().getFilesDir(), oldTemplateName);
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
                            SnackbarHelper.showInfo(fragment.h(), "Archivo '" + templateName + "' guardado.", Snackbar.LENGTH_SHORT);
                        }
                    }
                }
                return;
            case 1:
                Uri uri1 = (Uri) uriObject;
                if (uri1 != null) {
                    String fileName = fragment.getFileName(uri1);
                    // The check is case-insensitive and looks only at the name, so "PLU.CSV" is
                    // accepted whatever its content.
                    if (fileName.toLowerCase().endsWith(".csv")) {
                        LinkedHashMap map = new LinkedHashMap();
                        // The worker receives only the URI string and reads the file itself later.
                        map.put("KEY_FILE_URI", uri1.toString());
                        cp0 inputData = new cp0(map);
                        an1.Q0(inputData);

                        hb importRequestBuilder = new hb(PluCsvImportWorker.class);
                        ((ex2) importRequestBuilder.b).e = inputData;
                        cv1 importRequest = importRequestBuilder.d();
                        uw2 wm = uw2.b(fragment.P());
                        // The work is only enqueued here. The message below says the import has
                        // started, not that it finished.
                        wm.a(importRequest);

                        SnackbarHelper.showInfo(fragment.h(), "La importación de PLUs ha comenzado.", Snackbar.LENGTH_LONG);
                    } else {
                        SnackbarHelper.showError(fragment.h(), "Por favor, selecciona un archivo con extensión .csv", Snackbar.LENGTH_LONG);
                    }
                }
                return;
            case 2:
                Uri uri2 = (Uri) uriObject;
                if (uri2 != null) {
                    // The imported configuration is always stored under this name, whatever the
                    // picked file was called.
                    String suggestedFileName = "conexiones.json";
                        if (fragment.isFileSizeValid(uri2)) {
                            String fileContent = null;
                            try (InputStream inputStream = fragment.P().getContentResolver().openInputStream(uri2);
                                 BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {

                                StringBuilder stringBuilder = new StringBuilder();
                                String line;
                                // readLine() drops line breaks, so the lines are joined without
                                // them. The text only feeds the type check; the copy below reads
                                // the URI again.
                                while ((line = reader.readLine()) != null) {
                                    stringBuilder.append(line);
                                }
                                fileContent = stringBuilder.toString();
                            } catch (IOException e) {
                                Log.e("ConfiguracionFragment", "Error al leer el contenido del archivo", e);
                            }

                            if (fileContent == null) {
                                SnackbarHelper.showError(fragment.h(), "No se pudo leer el contenido del archivo.", Snackbar.LENGTH_SHORT);
                                // break leaves the switch, which ends the method just as return
                                // does.
                                break;
                            }

                            String tipo = ResourceUtils.getJsonType(fileContent);
                            // An empty type means the content was not recognised, and then nothing
                            // is copied.
                            if (!tipo.isEmpty()) {
                                boolean success = fragment.copyUriToFile(uri2, suggestedFileName, false);
                                if (success) {
                                    SnackbarHelper.showInfo(fragment.h(), "Configuración importada correctamente.", Snackbar.LENGTH_SHORT);
                                }
                            } else {
                                SnackbarHelper.showError(fragment.h(), "El archivo JSON no es válido o está vacío.", Snackbar.LENGTH_SHORT);
                            }
                }
                    }
                return;
            default:
                Uri uri4 = (Uri) uriObject;
                if (uri4 != null) {
                    String fileName2 = fragment.getFileName(uri4);

                    // A full import replaces the current data, so it waits for confirmation.
                    // ImportConfirmListener receives the URI and runs the import only on Continue.
                    p4 confirmationDialog = new p4(fragment.P());
                    l4 dialogParams = (l4) confirmationDialog.r;
                    dialogParams.e = "Confirmar importación";
                    dialogParams.g = "Los datos actuales se reemplazarán por los datos del archivo " + fileName2 + ". ¿Esta seguro que desea continuar?";
                    dialogParams.h = "Continuar";
                    dialogParams.i = new ImportConfirmListener(fragment, 0, uri4); // Pasamos la URI aquí
                    dialogParams.j = "Cancelar";
                    dialogParams.k = new DismissListener();

                    confirmationDialog.g();
                }
                return;
        }
    }
}
