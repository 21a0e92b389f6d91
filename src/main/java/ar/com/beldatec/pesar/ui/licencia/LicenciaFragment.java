/*
 * Shows the stored license state and lets the user add license codes by typing or pasting them,
 * scanning them or picking a file. onCreateView builds a LicenciaBinding from the layout, gives
 * the five buttons their actions and restores the three form fields from the "licencia_formulario"
 * preferences, which saveForm writes back on every pause. onResume and showAlert both call
 * refreshView, which redraws the status from LicenciaStore.cargarEstado. checkCodes adds each code
 * through LicenciaStore.agregarLicencia and reports the outcome in a dialog. binding is only set
 * while the view exists, so refreshView, checkCodes and showAlert must run only between
 * onCreateView and onDestroyView.
 */
package ar.com.beldatec.pesar.ui.licencia;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import ar.com.beldatec.pesar.MainActivity;
import ar.com.beldatec.pesar.R;
import ar.com.beldatec.pesar.licencia.LicenciaStore;
import ar.com.beldatec.pesar.licencia.SignedLicencia;

import com.google.android.material.textfield.TextInputEditText;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

import unnamed.DeviceUtils;
import unnamed.DialogActionListener;
import unnamed.DialogButtonListener;
import unnamed.DialogShowListener;
import unnamed.EditDialogBinding;
import unnamed.EnumUtils;
import unnamed.LicenciaBinding;
import unnamed.LicenciaClickListener;
import unnamed.LicenciaFileConsumer;
import unnamed.LicenciaScanConsumer;

public class LicenciaFragment extends Fragment {

    /**
     * Pattern for every date this fragment shows: two-digit day and month, then the four-digit
     * year, separated by slashes.
     */
    public static final DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    /**
     * Set at the end of a successful onCreateView and cleared in onDestroyView, so a null value
     * means there is no view to update.
     */
    public LicenciaBinding binding;
    public final ActivityResultLauncher<ScanOptions> scanLauncher;
    public final ActivityResultLauncher<String> pickFileLauncher;

    public LicenciaFragment() {
        // Launchers are registered in the constructor because AndroidX requires registration
        // before the fragment is created; registering later throws. Results go to the scan and
        // file consumer objects, which receive this fragment.
        scanLauncher = registerForActivityResult(new ScanContract(), new LicenciaScanConsumer(this));
        pickFileLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new LicenciaFileConsumer(this));
    }

    // Cierra el diálogo de progreso y vuelve a habilitar el botón si la vista sigue activa.
    public static boolean dismissProgress(LicenciaFragment fragment, ProgressDialog dialog) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // binding is null after onDestroyView and isAdded is false once the fragment is detached;
        // either case leaves the button alone.
        if (fragment.binding != null && fragment.isAdded()) {
            fragment.binding.btnSolicitar.setEnabled(true);
            return true;
        }
        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_licencia, container, false);
        // Busca cada vista requerida; si falta alguna, falla indicando su ID.
        int id = R.id.btnArchivo;
        Button btnArchivo = (Button) ViewBindings.findChildViewById(view, R.id.btnArchivo);
        if (btnArchivo != null) {
            id = R.id.btnSolicitar;
            Button btnSolicitar = (Button) ViewBindings.findChildViewById(view, R.id.btnSolicitar);
            if (btnSolicitar != null) {
                id = R.id.btnCompartir;
                Button btnCompartir = (Button) ViewBindings.findChildViewById(view, R.id.btnCompartir);
                if (btnCompartir != null) {
                    id = R.id.btnImportar;
                    Button btnImportar = (Button) ViewBindings.findChildViewById(view, R.id.btnImportar);
                    if (btnImportar != null) {
                        id = R.id.btnPegarCodigos;
                        Button btnPegarCodigos = (Button) ViewBindings.findChildViewById(view, R.id.btnPegarCodigos);
                        if (btnPegarCodigos != null) {
                            id = R.id.inputEstacion;
                            TextInputEditText inputEstacion = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.inputEstacion);
                            if (inputEstacion != null) {
                                id = R.id.inputRazonSocial;
                                TextInputEditText inputRazonSocial = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.inputRazonSocial);
                                if (inputRazonSocial != null) {
                                    id = R.id.inputSos;
                                    TextInputEditText inputSos = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.inputSos);
                                    if (inputSos != null) {
                                        id = R.id.textMensajeEstado;
                                        TextView textMensajeEstado = (TextView) ViewBindings.findChildViewById(view, R.id.textMensajeEstado);
                                        if (textMensajeEstado != null) {
                                            id = R.id.textVersion;
                                            TextView textVersion = (TextView) ViewBindings.findChildViewById(view, R.id.textVersion);
                                            if (textVersion != null) {
                                                id = R.id.textEstado;
                                                TextView textEstado = (TextView) ViewBindings.findChildViewById(view, R.id.textEstado);
                                                if (textEstado != null) {
                                                    id = R.id.textLicencias;
                                                    TextView textLicencias = (TextView) ViewBindings.findChildViewById(view, R.id.textLicencias);
                                                    if (textLicencias != null) {
                                                        id = R.id.textLicenciatario;
                                                        TextView textLicenciatario = (TextView) ViewBindings.findChildViewById(view, R.id.textLicenciatario);
                                                        if (textLicenciatario != null) {
                                                            // The layout root must be a ScrollView, or this cast
                                                            // throws ClassCastException.
                                                            binding = new LicenciaBinding((ScrollView) view, btnArchivo, btnSolicitar,
                                                                    btnCompartir, btnImportar, btnPegarCodigos, inputEstacion,
                                                                    inputRazonSocial, inputSos, textMensajeEstado, textVersion,
                                                                    textEstado, textLicencias, textLicenciatario);

                                                            // All five buttons share one listener class; the
                                                            // integer, a distinct value from 0 to 4 for each
                                                            // button, selects which action it runs.
                                                            btnPegarCodigos.setOnClickListener(new LicenciaClickListener(this, 0));
                                                            binding.btnSolicitar.setOnClickListener(new LicenciaClickListener(this, 1));
                                                            binding.btnArchivo.setOnClickListener(new LicenciaClickListener(this, 2));
                                                            binding.btnImportar.setOnClickListener(new LicenciaClickListener(this, 3));
                                                            binding.btnCompartir.setOnClickListener(new LicenciaClickListener(this, 4));

                                                            // Restaura los valores guardados del formulario.
                                                            SharedPreferences prefs = requireContext().getSharedPreferences("licencia_formulario", 0);
                                                            // Mode 0 is MODE_PRIVATE. The empty defaults leave
                                                            // the fields blank on first use, and the keys must
                                                            // match the ones saveForm writes.
                                                            binding.inputSos.setText(prefs.getString("sos", ""));
                                                            binding.inputRazonSocial.setText(prefs.getString("razonSocial", ""));
                                                            binding.inputEstacion.setText(prefs.getString("estacion", ""));

                                                            return binding.root;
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
        // Reached only when a lookup returned null; a layout without one of these IDs fails here
        // instead of failing later on a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so that nothing touches views that have been destroyed.
        binding = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Persisting on every pause keeps typed values even if the view is destroyed, because
        // onCreateView reads them back.
        saveForm();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-reads the stored state on every resume, so codes added while another screen was shown
        // appear here.
        refreshView();
    }

    /**
     * Splits the text on runs of whitespace, commas or semicolons and adds each code. For example
     * "A1, B2;C3" gives three codes, and null is treated as empty text. It shows the result with
     * showAlert, so it needs a live view.
     */
    public final void checkCodes(final String codigos) {
        final Context context = requireContext();
        boolean exito;
        int agregadas;
        int codigoError;
        // The whole batch holds the LicenciaStore class monitor, so it cannot interleave with
        // other code that synchronizes on that same class object.
        synchronized (LicenciaStore.class) {
            agregadas = 0;
            codigoError = 0;
            int existentes = 0;
            for (String codigo : (codigos == null ? "" : codigos).split("[\\s,;]+")) {
                // split keeps a leading empty token when the text starts with a separator, as in
                // ",A1", which gives "" and "A1"; this check skips it.
                if (!codigo.isEmpty()) {
                    int resultado = LicenciaStore.agregarLicencia(context, codigo);
                    // Per code, 1 means added, 2 means already stored, and any other value is an
                    // error.
                    if (resultado == 1) {
                        agregadas++;
                    } else if (resultado == 2) {
                        existentes++;
                    } else if (codigoError == 0) {
                        codigoError = resultado;
                    }
                }
            }
            // With no usable code at all, for example input that is only separators, the result
            // becomes error 3 instead of a silent success.
            if (agregadas == 0 && existentes == 0 && codigoError == 0) {
                codigoError = 3;
            }
        }
        String mensaje;
        // Any addition takes priority over errors: 2 codes added and 1 rejected shows the plural
        // "added" message with 2, and exito is true.
        if (agregadas > 0) {
            mensaje = getResources().getQuantityString(R.plurals.licencias_agregadas, agregadas, Integer.valueOf(agregadas));
        } else if (codigoError == 0) {
            mensaje = getString(R.string.licencia_ya_importadas);
        } else {
            int estado = EnumUtils.ordinal(codigoError);
            // The ordinal of the error selects the message. Values 3, 4 and 5 each have their own
            // text, and any other value gets the generic invalid-data message.
            mensaje = estado == 3 ? getString(R.string.licencia_firma_invalida) : estado == 4 ? getString(R.string.licencia_otro_equipo) : estado == 5 ? getString(R.string.licencia_otro_producto) : getString(R.string.licencia_datos_invalidos);
        }
        // Chooses the dialog title. All-duplicate input counts as success as well.
        exito = agregadas > 0 || codigoError == 0;
        showAlert(mensaje, exito);
    }

    public final void saveForm() {
        // Does nothing when there is no view, so calling it after onDestroyView is harmless.
        if (binding == null) return;
        // Values are trimmed before saving. apply writes to disk in the background without
        // blocking the UI thread.
        requireContext().getSharedPreferences("licencia_formulario", 0).edit()
                .putString("sos", String.valueOf(binding.inputSos.getText()).trim())
                .putString("razonSocial", String.valueOf(binding.inputRazonSocial.getText()).trim())
                .putString("estacion", String.valueOf(binding.inputEstacion.getText()).trim())
                .apply();
    }

    public final void refreshView() {
        // Precondition: binding must be non-null, because every branch below writes to the views.
        LicenciaStore cargarEstado = LicenciaStore.cargarEstado(requireContext());
        ArrayList<SignedLicencia> licencias = cargarEstado.licencias;
        int diasRestantes = cargarEstado.diasRestantes;
        // The warning color is the default. Only a licensed state with more than 30 days left
        // switches to the valid color: 31 days turns it to the valid color, while 30 keeps the
        // warning color.
        int colorWarnRes = R.color.licencia_aviso;
        // Ordinal 0 is the trial text, 1 the licensed text and 3 the inconsistent-date text; any
        // other ordinal, 2 included, shows the exhausted-trial text.
        switch (EnumUtils.ordinal(cargarEstado.estado)) {
            case 0:
                binding.textEstado.setText(R.string.licencia_estado_prueba);
                binding.textMensajeEstado.setText(getString(R.string.licencia_prueba_mensaje, Integer.valueOf(diasRestantes)));
                break;
            case 1:
                binding.textEstado.setText(R.string.licencia_estado_licenciada);
                TextView textView = binding.textMensajeEstado;
                LocalDate localDate = cargarEstado.vencimiento;
                // Shows the day before vencimiento, so a vencimiento on the 10th is shown as the
                // 9th, followed by the remaining days.
                textView.setText(getString(R.string.licencia_vigente_mensaje, (localDate == null ? null : localDate.minusDays(1L)).format(dateFormatter), Integer.valueOf(diasRestantes)));
                if (diasRestantes > 30) {
                    colorWarnRes = R.color.licencia_vigente;
                }
                break;
            case 3:
                binding.textEstado.setText(R.string.licencia_estado_fecha);
                binding.textMensajeEstado.setText(R.string.licencia_fecha_inconsistente);
                break;
            default:
                binding.textEstado.setText(R.string.licencia_estado_agotada);
                binding.textMensajeEstado.setText(R.string.licencia_prueba_agotada_mensaje);
                break;
        }
        binding.textEstado.setTextColor(ContextCompat.getColor(requireContext(), colorWarnRes));
        // The licensee text is a fixed name; it is not read from the stored licenses.
        binding.textLicenciatario.setText(getString(R.string.licencia_licenciatario, "QuickPesar"));
        binding.textVersion.setText(DeviceUtils.getAppVersion(requireContext()));
        if (licencias.isEmpty()) {
            binding.textLicencias.setText(R.string.licencia_sin_licencias);
        } else {
            // Builds one line per license, with a newline added only between lines, so the text
            // never ends with an empty line.
            StringBuilder sb = new StringBuilder();
            for (SignedLicencia signedLicencia : licencias) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(getString(R.string.licencia_linea, signedLicencia.getSos(), signedLicencia.getEstacion(), signedLicencia.emision.format(dateFormatter), Integer.valueOf(signedLicencia.getDias())));
            }
            binding.textLicencias.setText(sb.toString());
        }
        // Actualiza el subtítulo de la actividad con el nuevo estado.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).updateSubtitle();
        }
    }

    public final void showAlert(String mensaje, boolean exito) {
        // The OK button has a null listener, so it only dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(exito ? R.string.licencia_resultado_ok : R.string.licencia_resultado_error);
        builder.setMessage(mensaje);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.show();
        // The status is redrawn straight after show, so new licenses appear behind the open dialog
        // without waiting for a resume.
        refreshView();
    }

    public final void showEditDialog() {
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with a null parent because the dialog supplies the container when setView is
        // applied.
        View view = inflater.inflate(R.layout.dialog_codigos, null, false);
        int id = R.id.btnLimpiar;
        Button btnLimpiar = (Button) ViewBindings.findChildViewById(view, R.id.btnLimpiar);
        if (btnLimpiar != null) {
            id = R.id.btnPegar;
            Button btnPegar = (Button) ViewBindings.findChildViewById(view, R.id.btnPegar);
            if (btnPegar != null) {
                id = R.id.editCodigos;
                EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.editCodigos);
                if (editText != null) {
                    // The dialog layout root must be a LinearLayout, or this cast throws.
                    LinearLayout layout = (LinearLayout) view;
                    EditDialogBinding dialogBinding = new EditDialogBinding(layout, btnLimpiar, btnPegar, editText);
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireContext());
                    dialogBuilder.setTitle(R.string.licencia_dialogo_titulo);
                    dialogBuilder.setView(layout);
                    // Only the positive button acts on the entered codes, through a listener given
                    // this fragment, action 2 and the dialog binding; the neutral and negative
                    // buttons only close the dialog.
                    dialogBuilder.setPositiveButton(R.string.licencia_dialogo_agregar, new DialogActionListener(this, 2, dialogBinding));
                    dialogBuilder.setNeutralButton(R.string.licencia_dialogo_cerrar, null);
                    dialogBuilder.setNegativeButton(android.R.string.cancel, null);
                    AlertDialog alertDialog = dialogBuilder.create();
                    // The paste and clear listeners are attached after create() because they need
                    // the AlertDialog instance it returns.
                    btnPegar.setOnClickListener(new DialogButtonListener(this, alertDialog, 0));
                    btnLimpiar.setOnClickListener(new DialogButtonListener(this, alertDialog, 1));
                    alertDialog.setOnShowListener(new DialogShowListener(this, alertDialog, dialogBinding));
                    alertDialog.show();
                    return;
                }
            }
        }
        // Same missing-view failure as onCreateView; id names the first lookup that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
