package ar.com.beldatec.pesar.ui.abmbalanza;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import ar.com.beldatec.pesar.infrastructure.entities.Balanza;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import unnamed.ABMBalanzaViewModel;
import unnamed.AbmBalanzaBinding;
import unnamed.BaseFragment;
import unnamed.ClassRef;
import unnamed.ClassRefs;
import unnamed.ClickHandler;
import unnamed.Errors;
import unnamed.ModelProvider;
import unnamed.ObserverHandler;
import unnamed.ToastUtils;

public class ABMBalanzaFragment extends BaseFragment {

    public AbmBalanzaBinding binding;
    public ABMBalanzaViewModel viewModel;

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container) {
        ModelProvider provider = new ModelProvider(getModelStore(), getModelFactory(), getModelExtras());
        ClassRef claseViewModel = ClassRefs.of(ABMBalanzaViewModel.class);
        String nombre = claseViewModel.getQualifiedName();
        if (nombre == null) {
            Errors.illegalArgument("Local and anonymous classes can not be ViewModels");
            return null;
        }
        // Same key format as the default ViewModelProvider key, so default lookups of this class
        // in the same store get this instance.
        viewModel = (ABMBalanzaViewModel) provider.get(claseViewModel,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(nombre));

        View view = inflater.inflate(2131427385, container, false);
        // Enlace de vistas: si falta alguna, se informa el id de la primera que no está.
        int id;
        enlazar:
        {
            // id is set before each lookup, so the error after the block names the first missing
            // view.
            id = 2131230734;
            Button boton = (Button) ToastUtils.findChildViewById(view, id);
            if (boton == null) break enlazar;
            id = 2131230735;
            MaterialCheckBox checkBox = (MaterialCheckBox) ToastUtils.findChildViewById(view, id);
            if (checkBox == null) break enlazar;
            id = 2131230736;
            AutoCompleteTextView autoComplete = (AutoCompleteTextView) ToastUtils.findChildViewById(view, id);
            if (autoComplete == null) break enlazar;
            id = 2131230737;
            TextInputEditText txtIp = (TextInputEditText) ToastUtils.findChildViewById(view, id);
            if (txtIp == null) break enlazar;
            id = 2131230738;
            TextInputEditText txtCodigo = (TextInputEditText) ToastUtils.findChildViewById(view, id);
            if (txtCodigo == null) break enlazar;
            id = 2131230739;
            TextInputEditText txtPuerto = (TextInputEditText) ToastUtils.findChildViewById(view, id);
            if (txtPuerto == null) break enlazar;
            id = 2131230740;
            // These four layouts only have to exist. The binding does not keep them.
            if ((TextInputLayout) ToastUtils.findChildViewById(view, id) == null) break enlazar;
            id = 2131230741;
            if ((TextInputLayout) ToastUtils.findChildViewById(view, id) == null) break enlazar;
            id = 2131230742;
            if ((TextInputLayout) ToastUtils.findChildViewById(view, id) == null) break enlazar;
            id = 2131230743;
            if ((TextInputLayout) ToastUtils.findChildViewById(view, id) == null) break enlazar;

            ConstraintLayout layout = (ConstraintLayout) view;
            binding = new AbmBalanzaBinding(layout, boton, checkBox, autoComplete, txtIp, txtCodigo, txtPuerto);

            Bundle b = arguments;
            if (b != null) {
                // A Balanza passed in the arguments switches the form to edit mode. Without one,
                // nothing is set here.
                Balanza balanza = (Balanza) b.getSerializable("balanza");
                if (balanza != null) {
                    viewModel.balanza.set(balanza);
                    viewModel.modoEdicion.set(Boolean.TRUE);
                }
            }

            viewModel.mensaje.observe(getViewOwner(), new ObserverHandler(this, 0));
            viewModel.modoEdicion.observe(getViewOwner(), new ObserverHandler(this, 1));
            viewModel.balanza.observe(getViewOwner(), new ObserverHandler(this, 2));
            viewModel.codigo.observe(getViewOwner(), new ObserverHandler(this, 3));
            viewModel.ip.observe(getViewOwner(), new ObserverHandler(this, 4));
            viewModel.puerto.observe(getViewOwner(), new ObserverHandler(this, 5));
            viewModel.aleatorio.observe(getViewOwner(), new ObserverHandler(this, 6));
            ((Button) binding.boton).setOnClickListener(new ClickHandler(0, this));

            return layout;
        }
        // Reached only through one of the breaks above.
        Errors.nullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Copies field text into the view model so it survives recreation. Null text leaves the
        // previous value.
        if (((TextInputEditText) binding.txtCodigo).getText() != null) {
            viewModel.codigo.set(((TextInputEditText) binding.txtCodigo).getText().toString());
        }
        if (((TextInputEditText) binding.txtIp).getText() != null) {
            viewModel.ip.set(((TextInputEditText) binding.txtIp).getText().toString());
        }
        if (((TextInputEditText) binding.txtPuerto).getText() != null) {
            viewModel.puerto.set(((TextInputEditText) binding.txtPuerto).getText().toString());
        }
        viewModel.aleatorio.set(((MaterialCheckBox) binding.chkAleatorio).isChecked());
    }

    @Override
    public final void onDestroyView() {
        calledSuper = true;
        // Cleared so the binding holds no views after the view is destroyed.
        binding = null;
    }

}
