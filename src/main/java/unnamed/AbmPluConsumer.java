package unnamed;

import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import ar.com.beldatec.pesar.R;
import ar.com.beldatec.pesar.infrastructure.entities.Campo;
import ar.com.beldatec.pesar.infrastructure.entities.PluConDescripciones;
import ar.com.beldatec.pesar.ui.abmplu.ABMPluFragment;

import java.util.ArrayList;
import java.util.List;

public final class AbmPluConsumer implements Observer<Object> {
    public final ABMPluFragment fragment;
    public final int index;

    public AbmPluConsumer(final ABMPluFragment fragment, final int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object o) {
        final int index = this.index;
        final ABMPluFragment fragment = this.fragment;
        // Index 0 takes the campo list, 1 the descripciones list, 2 the plu, 3 a boolean, and any
        // other index a selected campo.
        switch (index) {
            default: {
                // The selection is stored first, so this redraw and later plu or list updates use
                // it.
                fragment.selectedCampo = (Campo)o;
                final PluConDescripciones pluConDescripciones = (PluConDescripciones)fragment.viewModel.plu.getValue();
                final List list = (List)fragment.viewModel.descripcionesCampos.getValue();
                // Nothing is shown until the descripciones list has loaded. The plu may still be
                // null and is passed on as is.
                if (list != null) {
                    fragment.showDescripciones(list, pluConDescripciones, fragment.selectedCampo);
                }
                break;
            }
            case 3: {
                // Unboxing throws NullPointerException if the value is null.
                final boolean booleanValue = (boolean)o;
                final AppCompatActivity activity = (AppCompatActivity) fragment.getActivity();
                if (booleanValue && activity != null && activity.getSupportActionBar() != null) {
                    activity.getSupportActionBar().setTitle(fragment.getString(R.string.abm_plu_titulo_editar));
                    break;
                }
                break;
            }
            case 2: {
                final PluConDescripciones descripciones = (PluConDescripciones)o;
                final List items = (List)fragment.viewModel.descripcionesCampos.getValue();
                if (items != null) {
                    fragment.showDescripciones(items, descripciones, fragment.selectedCampo);
                    break;
                }
                break;
            }
            case 1: {
                fragment.showDescripciones((List)o, (PluConDescripciones)fragment.viewModel.plu.getValue(), fragment.selectedCampo);
                break;
            }
            case 0: {
                final List campos = (List)o;
                final ArrayList<String> nombres = new ArrayList<String>();
                // A null campo list gives an empty dropdown rather than an error.
                if (campos != null) {
                    for (int i = 0; i < campos.size(); ++i) {
                        nombres.add(((Campo)campos.get(i)).nombre);
                    }
                }
                final ArrayAdapter adapter = new ArrayAdapter<>(fragment.getContext(), android.R.layout.simple_dropdown_item_1line, nombres);
                ((AutoCompleteTextView)fragment.binding.campoDropdown).setAdapter(adapter);
                ((AutoCompleteTextView)fragment.binding.campoDropdown).setOnItemClickListener((parent, view, position, id) -> fragment.viewModel.campoSeleccionado.setValue(fragment.viewModel.campos.getValue().get(position)));
                break;
            }
        }
    }
}
