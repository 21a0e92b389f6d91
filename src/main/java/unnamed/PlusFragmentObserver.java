package unnamed;

import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import androidx.lifecycle.Observer;

import ar.com.beldatec.pesar.infrastructure.entities.Campo;
import ar.com.beldatec.pesar.ui.plu.PlusFragment;

import java.util.List;
import java.util.stream.Collectors;

/**
 * One observer type serves several data streams. The kind field picks the branch, and any kind
 * other than 0, 1 or 2 takes the default (items) branch.
 */
public final class PlusFragmentObserver implements Observer<Object> {
    public final int kind;
    public final PlusFragment fragment;

    public PlusFragmentObserver(PlusFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                List list = (List) obj;
                // A null or empty campo list is ignored. The dropdown, the adapter and the current
                // selection all keep their previous state.
                if (list != null && !list.isEmpty()) {
                    List names = (List) list.stream().map(c -> ((Campo) c).nombre).collect(Collectors.toList());
                    PlusFragment plusFragment = this.fragment;
                    // The dropdown shows the mapped names and the adapter below gets the Campo
                    // objects, both built from the same list, so their positions line up.
                    ArrayAdapter arrayAdapter = new ArrayAdapter<>(plusFragment.getContext(), android.R.layout.simple_dropdown_item_1line, names);
                    ((AutoCompleteTextView) plusFragment.binding.campoDropdown).setAdapter(arrayAdapter);
                    ((AutoCompleteTextView) plusFragment.binding.campoDropdown).setOnItemClickListener((parent, view, position, id) -> plusFragment.viewModel.selectedCampo.setValue(plusFragment.viewModel.campos.getValue().get(position)));
                    PlusAdapter plusAdapter = plusFragment.adapter;
                    plusAdapter.campos = list;
                    plusAdapter.refresh();
                    Campo campo = (Campo) plusFragment.viewModel.selectedCampo.getValue();
                    if (campo == null) {
                        // No selection yet: select the first campo
                        PlusViewModel viewModel = plusFragment.viewModel;
                        viewModel.selectedCampo.setValue((Campo) list.get(0));
                    } else {
                        plusFragment.selectCampo(campo, list);
                    }
                }
                return;
            }
            case 1: {
                PlusFragment plusFragment = this.fragment;
                // The campos list is read at call time and may not have been delivered yet.
                plusFragment.selectCampo((Campo) obj, (List) plusFragment.viewModel.campos.getValue());
                return;
            }
            case 2: {
                List list = (List) obj;
                PlusFragment plusFragment = this.fragment;
                PlusAdapter plusAdapter = plusFragment.adapter;
                plusAdapter.descripciones = list;
                plusAdapter.refresh();
                return;
            }
            default: {
                List list = (List) obj;
                PlusFragment plusFragment = this.fragment;
                PlusAdapter plusAdapter = plusFragment.adapter;
                plusAdapter.items = list;
                plusAdapter.refresh();
                // After the items are replaced, the current selection is re-applied against the
                // current campo list so both stay consistent.
                List campos = (List) plusFragment.viewModel.campos.getValue();
                plusFragment.selectCampo((Campo) plusFragment.viewModel.selectedCampo.getValue(), campos);
                return;
            }
        }
    }
}
