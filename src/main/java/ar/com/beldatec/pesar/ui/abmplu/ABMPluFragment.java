/*
 * Builds the PLU editing form, whose set of description inputs depends on the selected campo.
 * onCreateView validates the layout, seeds an AbmPluViewModel from the "abm_plu_data" argument,
 * hands each LiveData change to an AbmPluConsumer and preselects the campo matching the PLU's
 * idCampo. showDescripciones rebuilds one text input per description of a campo and records it in
 * descripcionInputs. collectDescripciones reads those inputs back into the PLU.
 * onSaveInstanceState stores the result in the view model, and onCreateView takes the PLU from
 * arguments only when the view model has none, so edits survive recreation.
 */
package ar.com.beldatec.pesar.ui.abmplu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.viewbinding.ViewBindings;

import ar.com.beldatec.pesar.R;
import ar.com.beldatec.pesar.infrastructure.entities.ABMPluData;
import ar.com.beldatec.pesar.infrastructure.entities.Campo;
import ar.com.beldatec.pesar.infrastructure.entities.DescripcionCampo;
import ar.com.beldatec.pesar.infrastructure.entities.DescripcionPlu;
import ar.com.beldatec.pesar.infrastructure.entities.PluConDescripciones;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AbmPluConsumer;
import unnamed.AbmPluViewModel;
import unnamed.ClickHandler;
import unnamed.FragmentAbmPluBinding;

public class ABMPluFragment extends Fragment {
    /**
     * Set in onCreateView and cleared in onDestroyView.
     */
    public FragmentAbmPluBinding binding;
    public AbmPluViewModel viewModel;
    /**
     * Keyed by idDescripcionCampo; showDescripciones clears and refills it, and
     * collectDescripciones reads it, so it holds the inputs of the latest rebuild.
     */
    public HashMap<Long, TextInputEditText> descripcionInputs;
    /**
     * Read by onSaveInstanceState; onCreateView uses a local of the same name and does not assign
     * this field.
     */
    public Campo selectedCampo;

    /**
     * Linear scan returning the first description whose idDescripcionCampo matches, or null when
     * plu, its list or a match is missing. Example: ids [2, 5, 5] with idDescripcion 5 return the
     * element at index 1.
     */
    public static DescripcionPlu findDescripcionPlu(PluConDescripciones plu, long idDescripcion) {
        if (plu != null && plu.descripciones != null) {
            for (int i = 0; i < plu.descripciones.size(); i++) {
                if (plu.descripciones.get(i).idDescripcionCampo == idDescripcion) {
                    return plu.descripciones.get(i);
                }
            }
        }
        return null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Gives the same fragment-scoped provider as ViewModelProvider(this), built from the
        // fragment's store, default factory and creation extras.
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras extras = getDefaultViewModelCreationExtras();
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        // This local shadows the selectedCampo field; only the local is set below.
        Campo selectedCampo = null;
        viewModel = provider.get(AbmPluViewModel.class);
        int j = 0;
        View view = inflater.inflate(R.layout.fragment_abm_plu, container, false);
        // Each required child view is checked in turn; missingId is the one reported if absent.
        int missingId = R.id.txtCampoPlu;
        AutoCompleteTextView txtCampo = ViewBindings.findChildViewById(view, R.id.txtCampoPlu);
        if (txtCampo != null) {
            missingId = R.id.btnGuardar;
            Button btnGuardar = ViewBindings.findChildViewById(view, R.id.btnGuardar);
            if (btnGuardar != null) {
                missingId = R.id.layoutDescripcionesPlu;
                LinearLayout layoutDescripciones = ViewBindings.findChildViewById(view, R.id.layoutDescripcionesPlu);
                if (layoutDescripciones != null) {
                    missingId = R.id.tilCampoPlu;
                    if ((TextInputLayout) ViewBindings.findChildViewById(view, R.id.tilCampoPlu) != null) {
                        missingId = R.id.tvDescripcionesPlu;
                        if ((TextView) ViewBindings.findChildViewById(view, R.id.tvDescripcionesPlu) != null) {
                            ConstraintLayout root = (ConstraintLayout) view;
                            binding = new FragmentAbmPluBinding(root, txtCampo, btnGuardar, layoutDescripciones);
                            descripcionInputs = new HashMap<>();
                            Bundle args = getArguments();
                            if (args != null) {
                                ABMPluData data = (ABMPluData) args.getSerializable("abm_plu_data");
                                if (data != null) {
                                    // Campos and their descriptions are overwritten from the
                                    // arguments on every view creation. The PLU is taken only when
                                    // the view model holds none, so a PLU stored by
                                    // onSaveInstanceState wins over the argument.
                                    viewModel.campos.setValue(data.campos);
                                    viewModel.descripcionesCampos.setValue(data.descripcionesCampos);
                                    if (viewModel.plu.getValue() == null) {
                                        viewModel.plu.setValue(data.plu);
                                    }
                                }
                                if (data != null) {
                                    PluConDescripciones plu = data.plu;
                                    // A PLU that already has a descriptions list is treated as an
                                    // edit; a null list leaves editing unchanged.
                                    if (plu != null && plu.descripciones != null) {
                                        viewModel.editing.setValue(Boolean.TRUE);
                                    }
                                }
                            }
                            // Each observer gets its own AbmPluConsumer, and the integer tells it
                            // which LiveData it serves.
                            viewModel.campos.observe(getViewLifecycleOwner(), new AbmPluConsumer(this, 0));
                            viewModel.descripcionesCampos.observe(getViewLifecycleOwner(), new AbmPluConsumer(this, 1));
                            viewModel.plu.observe(getViewLifecycleOwner(), new AbmPluConsumer(this, 2));
                            viewModel.editing.observe(getViewLifecycleOwner(), new AbmPluConsumer(this, 3));
                            viewModel.campoSeleccionado.observe(getViewLifecycleOwner(), new AbmPluConsumer(this, 4));
                            // Runs after the observers are registered and reads values straight
                            // from the view model instead of waiting for delivery.
                            PluConDescripciones pluDesc = viewModel.plu.getValue();
                            List campos = viewModel.campos.getValue();
                            if (pluDesc != null && pluDesc.plu != null && campos != null
                                    && !campos.isEmpty()) {
                                long campoId = pluDesc.plu.idCampo;
                                // Example: pluDesc.plu.idCampo 3 and campos with ids [1, 3, 8]
                                // stop at index 1 and select the second campo. With no match
                                // nothing is selected and the dropdown text is not set here.
                                for (; j < campos.size(); j++) {
                                    if (((Campo) campos.get(j)).idCampo == campoId) {
                                        selectedCampo = (Campo) campos.get(j);
                                        break;
                                    }
                                }
                                if (selectedCampo != null) {
                                    binding.campoDropdown.setText(selectedCampo.nombre);
                                    viewModel.campoSeleccionado.setValue(selectedCampo);
                                }
                            }
                            binding.btnGuardar.setOnClickListener(new ClickHandler(1, this));
                            return root;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; the message names the missing view's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Reads descripcionInputs rather than the binding, so it works from the inputs built by
        // the latest showDescripciones.
        PluConDescripciones plu = collectDescripciones();
        viewModel.plu.setValue(plu);
        // Stores the field, not the local set in onCreateView.
        viewModel.campoSeleccionado.setValue(selectedCampo);
    }

    public final PluConDescripciones collectDescripciones() {
        // The PLU held by the view model is updated in place when present; otherwise a new one is
        // built and returned.
        PluConDescripciones plu = viewModel.plu.getValue();
        if (plu == null) {
            plu = new PluConDescripciones();
        }
        if (plu.descripciones == null) {
            plu.descripciones = new ArrayList<>();
        }
        // Only ids that have an input are touched, and descriptions for other ids stay as they
        // were. Example: existing ids [5, 7] and inputs for [5, 9] update 5, append 9 and leave 7.
        for (Map.Entry<Long, TextInputEditText> entry : descripcionInputs.entrySet()) {
            long descripcionCampoId = entry.getKey();
            String valor = entry.getValue().getText().toString();
            DescripcionPlu descripcion = findDescripcionPlu(plu, descripcionCampoId);
            if (descripcion == null) {
                descripcion = new DescripcionPlu();
                plu.descripciones.add(descripcion);
            }
            descripcion.idDescripcionCampo = descripcionCampoId;
            descripcion.valor = valor;
        }
        return plu;
    }

    public final void showDescripciones(List descripcionesCampo, PluConDescripciones plu, Campo campo) {
        ViewGroup layout = binding.layoutDescripciones;
        // A null campo uses id 0, so only descriptions whose idCampo is 0 are shown.
        long campoId = campo != null ? campo.idCampo : 0L;
        ArrayList descripcionesDelCampo = new ArrayList<>();
        if (descripcionesCampo != null) {
            for (int i = 0; i < descripcionesCampo.size(); i++) {
                if (((DescripcionCampo) descripcionesCampo.get(i)).idCampo == campoId) {
                    descripcionesDelCampo.add((DescripcionCampo) descripcionesCampo.get(i));
                }
            }
        }
        // Old inputs are dropped from the layout and the map before rebuilding, so the map matches
        // the inputs on screen.
        layout.removeAllViews();
        descripcionInputs.clear();
        for (int i = 0; i < descripcionesDelCampo.size(); i++) {
            DescripcionCampo desc = (DescripcionCampo) descripcionesDelCampo.get(i);
            // Each description gets a styled TextInputLayout with its nombre as the hint and 5
            // pixels of top padding.
            TextInputLayout tilCampo = new TextInputLayout(getContext(), null, R.style.Widget_Pesar_TextInputLayout);
            tilCampo.setHint(((DescripcionCampo) descripcionesDelCampo.get(i)).nombre);
            tilCampo.setPadding(0, 5, 0, 0);
            TextInputEditText valorInput = new TextInputEditText(getContext(), null);
            // A repeated idDescripcionCampo keeps only the later input in the map, though both
            // inputs stay on screen.
            if (descripcionInputs.containsKey(desc.idDescripcionCampo)) {
                descripcionInputs.replace(desc.idDescripcionCampo, valorInput);
            } else {
                descripcionInputs.put(desc.idDescripcionCampo, valorInput);
            }
            // Prefills from the PLU's matching description; with no match the input starts empty.
            DescripcionPlu descripcion = findDescripcionPlu(plu, desc.idDescripcionCampo);
            if (descripcion != null) {
                valorInput.setText(descripcion.valor);
            }
            tilCampo.addView(valorInput);
            layout.addView(tilCampo);
        }
    }
}
