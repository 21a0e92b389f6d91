/*
 * Lists campos and links each row, and the add button, to other screens. onCreateView inflates the
 * layout and requires both the add button and the RecyclerView, wrapping them in a binding.
 * onViewCreated builds the adapter, attaches it with a vertical layout manager, and observes the
 * view model's list against the view's lifecycle owner. A tapped campo travels to the form in a
 * Bundle under the key "campo". The binding is dropped in onDestroyView, so any code that uses it
 * must run while the view exists.
 */
package ar.com.beldatec.pesar.ui.campo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import ar.com.beldatec.pesar.R;

import unnamed.CampoListAdapter;
import unnamed.CamposViewModel;
import unnamed.ClickHandler;
import unnamed.ListScreenBinding;

public class CamposFragment extends Fragment  {
    public CamposViewModel viewModel;
    public ListScreenBinding binding;
    public CampoListAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_campos, container, false);
        // Tracks the lookup in progress, so a missing view yields a message with its resource
        // name, for example rvCampos when only the list is absent.
        int id = R.id.btnAgregarCampo;
        Button button = ViewBindings.findChildViewById(view, R.id.btnAgregarCampo);
        if (button != null) {
            id = R.id.rvCampos;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.rvCampos);
            if (recyclerView != null) {
                binding = new ListScreenBinding((ConstraintLayout) view, button, recyclerView);
                return view;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Obtener el ViewModel
        viewModel = new ViewModelProvider(this).get(CamposViewModel.class);

        adapter = new CampoListAdapter();
        RecyclerView recyclerView = binding.recyclerView;
        binding.button.setOnClickListener(new ClickHandler(4, this));

        // A row tap opens the form with that campo to edit.
        adapter.listener = campo -> {
            Bundle args = new Bundle();
            args.putSerializable("campo", campo);
            NavHostFragment.findNavController(this).navigate(R.id.action_nav_campos_to_nav_abm_campo, args, null);
        };

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        viewModel.campos.observe(getViewLifecycleOwner(), campos -> {
            // Each emission replaces the adapter's items outright and forces a full redraw of the
            // rows.
            adapter.items = campos;
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference keeps the fragment, which can outlive its view, from holding on
        // to the old views.
        binding = null;
    }
}
