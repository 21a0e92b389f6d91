/*
 * Serves as the click handler for several dialogs, choosing its work by action and casting target
 * and argument to the types that action expects. Action 0 checks a file picked by Uri against the
 * app's Room database and, when it passes, swaps it in and schedules a restart. Action 1 opens a
 * link from an activity, and action 2 passes entered text to the licence screen's code check. Any
 * other action deletes a PLU and its descriptions through the write executor. The which argument
 * is never read, so the same action runs whichever button the listener is attached to.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import ar.com.beldatec.pesar.R;
import ar.com.beldatec.pesar.infrastructure.AppDatabase;
import ar.com.beldatec.pesar.infrastructure.entities.DescripcionPlu;
import ar.com.beldatec.pesar.infrastructure.entities.Plu;
import ar.com.beldatec.pesar.infrastructure.entities.PluConDescripciones;
import ar.com.beldatec.pesar.ui.configuracion.ConfiguracionFragment;
import ar.com.beldatec.pesar.ui.licencia.LicenciaFragment;
import ar.com.beldatec.pesar.ui.plu.PlusFragment;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;
    public final Object argument;

    public DialogActionListener(final Object target, final int action, final Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        switch (this.action) {
            case 0: {
                final ConfiguracionFragment configuracionFragment = (ConfiguracionFragment)this.target;
                final Uri uri = (Uri)this.argument;
                // The copy always uses the same name in the cache directory, so each validation
                // writes over any earlier copy.
                final File file = new File(configuracionFragment.requireContext().getCacheDir(), "temp_db_validation.db");
                SQLiteDatabase openDatabase = null;
                // Validate a temporary copy of the selected file before replacing the app database
                try {
                    try (final InputStream openInputStream = configuracionFragment.requireContext().getContentResolver().openInputStream(uri);
                         final FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                        // Copies in 1024-byte chunks until read returns -1 at end of stream.
                        // Writing only the bytes read keeps a short final chunk from adding
                        // leftover buffer bytes.
                        final byte[] buffer = new byte[1024];
                        while (true) {
                            final int read = openInputStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            fileOutputStream.write(buffer, 0, read);
                        }
                        fileOutputStream.flush();
                        // Opening read-only lets the copy be inspected without SQLite writing to
                        // it.
                        openDatabase = SQLiteDatabase.openDatabase(file.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
                        // The expected version comes from the live database, which
                        // getWritableDatabase opens if needed. A file reporting version 3 against
                        // a live version 4 stops here with an error, and the finally block still
                        // removes the copy.
                        final int version = AppDatabase.getInstance(configuracionFragment.requireContext()).getOpenHelper().getWritableDatabase().getVersion();
                        final int fileVersion = openDatabase.getVersion();
                        if (fileVersion != version) {
                            SnackbarHelper.showError(configuracionFragment.getActivity(), "Incompatibilidad: La versión del archivo (" + fileVersion + ") no coincide con la versión actual (" + version + ").", Snackbar.LENGTH_LONG);
                            return;
                        }
                        final boolean hasReporte;
                        // The copy must also contain a table named Reporte; if sqlite_master has
                        // no such row, the file is rejected.
                        try (final Cursor rawQuery = openDatabase.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name='Reporte'", null)) {
                            hasReporte = rawQuery != null && rawQuery.getCount() > 0;
                        }
                        if (!hasReporte) {
                            SnackbarHelper.showError(configuracionFragment.getActivity(), "El archivo no contiene la estructura de datos esperada.", Snackbar.LENGTH_LONG);
                            return;
                        }
                    }
                }
                catch (Exception ex) {
                    // Any exception while copying, opening or querying the copy ends the import
                    // here, before anything touches the live database.
                    Log.e("ConfiguracionFragment", "Error al validar el archivo de base de datos: " + ex.getMessage());
                    SnackbarHelper.showError(configuracionFragment.getActivity(), "El archivo seleccionado no es una base de datos válida.", Snackbar.LENGTH_SHORT);
                    return;
                }
                finally {
                    // This runs on every exit from the try, including the early returns, so the
                    // copy is closed, also when reading it failed, and removed either way.
                    if (openDatabase != null) {
                        openDatabase.close();
                    }
                    if (file.exists()) {
                        file.delete();
                    }
                }
                try {
                    // Replacement starts only after validation has passed. The live database is
                    // closed first and its -wal and -shm side files are removed, so SQLite cannot
                    // replay an old write-ahead log against the newly copied file.
                    AppDatabase.closeInstance();
                    final File databasePath = configuracionFragment.requireContext().getDatabasePath("app_database");
                    new File(databasePath.getPath() + "-wal").delete();
                    new File(databasePath.getPath() + "-shm").delete();
                    // copyUriToFile reports success as a boolean; on false, no toast, restart or
                    // error message follows.
                    if (configuracionFragment.copyUriToFile(uri, "app_database", true)) {
                        Toast.makeText(configuracionFragment.getContext(), "Base de datos importada. Reiniciando...", Toast.LENGTH_LONG).show();
                        // AppRestartTask runs after 1500 ms, while the toast announcing the
                        // restart is on screen.
                        new Handler(Looper.getMainLooper()).postDelayed(new AppRestartTask(configuracionFragment), 1500L);
                    }
                }
                catch (Exception ex) {
                    // Failures while closing, deleting or copying are logged with their stack
                    // trace and reported to the user in a short snackbar.
                    Log.e("ConfiguracionFragment", "Error al importar la base de datos", ex);
                    SnackbarHelper.showError(configuracionFragment.getActivity(), "Error al importar la base de datos.", Snackbar.LENGTH_SHORT);
                }
                return;
            }
            case 1: {
                final AppCompatActivity activity = (AppCompatActivity)this.target;
                final String link = (String)this.argument;
                try {
                    // If no app handles ACTION_VIEW for the link, startActivity throws
                    // ActivityNotFoundException and a dialog shows the link instead; its OK button
                    // has no listener and simply closes the dialog.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                }
                catch (ActivityNotFoundException ex) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.enlace_error_titulo);
                    builder.setMessage(activity.getString(R.string.enlace_sin_aplicacion, link));
                    builder.setPositiveButton(android.R.string.ok, null);
                    builder.show();
                }
                return;
            }
            case 2: {
                final LicenciaFragment licenciaFragment = (LicenciaFragment)this.target;
                // The argument holds the dialog's binding, and its text is read at click time rather
                // than when the dialog was built.
                licenciaFragment.checkCodes(((EditDialogBinding)this.argument).editText.getText().toString());
                return;
            }
            default: {
                final PluConDescripciones pluConDescripciones = (PluConDescripciones)this.argument;
                final PlusViewModel viewModel = ((PlusFragment)this.target).viewModel;
                try {
                    final PluDao repository = viewModel.repository;
                    int index = 0;
                    // Each description is deleted in its own task, and descripcionPlu is a fresh
                    // final local on each pass, so each lambda captures its own element.
                    for (List<DescripcionPlu> list = pluConDescripciones.descripciones; index < list.size(); ++index) {
                        final DescripcionPlu descripcionPlu = list.get(index);
                        AppDatabase.databaseWriteExecutor.execute(() -> viewModel.descripcionPluDao.delete(descripcionPlu));
                    }
                    final Plu plu = pluConDescripciones.plu;
                    // The PLU delete is submitted after all the description deletes. The catch
                    // covers only submitting the tasks: errors inside a task happen later on the
                    // executor's thread and are not caught here.
                    AppDatabase.databaseWriteExecutor.execute(() -> repository.delete(plu));
                }
                catch (Exception ex) {
                    Log.e("PlusViewModel", ex.getMessage());
                }
                return;
            }
        }
    }
}
