package ar.com.beldatec.pesar.ui.abmcampo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.beldatec.pesar.infrastructure.AppDatabase_Impl;
import ar.com.beldatec.pesar.infrastructure.entities.Campo;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import unnamed.BaseFragment;
import unnamed.CampoAdapter;
import unnamed.CampoConsumer;
import unnamed.CampoItemListener;
import unnamed.CampoViewModel;
import unnamed.ClassRef;
import unnamed.ClassRefs;
import unnamed.DatabaseSource;
import unnamed.DescripcionesQuery;
import unnamed.Errors;
import unnamed.FragmentAbmCampoBinding;
import unnamed.ModelExtras;
import unnamed.ModelFactory;
import unnamed.ModelProvider;
import unnamed.ModelStore;
import unnamed.MutableState;
import unnamed.SaveCampoClickListener;
import unnamed.Views;

/**
 * Create/edit screen for one Campo. Form fields are two-way synced with CampoViewModel, and the
 * description list is fed from the database.
 */
public class ABMCampoFragment extends BaseFragment {
    public FragmentAbmCampoBinding binding;
    public CampoViewModel viewModel;
    public CampoAdapter adapter;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        ModelStore store = getModelStore();
        ModelFactory factory = getModelFactory();
        ModelExtras extras = getModelExtras();
        ModelProvider provider = new ModelProvider(store, factory, extras);
        ClassRef ref = ClassRefs.of(CampoViewModel.class);
        String name = ref.getQualifiedName();
        // The qualified name is null for local and anonymous classes. Those cannot be used as the
        // view model key and end in the IllegalArgument error below.
        if (name != null) {
            // The key is built from the class name, so every view created against the same store
            // gets the same CampoViewModel instance.
            this.viewModel = (CampoViewModel) provider.get(ref, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
            adapter = new CampoAdapter(2);
            View inflate = inflater.inflate(2131427386, container, false);
            // Each required child view is checked in turn; missingId is the one reported if absent.
            int missingId = 2131230867;
            Button btnAgregar = (Button) Views.findChild(inflate, 2131230867);
            if (btnAgregar != null) {
                missingId = 2131230874;
                Button btnCancelar = (Button) Views.findChild(inflate, 2131230874);
                if (btnCancelar != null) {
                    missingId = 2131230899;
                    MaterialCheckBox chkActivo = (MaterialCheckBox) Views.findChild(inflate, 2131230899);
                    if (chkActivo != null) {
                        missingId = 2131230900;
                        MaterialCheckBox chkModificable = (MaterialCheckBox) Views.findChild(inflate, 2131230900);
                        if (chkModificable != null) {
                            missingId = 2131230901;
                            MaterialCheckBox chkObligatorio = (MaterialCheckBox) Views.findChild(inflate, 2131230901);
                            if (chkObligatorio != null) {
                                missingId = 2131231087;
                                RecyclerView rvDescripciones = (RecyclerView) Views.findChild(inflate, 2131231087);
                                if (rvDescripciones != null) {
                                    // The inflated root must be a ConstraintLayout, or this cast
                                    // fails.
                                    ConstraintLayout root = (ConstraintLayout) inflate;
                                    missingId = 2131231353;
                                    // This view and the next are required to exist even though the
                                    // binding does not keep them.
                                    if ((TextInputLayout) Views.findChild(inflate, 2131231353) != null) {
                                        missingId = 2131231392;
                                        if ((TextView) Views.findChild(inflate, 2131231392) != null) {
                                            missingId = 2131231395;
                                            TextInputEditText txtNombreCampo = (TextInputEditText) Views.findChild(inflate, 2131231395);
                                            if (txtNombreCampo != null) {
                                                binding = new FragmentAbmCampoBinding(root, btnAgregar, btnCancelar, chkActivo, chkModificable, chkObligatorio, rvDescripciones, txtNombreCampo);
                                                Bundle args = this.arguments;
                                                if (args != null) {
                                                    Campo campoArg = (Campo) args.getSerializable("campo");
                                                    if (campoArg != null) {
                                                        CampoViewModel model = this.viewModel;
                                                        MutableState campoState = model.campo;
                                                        // The previous campo is read before being replaced,
                                                        // so the check below can tell a new campo from the
                                                        // same one arriving again.
                                                        Campo actual = (Campo) campoState.getValue();
                                                        campoState.setValue(campoArg);
                                                        // The query and observer are rebuilt only when there
                                                        // was no campo or its idCampo changed. A recreated
                                                        // view with the same campo keeps the existing
                                                        // descripciones LiveData.
                                                        if (actual == null || actual.idCampo != campoArg.idCampo) {
                                                            long idCampo = campoArg.idCampo;
                                                            // This LiveData re-runs the query whenever the
                                                            // DescripcionCampo table is invalidated, so the list
                                                            // follows database changes without manual reloads.
                                                            model.descripciones = ((AppDatabase_Impl) ((DatabaseSource) model.repository.source).database).getTracker()
                                                                    .createQueryLiveData(new String[]{"DescripcionCampo"}, false,
                                                                    new DescripcionesQuery(idCampo, 0));
                                                            this.viewModel.descripciones.observe(getViewOwner(), new CampoConsumer(this, 0));
                                                            // Editing mode is switched on only when a campo came
                                                            // in the arguments.
                                                            this.viewModel.editing.setValue(Boolean.TRUE);
                                                        }
                                                    }
                                                }
                                                // All observers use the view lifecycle owner, so
                                                // they are dropped when the view is destroyed and
                                                // re-registered on the next createView. The index
                                                // picks which field each consumer handles.
                                                this.viewModel.editing.observe(getViewOwner(), new CampoConsumer(this, 1));
                                                this.viewModel.campo.observe(getViewOwner(), new CampoConsumer(this, 2));
                                                this.viewModel.nombre.observe(getViewOwner(), new CampoConsumer(this, 3));
                                                this.viewModel.modificable.observe(getViewOwner(), new CampoConsumer(this, 4));
                                                this.viewModel.obligatorio.observe(getViewOwner(), new CampoConsumer(this, 5));
                                                this.viewModel.activo.observe(getViewOwner(), new CampoConsumer(this, 6));
                                                this.viewModel.status.observe(getViewOwner(), new CampoConsumer(this, 7));
                                                ((Button) binding.btnCancelar).setOnClickListener(new SaveCampoClickListener(this, 1));
                                                ((Button) binding.btnAgregar).setOnClickListener(new SaveCampoClickListener(this, 0));
                                                // The adapter is attached before its listener is
                                                // set. Both refer to the same adapter instance
                                                // created above.
                                                RecyclerView rv = (RecyclerView) binding.rvDescripciones;
                                                rv.setAdapter(adapter);
                                                rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
                                                adapter.listener = new CampoItemListener(this, 2);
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
            // Reached only when a required child view is absent. The message names the resource of
            // the last id that was checked.
            Errors.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            return null;
        }
        Errors.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
        return null;
    }

    @Override
    public final void destroyView() {
        called = true;
        // The binding is cleared with the view. saveState relies on this null to skip copying from
        // views that no longer exist.
        binding = null;
    }

    @Override
    public final void saveState(Bundle outState) {
        // With no view there is nothing to copy, and the view model keeps its last values.
        if (binding == null) {
            return;
        }
        // nombre is left unchanged when the field reports no text.
        if (((TextInputEditText) binding.txtNombreCampo).getText() != null) {
            viewModel.nombre.setValue(((TextInputEditText) binding.txtNombreCampo).getText().toString());
        }
        // Checkbox states are pushed into the view model so they survive view recreation.
        viewModel.modificable.setValue(((MaterialCheckBox) binding.chkModificable).isChecked());
        viewModel.obligatorio.setValue(((MaterialCheckBox) binding.chkObligatorio).isChecked());
        viewModel.activo.setValue(((MaterialCheckBox) binding.chkActivo).isChecked());
    }
}
