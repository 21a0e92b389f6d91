package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import ar.com.beldatec.pesar.R;
import ar.com.beldatec.pesar.infrastructure.AppDatabase;
import ar.com.beldatec.pesar.ui.configuracion.ConfiguracionFragment;
import ar.com.beldatec.pesar.workers.PluCsvExportWorker;

import java.io.File;

/**
 * The eight buttons of Configuración, picked by kind (the binding's field names come from another
 * app; each button runs the action its name fits best):
 * 0 defineTemplate: pick the HTML print template; 1 templateOptions: pick a database backup to
 * import; 2 importBalanzas: pick a conexiones.json of connection formats; 3 importAnimales: pick a
 * CSV of PLUs; 4 downloadForm: the print template in use; 5 downloadFormPdf: the connection
 * formats in use; 6 downloadMediciones: the database; 7 downloadMedicionAnimales: all PLUs as CSV.
 */
public final class ConfigClickListener implements View.OnClickListener {
    public final ConfiguracionFragment fragment;
    public final int kind;

    public ConfigClickListener(ConfiguracionFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Context ctx = fragment.requireContext();
        switch (kind) {
            case 0:
                fragment.openFileLauncher.launch("text/html");
                return;
            case 1:
                fragment.importDatabaseLauncher.launch("*/*");
                return;
            case 2:
                fragment.importConexionesLauncher.launch("*/*");
                return;
            case 3:
                fragment.importPlusLauncher.launch("*/*");
                return;
            case 4: {
                String templateName = ResourceUtils.getTemplateFileName(ctx);
                if (templateName == null || templateName.isEmpty()) {
                    fragment.downloadFile(R.raw.template, "template.html", null, "text/html");
                } else {
                    fragment.downloadFile(R.raw.template, templateName, new File(ctx.getFilesDir(), templateName).getPath(), "text/html");
                }
                return;
            }
            case 5:
                fragment.downloadFile(R.raw.conexiones, "conexiones.json",
                        new File(ctx.getFilesDir(), "conexiones.json").getPath(), "application/json");
                return;
            case 6:
                // Room writes ahead to app_database-wal: fold it into the file so the copy is whole.
                try (Cursor checkpoint = AppDatabase.getInstance(ctx).getOpenHelper().getWritableDatabase()
                        .query("PRAGMA wal_checkpoint(FULL)")) {
                    checkpoint.moveToFirst();
                }
                fragment.downloadFile(-1, "app_database.db", ctx.getDatabasePath("app_database").getPath(),
                        "application/octet-stream");
                return;
            default:
                WorkManager.getInstance(ctx).enqueue(new OneTimeWorkRequest.Builder(PluCsvExportWorker.class).build());
        }
    }
}
