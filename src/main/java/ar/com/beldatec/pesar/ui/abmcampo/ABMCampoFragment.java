/*
 * Shows the add/edit form for a campo and keeps it in step with a CampoViewModel that outlives the
 * view. onCreateView checks the inflated layout for its required children and builds the binding.
 * It then loads the optional "campo" argument into the view model and registers observers that
 * push view-model values into the widgets and the descriptions list into the adapter. Clicks on
 * buttons and list items go to listener objects that hold this fragment. onSaveInstanceState
 * copies the form back into the view model, so a recreated view shows the same input.
 */
package ar.com.beldatec.pesar.ui.abmcampo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import ar.com.beldatec.pesar.R;
import ar.com.beldatec.pesar.infrastructure.entities.Campo;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import unnamed.CampoAdapter;
import unnamed.CampoCallback;
import unnamed.CampoViewModel;
import unnamed.FragmentAbmCampoBinding;
import unnamed.SaveCampoClickListener;

public class ABMCampoFragment extends Fragment {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    public FragmentAbmCampoBinding binding;
    /**
     * Scoped to this fragment through ViewModelProvider(this), so it survives view recreation and
     * configuration changes; form values are parked here for that reason.
     */
    public CampoViewModel viewModel;
    /**
     * Built anew on every onCreateView; the descripciones observer replaces its items as a whole.
     */
    public CampoAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            this.viewModel = new ViewModelProvider(this).get(CampoViewModel.class);
            adapter = new CampoAdapter();
            // Inflated without attaching to container, because the fragment manager adds the
            // returned root itself.
            View view = inflater.inflate(R.layout.fragment_abm_campo, container, false);
            // Each required child view is checked in turn; missingId is the one reported if absent.
            int missingId = R.id.btnAgregarDescripcion;
            Button btnAgregar = ViewBindings.findChildViewById(view, R.id.btnAgregarDescripcion);
            if (btnAgregar != null) {
                missingId = R.id.btnGuardarCampo;
                Button btnGuardar = ViewBindings.findChildViewById(view, R.id.btnGuardarCampo);
                if (btnGuardar != null) {
                    missingId = R.id.chkCampoHabilitado;
                    MaterialCheckBox chkHabilitado = ViewBindings.findChildViewById(view, R.id.chkCampoHabilitado);
                    if (chkHabilitado != null) {
                        missingId = R.id.chkCampoAutoBorrado;
                        MaterialCheckBox chkAutoBorrado = ViewBindings.findChildViewById(view, R.id.chkCampoAutoBorrado);
                        if (chkAutoBorrado != null) {
                            missingId = R.id.chkCampoObligatorio;
                            MaterialCheckBox chkObligatorio = ViewBindings.findChildViewById(view, R.id.chkCampoObligatorio);
                            if (chkObligatorio != null) {
                                missingId = R.id.rvDescripciones;
                                RecyclerView rvDescripciones = ViewBindings.findChildViewById(view, R.id.rvDescripciones);
                                if (rvDescripciones != null) {
                                    // The layout root must be a ConstraintLayout; this cast throws
                                    // ClassCastException otherwise.
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    missingId = R.id.tilNombreCampo;
                                    // This view and the next are only required to exist; neither
                                    // is kept in the binding.
                                    if ((TextInputLayout) ViewBindings.findChildViewById(view, R.id.tilNombreCampo) != null) {
                                        missingId = R.id.tvDescripcionesCampo;
                                        if ((TextView) ViewBindings.findChildViewById(view, R.id.tvDescripcionesCampo) != null) {
                                            missingId = R.id.txtNombreCampo;
                                            TextInputEditText txtNombreCampo = ViewBindings.findChildViewById(view, R.id.txtNombreCampo);
                                            if (txtNombreCampo != null) {
                                                binding = new FragmentAbmCampoBinding(root, btnAgregar, btnGuardar, chkHabilitado, chkAutoBorrado, chkObligatorio, rvDescripciones, txtNombreCampo);
                                                Bundle args = getArguments();
                                                if (args != null) {
                                                    // A missing key or a null value leaves the view
                                                    // model as it was, so values from an earlier view
                                                    // survive.
                                                    Campo campoArg = (Campo) args.getSerializable("campo");
                                                    if (campoArg != null) {
                                                        MutableLiveData<Campo> campoState = viewModel.campo;
                                                        // The previous campo is read before the new one is
                                                        // stored, so the id test below can tell a different
                                                        // campo from the same one delivered again. Example:
                                                        // previous idCampo 4 and argument idCampo 4 keep the
                                                        // query; argument idCampo 7 replaces it.
                                                        Campo actual = campoState.getValue();
                                                        campoState.setValue(campoArg);
                                                        // The query is rebuilt only when there
                                                        // was no campo or its idCampo changed. A recreated
                                                        // view with the same campo keeps the existing
                                                        // descripciones LiveData.
                                                        if (actual == null || actual.idCampo != campoArg.idCampo) {
                                                            viewModel.descripciones = viewModel.descripcionRepository.getByCampo(campoArg.idCampo);
                                                            this.viewModel.editing.setValue(Boolean.TRUE);
                                                        }
                                                    }
                                                }
                                                // All observers use the view lifecycle owner, so
                                                // they are dropped when the view is destroyed and
                                                // re-registered on the next onCreateView. The
                                                // descriptions are observed for a new campo too.
                                                this.viewModel.descripciones.observe(getViewLifecycleOwner(), list -> {
                                                    // The whole list is swapped and the adapter is fully
                                                    // redrawn; no item diffing is done.
                                                    adapter.items = list;
                                                    adapter.notifyDataSetChanged();
                                                });
                                                this.viewModel.editing.observe(getViewLifecycleOwner(), editing -> {
                                                    // Only a true value changes the title; false leaves
                                                    // the title the action bar already has.
                                                    if (editing) {
                                                        ((AppCompatActivity) requireActivity()).getSupportActionBar().setTitle(R.string.campo_titulo_editar);
                                                    }
                                                });
                                                this.viewModel.campo.observe(getViewLifecycleOwner(), this::showCampo);
                                                // These observers write the same widgets as
                                                // showCampo and carry the values that
                                                // onSaveInstanceState parked in the view model.
                                                this.viewModel.nombre.observe(getViewLifecycleOwner(), binding.txtNombreCampo::setText);
                                                this.viewModel.autoBorrado.observe(getViewLifecycleOwner(), binding.chkAutoBorrado::setChecked);
                                                this.viewModel.obligatorio.observe(getViewLifecycleOwner(), binding.chkObligatorio::setChecked);
                                                this.viewModel.habilitado.observe(getViewLifecycleOwner(), binding.chkHabilitado::setChecked);
                                                // Each status value is shown as a short toast on the
                                                // activity.
                                                this.viewModel.status.observe(getViewLifecycleOwner(),
                                                        status -> Toast.makeText(getActivity(), status, Toast.LENGTH_SHORT).show());
                                                // Both buttons share one listener class; the integer
                                                // tells it which button it serves.
                                                binding.btnGuardar.setOnClickListener(new SaveCampoClickListener(this, 1));
                                                binding.btnAgregar.setOnClickListener(new SaveCampoClickListener(this, 0));
                                                RecyclerView rv = binding.rvDescripciones;
                                                rv.setAdapter(adapter);
                                                // A LinearLayoutManager with no orientation argument
                                                // lays the descriptions out vertically.
                                                rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
                                                // The item callback is attached after the adapter is
                                                // set on the RecyclerView and reaches this fragment
                                                // through the callback object.
                                                adapter.listener = new CampoCallback(this, 2);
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
            // Reached only when a lookup failed; getResourceName turns missingId into the resource
            // name shown in the message.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /** Fills the form from the campo being edited (a new campo at first). */
    private void showCampo(Campo campo) {
        // A null campo would throw here on the first field read.
        binding.txtNombreCampo.setText(campo.nombre);
        binding.chkHabilitado.setChecked(campo.habilitado);
        binding.chkAutoBorrado.setChecked(campo.autoBorrado);
        binding.chkObligatorio.setChecked(campo.obligatorio);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The binding is cleared with the view. onSaveInstanceState relies on this null to skip
        // copying from views that no longer exist.
        binding = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (binding == null) {
            return;
        }
        // When getText returns null the name is not stored and the previous nombre value in the
        // view model is kept.
        if (binding.txtNombreCampo.getText() != null) {
            viewModel.nombre.setValue(binding.txtNombreCampo.getText().toString());
        }
        // Checkbox states are always copied, so the observers registered on the next onCreateView
        // restore them.
        viewModel.autoBorrado.setValue(binding.chkAutoBorrado.isChecked());
        viewModel.obligatorio.setValue(binding.chkObligatorio.isChecked());
        viewModel.habilitado.setValue(binding.chkHabilitado.isChecked());
    }
}
