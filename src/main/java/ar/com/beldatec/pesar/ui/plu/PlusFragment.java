/*
 * Builds the screen that lists PLUs and lets the user pick a campo and open the PLU edit screen.
 * onCreateView inflates the layout, checks that the required views exist and keeps them in a
 * binding, which stays valid only until onDestroyView clears it. onViewCreated gets the
 * PlusViewModel from this fragment's own store, attaches the adapter to the RecyclerView, observes
 * four view-model LiveData with the view's lifecycle, and sets the adapter and button listeners.
 * selectCampo shows the chosen campo and narrows the current PLU list to that campo. openAbm packs
 * the campos, descriptions and either the given PLU or a new one for the selected campo into
 * ABMPluData, then navigates with it.
 */
package ar.com.beldatec.pesar.ui.plu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import ar.com.beldatec.pesar.R;
import ar.com.beldatec.pesar.infrastructure.entities.ABMPluData;
import ar.com.beldatec.pesar.infrastructure.entities.Campo;
import ar.com.beldatec.pesar.infrastructure.entities.Plu;
import ar.com.beldatec.pesar.infrastructure.entities.PluConDescripciones;

import com.google.android.material.textfield.TextInputLayout;

import java.util.List;
import java.util.stream.Collectors;

import unnamed.ClickHandler;
import unnamed.PlusAdapter;
import unnamed.PlusAdapterListener;
import unnamed.PlusFragmentBinding;
import unnamed.PlusFragmentObserver;
import unnamed.PlusViewModel;

public class PlusFragment extends Fragment {

    /**
     * Set in onViewCreated, so it is null before the view is created.
     */
    public PlusViewModel viewModel;
    /**
     * Non-null only between onCreateView and onDestroyView; code that runs outside that window
     * must not touch it.
     */
    public PlusFragmentBinding binding;
    public PlusAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_plus, container, false);
        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.plusBtnAgregar;
        Button button = ViewBindings.findChildViewById(view, R.id.plusBtnAgregar);
        if (button != null) {
            missingId = R.id.plusCampo;
            AutoCompleteTextView campoInput = ViewBindings.findChildViewById(view, R.id.plusCampo);
            if (campoInput != null) {
                missingId = R.id.plusRecycler;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.plusRecycler);
                if (recyclerView != null) {
                    missingId = R.id.plusTilCampo;
                    // The text-input layout is only checked for presence; it is not stored in the
                    // binding.
                    if ((TextInputLayout) ViewBindings.findChildViewById(view, R.id.plusTilCampo) != null) {
                        // Assumes the layout's root is a ConstraintLayout; any other root type
                        // fails here with a ClassCastException.
                        ConstraintLayout root = (ConstraintLayout) view;
                        binding = new PlusFragmentBinding(root, button, campoInput, recyclerView);
                        return root;
                    }
                }
            }
        }
        // Reached when any lookup returns null; the message names the last id tried, e.g.
        // plusRecycler when the button and campo input exist but the recycler does not.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        // The super call marks the base lifecycle call as done. Clearing the binding drops the
        // view references once the view is gone.
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras extras = getDefaultViewModelCreationExtras();
        // Scoped to this fragment's ViewModelStore, so the same PlusViewModel comes back when the
        // view is recreated.
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        viewModel = provider.get(PlusViewModel.class);
        adapter = new PlusAdapter();
        // Safe to read here because onCreateView has already set the binding before onViewCreated
        // runs.
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        // Observers are bound to the view lifecycle owner, so they stop when the view is destroyed
        // and never reach a cleared binding.
        viewModel.campos.observe(getViewLifecycleOwner(), new PlusFragmentObserver(this, 0));
        viewModel.selectedCampo.observe(getViewLifecycleOwner(), new PlusFragmentObserver(this, 1));
        viewModel.descripcionesCampos.observe(getViewLifecycleOwner(), new PlusFragmentObserver(this, 2));
        viewModel.plusList.observe(getViewLifecycleOwner(), new PlusFragmentObserver(this, 3));

        adapter.listener = new PlusAdapterListener(this);
        binding.button.setOnClickListener(new ClickHandler(12, this));
    }

    public final void selectCampo(Campo c, List<Campo> campos) {
        if (c == null || campos == null) {
            return;
        }
        // Passing false as the filter flag sets the text without starting the dropdown's
        // filtering.
        binding.campoDropdown.setText(c.nombre, false);
        List<PluConDescripciones> ls = viewModel.plusList.getValue();
        // With no PLUs loaded the adapter keeps whatever items it showed before.
        if (ls == null || ls.isEmpty()) {
            return;
        }
        // Keep only the PLUs of the selected campo
        ls = ls.stream().filter(p -> p.plu.idCampo == c.idCampo).collect(Collectors.toList());
        adapter.items = ls;
        // Rebinds the whole list, since the filtered list replaces the adapter's items wholesale.
        adapter.notifyDataSetChanged();
    }

    public final void openAbm(PluConDescripciones plu) {
        // A campo must be chosen first, because a new PLU takes its idCampo from the selection.
        if (viewModel.selectedCampo.getValue() == null) {
            Toast.makeText(requireContext(), getString(R.string.campo_not_selected_warning), Toast.LENGTH_SHORT).show();
            return;
        }
        ABMPluData d = new ABMPluData();
        d.campos = viewModel.campos.getValue();
        d.descripcionesCampos = viewModel.descripcionesCampos.getValue();
        d.plu = plu;
        // A null PLU means creating one: only its idCampo is filled, from the selected campo.
        if (plu == null) {
            d.plu = new PluConDescripciones();
            d.plu.plu = new Plu();
            d.plu.plu.idCampo = viewModel.selectedCampo.getValue().idCampo;
        }
        Bundle b = new Bundle();
        // The destination reads the data under this key, so both sides must use the same string.
        b.putSerializable("abm_plu_data", d);
        NavHostFragment.findNavController(this).navigate(R.id.action_nav_plus_to_nav_abm_plus, b, null);
    }


}
