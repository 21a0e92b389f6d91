package ar.com.beldatec.pesar.ui.balanza;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.BalanzasViewModel;
import unnamed.BaseFragment;
import unnamed.ClassRef;
import unnamed.ClassReflection;
import unnamed.ClickHandler;
import unnamed.ErrorUtils;
import unnamed.GoalTracker;
import unnamed.ItemAdapter;
import unnamed.ItemCallback;
import unnamed.ListObserver;
import unnamed.ModelExtras;
import unnamed.ModelFactory;
import unnamed.ModelProvider;
import unnamed.ModelStore;
import unnamed.ToastUtils;

/**
 * Lists balanzas. The view is built here from the inflated layout, and the view model and list
 * wiring are set up in onViewCreated.
 */
public class BalanzasFragment extends BaseFragment {
    public BalanzasViewModel viewModel;
    public GoalTracker binding;
    public ItemAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View inflate = inflater.inflate(2131427388, container, false);
        int id = 2131230864;
        // Required views are checked in order. Before each lookup, id is set to that view so the
        // error below names the first one missing.
        Button button = (Button) ToastUtils.findChildViewById(inflate, 2131230864);
        if (button != null) {
            id = 2131231085;
            RecyclerView recyclerView = (RecyclerView) ToastUtils.findChildViewById(inflate, 2131231085);
            if (recyclerView != null) {
                binding = new GoalTracker((ConstraintLayout) inflate, button, recyclerView);
                return inflate;
            }
        }
        // Reached only when a required child view is absent. The message uses that view's resource
        // name.
        ErrorUtils.nullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onViewCreated(View view) {
        ModelStore viewModelStore = getViewModelStore();
        ModelFactory factory = getDefaultViewModelProviderFactory();
        ModelExtras defaultExtras = getDefaultViewModelCreationExtras();

        // Crear una instancia personalizada de ViewModelProvider
        ModelProvider customViewModelProvider = new ModelProvider(viewModelStore, factory, defaultExtras);

        ClassRef modelClass = ClassReflection.getClassRef(BalanzasViewModel.class);
        String canonicalName = modelClass.getQualifiedName();

        // A null qualified name means a local or anonymous class. Such a class has no stable key,
        // so it is rejected before any lookup.
        if (canonicalName == null) {
            ErrorUtils.illegalArgument("Local and anonymous classes can not be ViewModels");
            return;
        }

        // Obtener el ViewModel
        viewModel = (BalanzasViewModel) customViewModelProvider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName));

        adapter = new ItemAdapter(0);
        RecyclerView recyclerView = (RecyclerView) binding.recyclerView;
        ((Button) binding.button).setOnClickListener(new ClickHandler(3, this));

        adapter.listener = new ItemCallback(5, this);

        recyclerView.setAdapter(adapter);
        // The orientation argument 1 is vertical.
        recyclerView.setLayoutManager(new LinearLayoutManager(1));

        // The view lifecycle owner stops updates once the view is destroyed. The adapter is
        // attached first, so the first list delivered has somewhere to go.
        viewModel.balanzas.observe(getViewLifecycleOwner(), new ListObserver(0, this));
    }

    @Override
    public final void onDestroyView() {
        called = true;
        // The binding lives only while the view exists. Nothing may touch it after this point.
        binding = null;
    }
}
