/*
 * Routes LiveData updates into the PLU edit fragment's UI, with one observer instance per source
 * picked by kind. Kinds 1, 2 and the default kind redraw the description view by calling
 * showDescripciones with three values: the descripciones list, the current plu and
 * fragment.selectedCampo. Each of these kinds takes its own value from the update and reads the
 * other two from the view model or the fragment. Kind 0 fills the campo dropdown, and a tap in it
 * writes to viewModel.campoSeleccionado. The observer for the default kind then receives that
 * selection, which closes the loop.
 */
package unnamed;

import android.widget.ArrayAdapter;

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
    /**
     * Fixed at construction and picks the branch of onChanged for every update this observer
     * receives.
     */
    public final int kind;

    public AbmPluConsumer(final ABMPluFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object value) {
        // Kind 0 takes the campo list, 1 the descripciones list, 2 the plu, 3 a boolean, and any
        // other kind a selected campo.
        switch (kind) {
            default: {
                // The selection is stored before redrawing, so later plu or descripciones updates
                // render against this campo too.
                fragment.selectedCampo = (Campo)value;
                final PluConDescripciones pluConDescripciones = fragment.viewModel.plu.getValue();
                final List list = fragment.viewModel.descripcionesCampos.getValue();
                // Nothing is drawn until the descripciones list has loaded; the campo stays stored
                // for the next redraw.
                if (list != null) {
                    fragment.showDescripciones(list, pluConDescripciones, fragment.selectedCampo);
                }
                break;
            }
            case 3: {
                final boolean booleanValue = (boolean)value;
                final AppCompatActivity activity = (AppCompatActivity) fragment.getActivity();
                // A false value leaves the title unchanged, as does a missing activity or action
                // bar.
                if (booleanValue && activity != null && activity.getSupportActionBar() != null) {
                    activity.getSupportActionBar().setTitle(fragment.getString(R.string.abm_plu_titulo_editar));
                    break;
                }
                break;
            }
            case 2: {
                final PluConDescripciones descripciones = (PluConDescripciones)value;
                final List items = fragment.viewModel.descripcionesCampos.getValue();
                if (items != null) {
                    fragment.showDescripciones(items, descripciones, fragment.selectedCampo);
                    break;
                }
                break;
            }
            case 1: {
                fragment.showDescripciones((List)value, fragment.viewModel.plu.getValue(), fragment.selectedCampo);
                break;
            }
            case 0: {
                final List campos = (List)value;
                final ArrayList<String> nombres = new ArrayList<String>();
                // A null campo list yields an empty adapter rather than an exception.
                if (campos != null) {
                    for (int i = 0; i < campos.size(); ++i) {
                        nombres.add(((Campo)campos.get(i)).nombre);
                    }
                }
                final ArrayAdapter adapter = new ArrayAdapter<>(fragment.getContext(), android.R.layout.simple_dropdown_item_1line, nombres);
                fragment.binding.campoDropdown.setAdapter(adapter);
                // The click position indexes into the current viewModel.campos value, so it
                // matches the shown names only while that list is the one the names were built
                // from.
                fragment.binding.campoDropdown.setOnItemClickListener((parent, view, position, id) -> fragment.viewModel.campoSeleccionado.setValue(fragment.viewModel.campos.getValue().get(position)));
                break;
            }
        }
    }
}
