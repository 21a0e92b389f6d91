/*
 * Reacts to changes in data observed by PlusFragment, with kind telling which stream this instance
 * watches: 0 the campo list, 1 the selected campo, 2 the descriptions, and any other value the
 * items. Each list branch pushes the new list into the fragment's PlusAdapter and refreshes it,
 * and the campo-related branches reapply the selection through selectCampo.
 */
package unnamed;

import android.widget.ArrayAdapter;

import androidx.lifecycle.Observer;

import ar.com.beldatec.pesar.infrastructure.entities.Campo;
import ar.com.beldatec.pesar.ui.plu.PlusFragment;

import java.util.List;
import java.util.stream.Collectors;

public final class PlusFragmentObserver implements Observer<Object> {
    public final int kind;
    public final PlusFragment fragment;

    public PlusFragmentObserver(PlusFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0: {
                List list = (List) value;
                // A null or empty campo list leaves the dropdown, adapter and selection as they
                // were.
                if (list != null && !list.isEmpty()) {
                    List names = (List) list.stream().map(c -> ((Campo) c).nombre).collect(Collectors.toList());
                    ArrayAdapter arrayAdapter = new ArrayAdapter<>(fragment.getContext(), android.R.layout.simple_dropdown_item_1line, names);
                    fragment.binding.campoDropdown.setAdapter(arrayAdapter);
                    // The click position indexes the view model's current campos, which matches
                    // the names only while that value is the list shown here.
                    fragment.binding.campoDropdown.setOnItemClickListener((parent, view, position, id) -> fragment.viewModel.selectedCampo.setValue(fragment.viewModel.campos.getValue().get(position)));
                    PlusAdapter plusAdapter = fragment.adapter;
                    plusAdapter.campos = list;
                    plusAdapter.refresh();
                    Campo campo = fragment.viewModel.selectedCampo.getValue();
                    if (campo == null) {
                        // No selection yet: select the first campo
                        fragment.viewModel.selectedCampo.setValue((Campo) list.get(0));
                    } else {
                        fragment.selectCampo(campo, list);
                    }
                }
                return;
            }
            case 1: {
                fragment.selectCampo((Campo) value, fragment.viewModel.campos.getValue());
                return;
            }
            case 2: {
                List list = (List) value;
                PlusAdapter plusAdapter = fragment.adapter;
                plusAdapter.descripciones = list;
                plusAdapter.refresh();
                return;
            }
            default: {
                List list = (List) value;
                PlusAdapter plusAdapter = fragment.adapter;
                plusAdapter.items = list;
                plusAdapter.refresh();
                List campos = fragment.viewModel.campos.getValue();
                // selectCampo is rerun with the current selection and campo list after the items
                // change, and either of these may still be null at this point.
                fragment.selectCampo(fragment.viewModel.selectedCampo.getValue(), campos);
                return;
            }
        }
    }
}
