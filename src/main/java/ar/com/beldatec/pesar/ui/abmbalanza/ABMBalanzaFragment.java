/*
 * Form screen for creating or editing a scale: name, IP, port, enabled flag and a format chosen by
 * name. onCreateView inflates the layout, checks each required child view, builds the binding,
 * seeds the view model from a "balanza" argument and then ties the view model's LiveData to the
 * fields. The view model is the state that outlives the view: onSaveInstanceState copies typed
 * values into it, and the observers write them back when the view is rebuilt. The binding exists
 * only between onCreateView and onDestroyView.
 */
package ar.com.beldatec.pesar.ui.abmbalanza;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import ar.com.beldatec.pesar.R;
import ar.com.beldatec.pesar.balanza.ConnStringJson;
import ar.com.beldatec.pesar.infrastructure.entities.Balanza;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import unnamed.ABMBalanzaViewModel;
import unnamed.AbmBalanzaBinding;
import unnamed.ClickHandler;

import java.util.ArrayList;
import java.util.List;

public class ABMBalanzaFragment extends Fragment {

    public AbmBalanzaBinding binding;
    public ABMBalanzaViewModel viewModel;

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The provider is scoped to this fragment, so a recreated view gets the same view model
        // and the values saved into it.
        viewModel = new ViewModelProvider(this).get(ABMBalanzaViewModel.class);

        View view = inflater.inflate(R.layout.fragment_abm_balanza, container, false);
        // Enlace de vistas: si falta alguna, se informa el id de la primera que no está.
        int id;
        // Any break skips the rest of the block and reaches the throw after it, with id still
        // naming the view that was missing.
        enlazar:
        {
            id = R.id.abm_balanza_guardar;
            Button boton = ViewBindings.findChildViewById(view, id);
            if (boton == null) break enlazar;
            id = R.id.abm_balanza_habilitado;
            MaterialCheckBox checkBox = ViewBindings.findChildViewById(view, id);
            if (checkBox == null) break enlazar;
            id = R.id.abm_balanza_formato;
            AutoCompleteTextView autoComplete = ViewBindings.findChildViewById(view, id);
            if (autoComplete == null) break enlazar;
            id = R.id.abm_balanza_ip;
            TextInputEditText txtIp = ViewBindings.findChildViewById(view, id);
            if (txtIp == null) break enlazar;
            id = R.id.abm_balanza_nombre;
            TextInputEditText txtNombre = ViewBindings.findChildViewById(view, id);
            if (txtNombre == null) break enlazar;
            id = R.id.abm_balanza_puerto;
            TextInputEditText txtPuerto = ViewBindings.findChildViewById(view, id);
            if (txtPuerto == null) break enlazar;
            id = R.id.abm_balanza_formato_layout;
            // The four layout containers are only checked for presence; the binding does not
            // receive them.
            if ((TextInputLayout) ViewBindings.findChildViewById(view, id) == null) break enlazar;
            id = R.id.abm_balanza_ip_layout;
            if ((TextInputLayout) ViewBindings.findChildViewById(view, id) == null) break enlazar;
            id = R.id.abm_balanza_nombre_layout;
            if ((TextInputLayout) ViewBindings.findChildViewById(view, id) == null) break enlazar;
            id = R.id.abm_balanza_puerto_layout;
            if ((TextInputLayout) ViewBindings.findChildViewById(view, id) == null) break enlazar;

            // The inflated root must be a ConstraintLayout or this cast throws ClassCastException.
            ConstraintLayout layout = (ConstraintLayout) view;
            binding = new AbmBalanzaBinding(layout, boton, checkBox, autoComplete, txtIp, txtNombre, txtPuerto);

            Bundle b = getArguments();
            // Without arguments, or with a null "balanza", the view model's current values are
            // left as they are.
            if (b != null) {
                Balanza balanza = (Balanza) b.getSerializable("balanza");
                if (balanza != null) {
                    viewModel.balanza.setValue(balanza);
                    viewModel.modoEdicion.setValue(Boolean.TRUE);
                }
            }

            // Observers deliver current values in the order they were added, so on recreation
            // mostrarBalanza fills the form first and the nombre, ip, puerto and habilitado
            // observers then overwrite it with the saved values.
            viewModel.mensaje.observe(getViewLifecycleOwner(), mensaje -> Toast.makeText(getContext(), mensaje, Toast.LENGTH_SHORT).show());
            viewModel.modoEdicion.observe(getViewLifecycleOwner(), this::mostrarModoEdicion);
            viewModel.balanza.observe(getViewLifecycleOwner(), this::mostrarBalanza);
            viewModel.nombre.observe(getViewLifecycleOwner(), binding.nombreInput::setText);
            viewModel.ip.observe(getViewLifecycleOwner(), binding.ipInput::setText);
            viewModel.puerto.observe(getViewLifecycleOwner(), binding.puertoInput::setText);
            viewModel.habilitado.observe(getViewLifecycleOwner(), binding.habilitadoCheck::setChecked);
            viewModel.formatos.observe(getViewLifecycleOwner(), this::mostrarFormatos);
            binding.boton.setOnClickListener(new ClickHandler(0, this));

            return layout;
        }
        // getResourceName gives the full name of the missing id, in the form package:type/entry.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /** In edit mode the title says so; a new scale keeps the destination's title. */
    private void mostrarModoEdicion(Boolean modoEdicion) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // modoEdicion is unboxed here; the title changes only in edit mode and only while an
        // activity with an action bar is attached.
        if (modoEdicion && activity != null && activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setTitle(getString(R.string.balanza_editar));
        }
    }

    /** Fills the form from the scale; its format is shown by name. */
    private void mostrarBalanza(Balanza balanza) {
        binding.nombreInput.setText(balanza.nombre);
        binding.ipInput.setText(balanza.ip);
        // A port of 0 is shown as an empty field rather than "0".
        binding.puertoInput.setText(balanza.puerto == 0 ? "" : String.valueOf(balanza.puerto));
        binding.habilitadoCheck.setChecked(balanza.habilitado);
        String formato = "";
        // If the formats have not loaded yet, the format field stays empty.
        List<ConnStringJson> formatos = viewModel.formatos.getValue();
        if (formatos != null) {
            for (ConnStringJson f : formatos) {
                // The format's numeric id is compared as text, so idConfig 3 matches formato "3";
                // with no break, the last match wins, and with no match the field stays empty.
                if (String.valueOf(f.idConfig).equals(balanza.formato)) formato = f.nombre;
            }
        }
        // Passing false sets the text without filtering, so the dropdown does not pop open.
        binding.formatoInput.setText(formato, false);
    }

    /** The format dropdown lists the formats by name. */
    private void mostrarFormatos(List<ConnStringJson> formatos) {
        List<String> nombres = new ArrayList<>();
        // Names keep the order of formatos, so a position in the dropdown matches the same
        // position in that list.
        for (ConnStringJson f : formatos) nombres.add(f.nombre);
        binding.formatoInput.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_dropdown_item_1line, nombres));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Copies field text into the view model so it survives recreation. Null text leaves the
        // previous value. With no view (destroyed on the back stack) there is nothing to copy.
        if (binding == null) {
            return;
        }
        // Text is copied only when non-null; otherwise the value saved earlier is kept.
        if (binding.nombreInput.getText() != null) {
            viewModel.nombre.setValue(binding.nombreInput.getText().toString());
        }
        if (binding.ipInput.getText() != null) {
            viewModel.ip.setValue(binding.ipInput.getText().toString());
        }
        if (binding.puertoInput.getText() != null) {
            viewModel.puerto.setValue(binding.puertoInput.getText().toString());
        }
        // The check state is always copied, since isChecked cannot be null.
        viewModel.habilitado.setValue(binding.habilitadoCheck.isChecked());
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding lets the destroyed views go and makes onSaveInstanceState skip
        // copying while no view exists.
        binding = null;
    }

}
