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

import androidx.constraintlayout.widget.ConstraintLayout;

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

import unnamed.BaseFragment;
import unnamed.CampoFilter;
import unnamed.ClassLookup;
import unnamed.ClickHandler;
import unnamed.IdFilter;
import unnamed.ModelClass;
import unnamed.ModelExtras;
import unnamed.ModelFactory;
import unnamed.ModelProvider;
import unnamed.ModelStore;
import unnamed.PesajeBinding;
import unnamed.PesajeFragmentObserver;
import unnamed.PesajeViewModel;
import unnamed.Preconditions;
import unnamed.ReporteLoader;
import unnamed.ReporteRepository;
import unnamed.ReportExporter;
import unnamed.ResourceUtils;
import unnamed.ToastHost;
import unnamed.ToastUtils;

/**
 * Weighing form. It selects a balanza, holds one dynamic input per field, and saves and prints
 * reports.
 */
public class PesajeFragment extends BaseFragment implements ToastHost {

    public PesajeViewModel viewModel;
    public PesajeBinding binding;
    /**
     * Keyed by description id, the same value collectDetails stores as idDescripcionCampo.
     */
    public HashMap<Long, AutoCompleteTextView> inputsByCampo;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        ModelStore store = getModelStore();
        ModelFactory factory = getDefaultModelFactory();
        ModelExtras extras = getDefaultModelExtras();
        ModelProvider provider = new ModelProvider(store, factory, extras);
        ModelClass modelClass = ClassLookup.classFor(PesajeViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        // Local and anonymous classes have no qualified name. That case falls through to the
        // IllegalArgument failure below.
        if (qualifiedName != null) {
            // The key repeats ViewModelProvider's default-key form, so the same instance comes
            // back when the view is recreated.
            viewModel = (PesajeViewModel) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
            // Starts empty on every view creation, so inputs from a destroyed view are not kept.
            inputsByCampo = new HashMap<>();
            // Conecta cada cambio reactivo del ViewModel con el render correspondiente del formulario.
            viewModel.campos.observe(getViewLifecycleOwner(), new PesajeFragmentObserver(this, 0));
            viewModel.detalles.observe(getViewLifecycleOwner(), new PesajeFragmentObserver(this, 1));
            viewModel.balanzas.observe(getViewLifecycleOwner(), new PesajeFragmentObserver(this, 2));
            viewModel.balanzaSelector.valor.observe(getViewLifecycleOwner(), new PesajeFragmentObserver(this, 3));

            View view = inflater.inflate(2131427393, container, false);
            // Busca cada vista requerida; si falta alguna, falla indicando su ID.
            int id = 2131230752;
            Button btnGuardar = (Button) ToastUtils.findChildViewById(view, 2131230752);
            if (btnGuardar != null) {
                id = 2131230755;
                // Some views are only checked for presence and are not stored in the binding.
                if ((TextInputLayout) ToastUtils.findChildViewById(view, 2131230755) != null) {
                    id = 2131230756;
                    if (ToastUtils.findChildViewById(view, 2131230756) != null) {
                        id = 2131231217;
                        AutoCompleteTextView balanzaSelector = (AutoCompleteTextView) ToastUtils.findChildViewById(view, 2131231217);
                        if (balanzaSelector != null) {
                            id = 2131231218;
                            ImageView estadoIcon = (ImageView) ToastUtils.findChildViewById(view, 2131231218);
                            if (estadoIcon != null) {
                                id = 2131231219;
                                TextView balanzaText = (TextView) ToastUtils.findChildViewById(view, 2131231219);
                                if (balanzaText != null) {
                                    id = 2131231220;
                                    TextView estadoText = (TextView) ToastUtils.findChildViewById(view, 2131231220);
                                    if (estadoText != null) {
                                        id = 2131231221;
                                        LinearLayout camposLayout = (LinearLayout) ToastUtils.findChildViewById(view, 2131231221);
                                        if (camposLayout != null) {
                                            id = 2131231222;
                                            TextInputLayout pesoLayout = (TextInputLayout) ToastUtils.findChildViewById(view, 2131231222);
                                            if (pesoLayout != null) {
                                                id = 2131231223;
                                                if ((ScrollView) ToastUtils.findChildViewById(view, 2131231223) != null) {
                                                    id = 2131231225;
                                                    TextView pesoText = (TextView) ToastUtils.findChildViewById(view, 2131231225);
                                                    if (pesoText != null) {
                                                        id = 2131231226;
                                                        TextView unidadText = (TextView) ToastUtils.findChildViewById(view, 2131231226);
                                                        if (unidadText != null) {
                                                            id = 2131231224;
                                                            TextView fechaText = (TextView) ToastUtils.findChildViewById(view, 2131231224);
                                                            if (fechaText != null) {
                                                                id = 2131231227;
                                                                TextInputEditText pesoInput = (TextInputEditText) ToastUtils.findChildViewById(view,
                                                                        2131231227);
                                                                if (pesoInput != null) {
                                                                    id = 2131231228;
                                                                    LinearLayout detallesLayout = (LinearLayout) ToastUtils.findChildViewById(view,
                                                                            2131231228);
                                                                    if (detallesLayout != null) {
                                                                        id = 2131231229;
                                                                        if ((TextView) ToastUtils.findChildViewById(view, 2131231229) != null) {
                                                                            // The layout root must be a ConstraintLayout.
                                                                            ConstraintLayout root = (ConstraintLayout) view;
                                                                            binding = new PesajeBinding(root, btnGuardar,
                                                                                    balanzaSelector, estadoIcon, balanzaText,
                                                                                    estadoText, camposLayout, pesoLayout,
                                                                                    pesoText, unidadText, fechaText,
                                                                                    pesoInput, detallesLayout);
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
            Preconditions.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }
        Preconditions.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
        return null;
    }

    @Override
    public final void onDestroyView() {
        called = true;
        binding = null;
    }

    @Override
    public final void onPause() {
        called = true;
    }

    @Override
    public final void onResume() {
        called = true;
        // Selecciona la balanza guardada en preferencias, o la primera si no hay ninguna guardada.
        Context context = getContext();
        long idBalanza;
        // Without a context the id is 0, which selects the first balanza.
        if (context == null) {
            idBalanza = 0L;
        } else {
            idBalanza = context.getSharedPreferences("Prefs", 0).getLong("idBalanza", 0L);
        }
        List<Balanza> balanzas = (List<Balanza>) viewModel.balanzas.getValue();
        // If the balanzas are not loaded yet, no selection is made.
        if (balanzas != null && !balanzas.isEmpty()) {
            Balanza selected;
            // 0 means no balanza was ever saved.
            if (idBalanza == 0L) {
                selected = balanzas.get(0);
            } else {
                selected = balanzas.stream()
                        .filter(new IdFilter(idBalanza, 0))
                        .findFirst()
                        .orElse(null);
            }
            // A saved id not in the list selects nothing and leaves the current selection
            // unchanged.
            if (selected != null) {
                PesajeViewModel model = viewModel;
                // The field and the selector are set together so they agree.
                model.balanzaSeleccionada = selected;
                model.balanzaSelector.seleccionar(selected);
            }
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // Guarda en el ViewModel los valores cargados en el formulario.
        ArrayList<ReporteDetalle> detalles = collectDetails();
        // An empty form leaves the ViewModel's detalles untouched rather than clearing them.
        if (!detalles.isEmpty()) {
            viewModel.detalles.setDetalles(detalles);
        }
    }

    /**
     * Reads both repositories synchronously. A failed read becomes an empty list, so no field is
     * cleared.
     */
    public final void clearAutoBorradoFields() {
        // Borra solo los campos marcados para autoBorrado.
        Collection<DescripcionCampo> descripcionCampos = null;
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
        for (Map.Entry<Long, AutoCompleteTextView> entry : inputsByCampo.entrySet()) {
            long idDesc = entry.getKey();
            Optional<DescripcionCampo> opt = descripcionCampos.stream()
                    .filter(new IdFilter(idDesc, 4))
                    .findFirst();
            // Inputs with no matching description or campo are left as they are.
            if (!opt.isPresent()) continue;
            DescripcionCampo desc = opt.get();
            Optional<Campo> campo = campos.stream()
                    .filter(new CampoFilter(desc, 1))
                    .findFirst();
            if (!campo.isPresent()) continue;
            Campo cfg = campo.get();
            if (cfg.autoBorrado) {
                // null empties the field.
                entry.getValue().setText(null);
            }
        }
    }

    /**
     * Blocks the calling thread until the loader finishes on AppDatabase.executor.
     */
    public final void printReport(long idReporte) {
        // Carga el reporte indicado y lo envía a imprimir.
        try {
            ReporteRepository repo = viewModel.reporteRepo;
            ReporteConDetalle reporte = (ReporteConDetalle) AppDatabase.executor.submit(new ReporteLoader(0, idReporte, repo)).get();

            Context context = getContext();
            // The title is resolved in the context's own locale.
            String title = ResourceUtils.getLocalizedString(2131820548, context, ResourceUtils.getLocale(context));
            // For example, idReporte 42 gives "Reporte_42".
            String fileName = "Reporte_" + reporte.reporte.idReporte;
            new ReportExporter(15, getActivity()).export(title, reporte.toDictionary(), fileName, this);
        } catch (Exception e) {
            showToast("Error al imprimir. Por favor reintente la impresi\u00f3n desde el men\u00fa de reportes");
            Log.e("PesajeFragment", e.getMessage());
        }
    }

    /**
     * Never returns null; with no inputs it returns an empty list. Blank inputs are skipped. Order
     * follows the HashMap iteration, not the on-screen order.
     */
    public final ArrayList<ReporteDetalle> collectDetails() {
        // Recorre todos los inputs dinámicos para armar la lista de detalles con valor.
        ArrayList<ReporteDetalle> detalles = new ArrayList<>();
        if (inputsByCampo != null && !inputsByCampo.isEmpty()) {
            for (Map.Entry<Long, AutoCompleteTextView> entry : inputsByCampo.entrySet()) {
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
        if (detalles == null || detalles.isEmpty() || inputsByCampo == null || inputsByCampo.isEmpty()) {
            return;
        }
        for (Map.Entry<Long, AutoCompleteTextView> entry : inputsByCampo.entrySet()) {
            long idDesc = entry.getKey();
            Optional<ReporteDetalle> opt = detalles.stream()
                    .filter(new IdFilter(idDesc, 1))
                    .findFirst();
            // Fields without a matching detail keep their current text. Only the first detail per
            // id is used.
            if (opt.isPresent()) {
                entry.getValue().setText(opt.get().valor);
            }
        }
    }

    /**
     * Checks every field instead of stopping at the first failure, so all empty required fields
     * get marked.
     */
    public final boolean validateRequiredFields() {
        // Marca con error cada campo obligatorio vacío.
        boolean valido = true;
        Collection<DescripcionCampo> descripcionCampos = null;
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
        for (Map.Entry<Long, AutoCompleteTextView> entry : inputsByCampo.entrySet()) {
            long idDesc = entry.getKey();
            Optional<DescripcionCampo> opt = descripcionCampos.stream()
                    .filter(new IdFilter(idDesc, 2))
                    .findFirst();
            if (!opt.isPresent()) continue;

            DescripcionCampo desc = opt.get();
            Optional<Campo> campo = campos.stream()
                    .filter(new CampoFilter(desc, 2))
                    .findFirst();
            // A field whose campo is not found counts as optional. A failed repository read
            // therefore makes every field optional.
            boolean obligatorio = campo.isPresent() && campo.get().obligatorio;

            AutoCompleteTextView field = entry.getValue();
            if (!obligatorio || !TextUtils.isEmpty(field.getText())) {
                // Clearing here removes error marks left by an earlier check.
                field.setError(null);
                continue;
            }
            if (field.getText().toString().isEmpty()) {
                field.setError(getString(2131886441));
            } else {
                field.setError(null);
            }
            valido = false;
        }
        return valido;
    }

    @Override
    public final void showToast(String message) {
        // The activity is null when the fragment is detached. In that case no toast is shown.
        if (getActivity() != null) {
            ToastUtils.show(getActivity(), message, 0);
        }
    }
}
