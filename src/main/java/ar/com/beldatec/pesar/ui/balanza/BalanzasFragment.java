/*
 * Shows the list of scales and sends the user from it to a form. onCreateView inflates the layout
 * and builds the binding, and it fails at once if the add button or the list is absent.
 * onViewCreated then gets the view model, attaches a new adapter with a vertical layout, and
 * points row taps at the form, passing the tapped item as an argument. Each list the view model
 * emits replaces the adapter's items. The binding is valid only between onCreateView and
 * onDestroyView.
 */
package ar.com.beldatec.pesar.ui.balanza;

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

import unnamed.BalanzaAdapter;
import unnamed.BalanzasViewModel;
import unnamed.ClickHandler;
import unnamed.ListScreenBinding;

public class BalanzasFragment extends Fragment {
    public BalanzasViewModel viewModel;
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever the fragment has no
     * view.
     */
    public ListScreenBinding binding;
    public BalanzaAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_balanzas, container, false);
        // Holds the ID of the view being looked up, so the exception below names the first one
        // that is missing.
        int id = R.id.balanzas_agregar;
        Button button = ViewBindings.findChildViewById(view, R.id.balanzas_agregar);
        if (button != null) {
            id = R.id.balanzas_lista;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.balanzas_lista);
            if (recyclerView != null) {
                binding = new ListScreenBinding((ConstraintLayout) view, button, recyclerView);
                return view;
            }
        }
        // For example, if the button is found but the list is not, id has already moved on to
        // balanzas_lista, and that name appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Obtener el ViewModel
        viewModel = new ViewModelProvider(this).get(BalanzasViewModel.class);

        adapter = new BalanzaAdapter();
        RecyclerView recyclerView = binding.recyclerView;
        binding.button.setOnClickListener(new ClickHandler(3, this));

        // A row opens the form with its scale, which puts the form in edit mode.
        adapter.listener = balanza -> {
            Bundle args = new Bundle();
            args.putSerializable("balanza", balanza);
            NavHostFragment.findNavController(this).navigate(R.id.action_nav_balanzas_to_nav_abm_balanza, args, null);
        };

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        viewModel.balanzas.observe(getViewLifecycleOwner(), balanzas -> {
            // The whole list is swapped in and notifyDataSetChanged rebinds every row, since no
            // per-item diff is computed.
            adapter.items = balanzas;
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
