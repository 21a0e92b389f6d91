package ar.com.beldatec.pesar.ui.campo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.BaseFragment;
import unnamed.CamposViewModel;
import unnamed.ClassRef;
import unnamed.ClassReflection;
import unnamed.ClickHandler;
import unnamed.ErrorUtils;
import unnamed.FragmentBridge;
import unnamed.ItemAdapter;
import unnamed.ListObserver;
import unnamed.ModelExtras;
import unnamed.ModelFactory;
import unnamed.ModelProvider;
import unnamed.ModelStore;
import unnamed.ReportExporter;
import unnamed.ToastUtils;

/**
 * Lists campos. It follows the same pattern as the balanzas list: the view is built by hand here
 * and wired in onViewCreated.
 */
public class CamposFragment extends BaseFragment  {
    public CamposViewModel viewModel;
    public ReportExporter binding;
    public ItemAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View inflate = inflater.inflate(2131427389, container, false);
        int id = 2131230865;
        // id always holds the view being looked up, so a failure reports that exact view.
        Button button = (Button) ToastUtils.findChildViewById(inflate, 2131230865);
        if (button != null) {
            id = 2131231086;
            RecyclerView recyclerView = (RecyclerView) ToastUtils.findChildViewById(inflate, 2131231086);
            if (recyclerView != null) {
                binding = new ReportExporter((ConstraintLayout) inflate, button, recyclerView);
                return inflate;
            }
        }
        // Only reached when the button or the list is missing from the inflated layout.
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

        ClassRef modelClass = ClassReflection.getClassRef(CamposViewModel.class);
        String canonicalName = modelClass.getQualifiedName();

        // The qualified name forms the view model store key. Local or anonymous classes have none
        // and are refused.
        if (canonicalName == null) {
            ErrorUtils.illegalArgument("Local and anonymous classes can not be ViewModels");
            return;
        }

        // Obtener el ViewModel
        viewModel = (CamposViewModel) customViewModelProvider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName));

        adapter = new ItemAdapter(1);
        RecyclerView recyclerView = (RecyclerView) binding.recyclerView;
        ((Button) binding.button).setOnClickListener(new ClickHandler(4, this));

        adapter.listener = new FragmentBridge(this);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(1));

        // The observer is tied to the view lifecycle, not to the fragment's. This avoids updates
        // reaching a cleared binding after onDestroyView.
        viewModel.campos.observe(getViewLifecycleOwner(), new ListObserver(1, this));
    }

    @Override
    public final void onDestroyView() {
        called = true;
        // onViewCreated reads binding without a null check. It must run only between onCreateView
        // and this point.
        binding = null;
    }
}
