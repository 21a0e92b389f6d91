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

/**
 * Licence screen. It shows the licence state, adds licence codes and keeps the applicant form
 * values across pauses.
 */
public class LicenciaFragment extends Fragment {

    /**
     * Day, month and four-digit year. Used for both the issue dates and the shown expiry.
     */
    public static final DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    public LicenciaBinding binding;
    public final ActivityResultLauncher<ScanOptions> requestPermissionLauncher;
    public final ActivityResultLauncher<String> pickFileLauncher;

    public LicenciaFragment() {
        // Both launchers must be registered in the constructor, because AndroidX allows
        // activity-result registration only before the fragment is created.
        requestPermissionLauncher = registerForActivityResult(new ScanContract(), new LicenciaScanConsumer(this));
        pickFileLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new LicenciaFileConsumer(this));
    }

    // Cierra el diálogo de progreso y vuelve a habilitar el botón si la vista sigue activa.
    public static boolean dismissProgress(LicenciaFragment fragment, ProgressDialog dialog) {
        // The dialog is closed even when the view is gone.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // Returns false once onDestroyView has cleared the binding or the fragment is detached.
        // Callers must not touch the view in that case.
        if (fragment.binding != null && fragment.isAdded()) {
            fragment.binding.btnSolicitar.setEnabled(true);
            return true;
        }
        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container, because the fragment manager adds the returned root
        // itself.
        View view = inflater.inflate(2131427392, container, false);
        // Busca cada vista requerida; si falta alguna, falla indicando su ID.
        int id = 2131231066;
        Button btnArchivo = (Button) ViewBindings.findChildViewById(view, 2131231066);
        // id always holds the view currently looked up, so the failure message names the first
        // missing one.
        if (btnArchivo != null) {
            id = 2131231067;
            Button btnSolicitar = (Button) ViewBindings.findChildViewById(view, 2131231067);
            if (btnSolicitar != null) {
                id = 2131231068;
                Button btnCompartir = (Button) ViewBindings.findChildViewById(view, 2131231068);
                if (btnCompartir != null) {
                    id = 2131231069;
                    Button btnImportar = (Button) ViewBindings.findChildViewById(view, 2131231069);
                    if (btnImportar != null) {
                        id = 2131231070;
                        Button btnPegarCodigos = (Button) ViewBindings.findChildViewById(view, 2131231070);
                        if (btnPegarCodigos != null) {
                            id = 2131231071;
                            TextInputEditText inputEstacion = (TextInputEditText) ViewBindings.findChildViewById(view, 2131231071);
                            if (inputEstacion != null) {
                                id = 2131231072;
                                TextInputEditText inputRazonSocial = (TextInputEditText) ViewBindings.findChildViewById(view, 2131231072);
                                if (inputRazonSocial != null) {
                                    id = 2131231073;
                                    TextInputEditText inputSos = (TextInputEditText) ViewBindings.findChildViewById(view, 2131231073);
                                    if (inputSos != null) {
                                        id = 2131231074;
                                        TextView textMensajeEstado = (TextView) ViewBindings.findChildViewById(view, 2131231074);
                                        if (textMensajeEstado != null) {
                                            id = 2131231075;
                                            TextView textVersion = (TextView) ViewBindings.findChildViewById(view, 2131231075);
                                            if (textVersion != null) {
                                                id = 2131231076;
                                                TextView textEstado = (TextView) ViewBindings.findChildViewById(view, 2131231076);
                                                if (textEstado != null) {
                                                    id = 2131231077;
                                                    TextView textLicencias = (TextView) ViewBindings.findChildViewById(view, 2131231077);
                                                    if (textLicencias != null) {
                                                        id = 2131231078;
                                                        TextView textLicenciatario = (TextView) ViewBindings.findChildViewById(view, 2131231078);
                                                        if (textLicenciatario != null) {
                                                            // The layout root must be a ScrollView or this cast
                                                            // fails.
                                                            binding = new LicenciaBinding((ScrollView) view, btnArchivo, btnSolicitar,
                                                                    btnCompartir, btnImportar, btnPegarCodigos, inputEstacion,
                                                                    inputRazonSocial, inputSos, textMensajeEstado, textVersion,
                                                                    textEstado, textLicencias, textLicenciatario);

                                                            btnPegarCodigos.setOnClickListener(new LicenciaClickListener(this, 0));
                                                            binding.btnSolicitar.setOnClickListener(new LicenciaClickListener(this, 1));
                                                            binding.btnArchivo.setOnClickListener(new LicenciaClickListener(this, 2));
                                                            binding.btnImportar.setOnClickListener(new LicenciaClickListener(this, 3));
                                                            binding.btnCompartir.setOnClickListener(new LicenciaClickListener(this, 4));

                                                            // Restaura los valores guardados del formulario.
                                                            SharedPreferences prefs = requireContext().getSharedPreferences("licencia_formulario", 0);
                                                            // Missing keys give empty strings, so the first
                                                            // launch shows a blank form. The stored values were
                                                            // trimmed by saveForm.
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
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding means later calls can detect a destroyed view. dismissProgress and
        // saveForm check this null.
        binding = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Saving on pause keeps edits when the user leaves the screen. onCreateView reads them
        // back.
        saveForm();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The state and remaining days are recomputed every time the screen returns.
        refreshView();
    }

    /**
     * Adds every code in the text. Codes may be separated by any run of whitespace, commas or
     * semicolons, so "A, B;C" gives three codes. Null is treated as empty.
     */
    public final void checkCodes(final String codigos) {
        final Context context = requireContext();
        boolean exito;
        int agregadas;
        int codigoError;
        // The class lock keeps two batches from interleaving their adds and counts.
        synchronized (LicenciaStore.class) {
            agregadas = 0;
            codigoError = 0;
            int existentes = 0;
            for (String codigo : (codigos == null ? "" : codigos).split("[\\s,;]+")) {
                // split yields a leading empty string when the input starts with a separator (" A"
                // gives "" and "A"), so empties are skipped.
                if (!codigo.isEmpty()) {
                    int resultado = LicenciaStore.agregarLicencia(context, codigo);
                    // agregarLicencia returns 1 for added and 2 for already present. Any other
                    // value is an error, and only the first error is kept.
                    if (resultado == 1) {
                        agregadas++;
                    } else if (resultado == 2) {
                        existentes++;
                    } else if (codigoError == 0) {
                        codigoError = resultado;
                    }
                }
            }
            // Input with no codes at all (null, empty or only separators) becomes error 3, so the
            // user sees an error rather than a silent success.
            if (agregadas == 0 && existentes == 0 && codigoError == 0) {
                codigoError = 3;
            }
        }
        String mensaje;
        // Any addition wins over errors. With 2 added and 1 rejected, the plural message for 2 is
        // shown under the success title.
        if (agregadas > 0) {
            mensaje = getResources().getQuantityString(2131755008, agregadas, Integer.valueOf(agregadas));
        } else if (codigoError == 0) {
            mensaje = getString(2131886271);
        } else {
            // States 3, 4 and 5 have their own messages. Every other state gets the generic one.
            int estado = EnumUtils.ordinal(codigoError);
            mensaje = estado == 3 ? getString(2131886266) : estado == 4 ? getString(2131886269) : estado == 5 ? getString(2131886270) : getString(2131886267);
        }
        exito = agregadas > 0 || codigoError == 0;
        // showAlert also refreshes the view, so the new licences appear behind the dialog.
        showAlert(mensaje, exito);
    }

    public final void saveForm() {
        // Does nothing without a view, for example when onPause runs after the view is destroyed.
        if (binding == null) return;
        // Same preference file and keys that onCreateView reads. apply() writes in the background.
        requireContext().getSharedPreferences("licencia_formulario", 0).edit()
                .putString("sos", String.valueOf(binding.inputSos.getText()).trim())
                .putString("razonSocial", String.valueOf(binding.inputRazonSocial.getText()).trim())
                .putString("estacion", String.valueOf(binding.inputEstacion.getText()).trim())
                .apply();
    }

    /**
     * Requires a live binding. It is called from onResume and showAlert.
     */
    public final void refreshView() {
        LicenciaStore cargarEstado = LicenciaStore.cargarEstado(requireContext());
        ArrayList<SignedLicencia> licencias = cargarEstado.licencias;
        int diasRestantes = cargarEstado.diasRestantes;
        // Warning colour by default. Only the valid state with more than 30 days left replaces it.
        int colorWarnRes = 2131034160;
        switch (EnumUtils.ordinal(cargarEstado.estado)) {
            case 0:
                binding.textEstado.setText(2131886284);
                binding.textMensajeEstado.setText(getString(2131886312, Integer.valueOf(diasRestantes)));
                break;
            case 1:
                binding.textEstado.setText(2131886283);
                TextView textView = binding.textMensajeEstado;
                LocalDate localDate = cargarEstado.vencimiento;
                // Shows the day before vencimiento. A vencimiento on the 10th is displayed as the
                // 9th.
                textView.setText(getString(2131886280, (localDate == null ? null : localDate.minusDays(1L)).format(dateFormatter), Integer.valueOf(diasRestantes)));
                // Exactly 30 days still keeps the warning colour.
                if (diasRestantes > 30) {
                    colorWarnRes = 2131034208;
                }
                break;
            case 3:
                binding.textEstado.setText(2131886310);
                binding.textMensajeEstado.setText(2131886293);
                break;
            default:
                binding.textEstado.setText(2131886282);
                binding.textMensajeEstado.setText(2131886279);
                break;
        }
        binding.textEstado.setTextColor(ContextCompat.getColor(requireContext(), colorWarnRes));
        binding.textLicenciatario.setText(getString(2131886298, "QuickPesar"));
        binding.textVersion.setText(DeviceUtils.getAppVersion(requireContext()));
        if (licencias.isEmpty()) {
            binding.textLicencias.setText(2131886302);
        } else {
            StringBuilder sb = new StringBuilder();
            for (SignedLicencia signedLicencia : licencias) {
                // Entries are separated by newlines, with none trailing.
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(getString(2131886289, signedLicencia.getSos(), signedLicencia.getEstacion(), signedLicencia.emision.format(dateFormatter), Integer.valueOf(signedLicencia.getDias())));
            }
            binding.textLicencias.setText(sb.toString());
        }
        // Actualiza el subtítulo de la actividad con el nuevo estado.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).updateSubtitle();
        }
    }

    public final void showAlert(String str, boolean exito) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        // Title follows exito. The OK button has no listener of its own.
        builder.setTitle(exito ? 2131886313 : 2131886314);
        builder.setMessage(str);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.show();
        // Refreshes after showing, so it needs the view to still exist.
        refreshView();
    }

    public final void showEditDialog() {
        // The inflater is created once and then reused from the field.
        LayoutInflater inflater = getLayoutInflater();
        // Inflated without a parent, since the dialog hosts the view.
        View view = inflater.inflate(2131427382, null, false);
        int id = 2131230884;
        Button btnLimpiar = (Button) ViewBindings.findChildViewById(view, 2131230884);
        if (btnLimpiar != null) {
            id = 2131230885;
            Button btnPegar = (Button) ViewBindings.findChildViewById(view, 2131230885);
            if (btnPegar != null) {
                id = 2131230886;
                EditText editText = (EditText) ViewBindings.findChildViewById(view, 2131230886);
                if (editText != null) {
                    // The dialog layout root must be a LinearLayout.
                    LinearLayout layout = (LinearLayout) view;
                    EditDialogBinding dialogBinding = new EditDialogBinding(layout, btnLimpiar, btnPegar, editText);
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireContext());
                    dialogBuilder.setTitle(2131886258);
                    dialogBuilder.setView(layout);
                    dialogBuilder.setPositiveButton(2131886257, new DialogActionListener(this, 2, dialogBinding));
                    dialogBuilder.setNeutralButton(2131886265, null);
                    dialogBuilder.setNegativeButton(android.R.string.cancel, null);
                    AlertDialog alertDialog = dialogBuilder.create();
                    // Button listeners are attached after create() because they need the dialog
                    // instance.
                    btnPegar.setOnClickListener(new DialogButtonListener(this, alertDialog, 0));
                    btnLimpiar.setOnClickListener(new DialogButtonListener(this, alertDialog, 1));
                    // Set before show() so it runs on the first display.
                    alertDialog.setOnShowListener(new DialogShowListener(this, alertDialog, dialogBinding));
                    alertDialog.show();
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
