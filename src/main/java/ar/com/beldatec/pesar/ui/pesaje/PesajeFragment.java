/*
 * Runs the weighing form: a scale selector, a weight display and a set of per-description text
 * inputs whose values become ReporteDetalle rows. onCreateView ties four LiveData sources of
 * PesajeViewModel to PesajeFragmentObserver instances with indices 0 to 3 and builds the
 * PesajeBinding. onResume restores the scale saved in the "Prefs" preferences, and
 * onSaveInstanceState copies the entered values into viewModel.detalles so they survive the view
 * being rebuilt. descripcionInputs is the state shared by collectDetails, fillDetails,
 * validateRequiredFields and clearAutoBorradoFields; the last two also join each input to its
 * Campo settings through the description and field repositories. printReport loads a saved report
 * and prints it, and failures reach the user through showMessage.
 */
package ar.com.beldatec.pesar.ui.pesaje;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import ar.com.beldatec.pesar.R;
import ar.com.beldatec.pesar.infrastructure.AppDatabase;
import ar.com.beldatec.pesar.infrastructure.entities.Balanza;
import ar.com.beldatec.pesar.infrastructure.entities.Campo;
import ar.com.beldatec.pesar.infrastructure.entities.DescripcionCampo;
import ar.com.beldatec.pesar.infrastructure.entities.ReporteConDetalle;
import ar.com.beldatec.pesar.infrastructure.entities.ReporteDetalle;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ExecutionException;

import unnamed.ClickHandler;
import unnamed.MessageListener;
import unnamed.PesajeBinding;
import unnamed.PesajeFragmentObserver;
import unnamed.PesajeViewModel;
import unnamed.ReporteDao;
import unnamed.ReportExporter;
import unnamed.ResourceUtils;

public class PesajeFragment extends Fragment implements MessageListener {

    /**
     * Scoped to this fragment through ViewModelProvider, so it outlives view re-creation while
     * binding and descripcionInputs do not.
     */
    public PesajeViewModel viewModel;
    public PesajeBinding binding;
    /**
     * Keys are idDescripcionCampo values. A description that has no entry here is ignored by
     * collecting, filling, validating and clearing alike.
     */
    public HashMap<Long, AutoCompleteTextView> descripcionInputs;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(PesajeViewModel.class);
        // A fresh map for each view, since the inputs it held belonged to the previous view.
        descripcionInputs = new HashMap<>();
        // Conecta cada cambio reactivo del ViewModel con el render correspondiente del formulario.
        viewModel.campos.observe(getViewLifecycleOwner(), new PesajeFragmentObserver(this, 0));
        viewModel.detalles.observe(getViewLifecycleOwner(), new PesajeFragmentObserver(this, 1));
        viewModel.balanzas.observe(getViewLifecycleOwner(), new PesajeFragmentObserver(this, 2));
        viewModel.balanzaSelector.valor.observe(getViewLifecycleOwner(), new PesajeFragmentObserver(this, 3));

        View view = inflater.inflate(R.layout.fragment_pesaje, container, false);
        // Busca cada vista requerida; si falta alguna, falla indicando su ID.
        int id = R.id.btnGuardar;
        Button btnGuardar = ViewBindings.findChildViewById(view, R.id.btnGuardar);
        if (btnGuardar != null) {
            id = R.id.pesajeValorLayout;
            // The layout, divider, scroll and title views are only checked for presence; they are
            // not kept in the binding.
            if ((TextInputLayout) ViewBindings.findChildViewById(view, R.id.pesajeValorLayout) != null) {
                id = R.id.pesajeDivider;
                if (ViewBindings.findChildViewById(view, R.id.pesajeDivider) != null) {
                    id = R.id.balanzaInput;
                    AutoCompleteTextView balanzaInput = ViewBindings.findChildViewById(view, R.id.balanzaInput);
                    if (balanzaInput != null) {
                        id = R.id.estadoIcon;
                        ImageView estadoIcon = ViewBindings.findChildViewById(view, R.id.estadoIcon);
                        if (estadoIcon != null) {
                            id = R.id.sinBalanzasView;
                            TextView sinBalanzasView = ViewBindings.findChildViewById(view, R.id.sinBalanzasView);
                            if (sinBalanzasView != null) {
                                id = R.id.detalleText;
                                TextView detalleText = ViewBindings.findChildViewById(view, R.id.detalleText);
                                if (detalleText != null) {
                                    id = R.id.camposContainer;
                                    LinearLayout camposContainer = ViewBindings.findChildViewById(view, R.id.camposContainer);
                                    if (camposContainer != null) {
                                        id = R.id.balanzaLayout;
                                        TextInputLayout balanzaLayout = ViewBindings.findChildViewById(view, R.id.balanzaLayout);
                                        if (balanzaLayout != null) {
                                            id = R.id.pesajeScroll;
                                            if ((ScrollView) ViewBindings.findChildViewById(view, R.id.pesajeScroll) != null) {
                                                id = R.id.pesoText;
                                                TextView pesoText = ViewBindings.findChildViewById(view, R.id.pesoText);
                                                if (pesoText != null) {
                                                    id = R.id.camposLayout;
                                                    TextView camposLayout = ViewBindings.findChildViewById(view, R.id.camposLayout);
                                                    if (camposLayout != null) {
                                                        id = R.id.sinCamposView;
                                                        TextView sinCamposView = ViewBindings.findChildViewById(view, R.id.sinCamposView);
                                                        if (sinCamposView != null) {
                                                            id = R.id.valorText;
                                                            TextInputEditText valorText = ViewBindings.findChildViewById(view,
                                                                    R.id.valorText);
                                                            if (valorText != null) {
                                                                id = R.id.pesajeLayout;
                                                                LinearLayout pesajeLayout = ViewBindings.findChildViewById(view,
                                                                        R.id.pesajeLayout);
                                                                if (pesajeLayout != null) {
                                                                    id = R.id.pesajeTitulo;
                                                                    if ((TextView) ViewBindings.findChildViewById(view, R.id.pesajeTitulo) != null) {
                                                                        // The layout root must be a ConstraintLayout, or
                                                                        // this cast throws.
                                                                        ConstraintLayout root = (ConstraintLayout) view;
                                                                        binding = new PesajeBinding(root, btnGuardar,
                                                                                balanzaInput, estadoIcon, sinBalanzasView,
                                                                                detalleText, camposContainer, balanzaLayout,
                                                                                pesoText, camposLayout, sinCamposView,
                                                                                valorText, pesajeLayout);
                                                                        // The integer tells the shared ClickHandler which
                                                                        // action to run for the save button.
                                                                        btnGuardar.setOnClickListener(new ClickHandler(11, this));
                                                                        return root;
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
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Selecciona la balanza guardada en preferencias, o la primera si no hay ninguna guardada.
        Context context = getContext();
        // 0 means no saved scale, and it is also used when the fragment has no context.
        long idBalanza;
        if (context == null) {
            idBalanza = 0L;
        } else {
            idBalanza = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getLong("idBalanza", 0L);
        }
        // The list is null until the LiveData has a value; in that case nothing is selected here.
        List<Balanza> balanzas = viewModel.balanzas.getValue();
        if (balanzas != null && !balanzas.isEmpty()) {
            Balanza selected;
            if (idBalanza == 0L) {
                selected = balanzas.get(0);
            } else {
                // A saved id that is not in the list selects nothing, with no fallback to the
                // first scale: a saved 7 with scales 3 and 5 leaves the current selection
                // unchanged.
                selected = balanzas.stream()
                        .filter(b -> b.idBalanza == idBalanza)
                        .findFirst()
                        .orElse(null);
            }
            if (selected != null) {
                // Both the ViewModel field and the selector are updated so that they stay
                // consistent.
                viewModel.balanzaSeleccionada = selected;
                viewModel.balanzaSelector.seleccionar(selected);
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Guarda en el ViewModel los valores cargados en el formulario.
        ArrayList<ReporteDetalle> detalles = collectDetails();
        if (!detalles.isEmpty()) {
            viewModel.detalles.setValue(detalles);
        }
    }

    public final void clearAutoBorradoFields() {
        // Borra solo los campos marcados para autoBorrado.
        Collection<DescripcionCampo> descripcionCampos = null;
        // A failed read is treated as an empty list, which skips every input below, so nothing is
        // cleared.
        try {
            descripcionCampos = viewModel.descripcionRepo.getAll();
        } catch (ExecutionException | InterruptedException unused) {
            descripcionCampos = new ArrayList<>();
        }
        Collection<Campo> campos = null;
        try {
            campos = viewModel.campoRepo.getAll();
        } catch (ExecutionException | InterruptedException unused) {
            campos = new ArrayList<>();
        }
        for (Map.Entry<Long, AutoCompleteTextView> entry : descripcionInputs.entrySet()) {
            long idDesc = entry.getKey();
            // Two-step lookup: the input's description gives its idCampo, and that gives the Campo
            // settings; if either is missing, the input is left alone.
            Optional<DescripcionCampo> opt = descripcionCampos.stream()
                    .filter(d -> d.idDescripcionCampo == idDesc)
                    .findFirst();
            if (!opt.isPresent()) continue;
            DescripcionCampo desc = opt.get();
            Optional<Campo> campo = campos.stream()
                    .filter(c -> c.idCampo == desc.idCampo)
                    .findFirst();
            if (!campo.isPresent()) continue;
            Campo cfg = campo.get();
            if (cfg.autoBorrado) {
                // Only fields whose Campo has autoBorrado set are emptied; all other values stay
                // for the next weighing.
                entry.getValue().setText(null);
            }
        }
    }

    /**
     * Blocks the calling thread until the loader finishes on AppDatabase.databaseWriteExecutor.
     */
    public final void printReport(long idReporte) {
        // Carga el reporte indicado y lo envía a imprimir.
        try {
            ReporteDao repo = viewModel.reporteRepo;
            // get() waits here for the task on the database executor, so the calling thread is
            // held until the report has loaded.
            ReporteConDetalle reporte = AppDatabase.databaseWriteExecutor.submit(() -> repo.getById(idReporte)).get();

            Context context = getContext();
            String title = ResourceUtils.resolveString(R.raw.reporte_printname, context, ResourceUtils.getLocale(context));
            // The file name is the report id with a prefix, for example id 42 gives "Reporte_42".
            String fileName = "Reporte_" + reporte.reporte.idReporte;
            new ReportExporter(getActivity()).print(title, reporte.toDictionary(), fileName, this);
        } catch (Exception e) {
            showMessage("Error al imprimir. Por favor reintente la impresi\u00f3n desde el men\u00fa de reportes");
            Log.e("PesajeFragment", e.getMessage());
        }
    }

    public final ArrayList<ReporteDetalle> collectDetails() {
        // Recorre todos los inputs dinámicos para armar la lista de detalles con valor.
        ArrayList<ReporteDetalle> detalles = new ArrayList<>();
        if (descripcionInputs != null && !descripcionInputs.isEmpty()) {
            for (Map.Entry<Long, AutoCompleteTextView> entry : descripcionInputs.entrySet()) {
                String valor = entry.getValue().getText().toString();
                if (!TextUtils.isEmpty(valor)) {
                    ReporteDetalle detalle = new ReporteDetalle();
                    detalle.idDescripcionCampo = entry.getKey();
                    detalle.valor = valor;
                    detalles.add(detalle);
                }
            }
        }
        return detalles;
    }

    public final void fillDetails(List<ReporteDetalle> detalles) {
        // Carga en el formulario los valores de los detalles recibidos.
        if (detalles == null || detalles.isEmpty() || descripcionInputs == null || descripcionInputs.isEmpty()) {
            return;
        }
        for (Map.Entry<Long, AutoCompleteTextView> entry : descripcionInputs.entrySet()) {
            long idDesc = entry.getKey();
            // The first detalle with a matching id wins. Inputs with no matching detalle keep
            // their current text.
            Optional<ReporteDetalle> opt = detalles.stream()
                    .filter(d -> d.idDescripcionCampo == idDesc)
                    .findFirst();
            if (opt.isPresent()) {
                entry.getValue().setText(opt.get().valor);
            }
        }
    }

    public final boolean validateRequiredFields() {
        // Marca con error cada campo obligatorio vacío.
        boolean valido = true;
        Collection<DescripcionCampo> descripcionCampos = null;
        // A failed repository read fails the check: which fields are required is unknown.
        try {
            descripcionCampos = viewModel.descripcionRepo.getAll();
        } catch (ExecutionException | InterruptedException unused) {
            // Returning false blocks the check, because without the repository data it is not
            // known which fields are required.
            return false;
        }
        Collection<Campo> campos = null;
        try {
            campos = viewModel.campoRepo.getAll();
        } catch (ExecutionException | InterruptedException unused) {
            return false;
        }
        for (Map.Entry<Long, AutoCompleteTextView> entry : descripcionInputs.entrySet()) {
            long idDesc = entry.getKey();
            Optional<DescripcionCampo> opt = descripcionCampos.stream()
                    .filter(d -> d.idDescripcionCampo == idDesc)
                    .findFirst();
            if (!opt.isPresent()) continue;

            DescripcionCampo desc = opt.get();
            Optional<Campo> campo = campos.stream()
                    .filter(c -> c.idCampo == desc.idCampo)
                    .findFirst();
            // A field whose campo is not found counts as optional.
            boolean obligatorio = campo.isPresent() && campo.get().obligatorio;

            AutoCompleteTextView field = entry.getValue();
            // A filled field, or one that is not required, has any earlier error removed.
            if (!obligatorio || !TextUtils.isEmpty(field.getText())) {
                field.setError(null);
                continue;
            }
            if (field.getText().toString().isEmpty()) {
                field.setError(getString(R.string.pesaje_campo_obligatorio));
            } else {
                field.setError(null);
            }
            // The loop does not stop at the first empty required field, so every such field gets
            // its error mark in one pass.
            valido = false;
        }
        return valido;
    }

    @Override
    public final void showMessage(String message) {
        // No toast is shown once the fragment is detached, since there is then no activity to show
        // it on.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
