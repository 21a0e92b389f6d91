/*
 * Shows the detail of one report in a fragment. onCreate gets the view model and fills it with the
 * report and field descriptions passed as arguments. Later in the fragment lifecycle, onCreateView
 * inflates the layout, builds the binding by hand, registers an observer for the report and wires
 * the four action buttons. Because onCreateView reads viewModel, it depends on onCreate having run
 * first. The binding is dropped in onDestroyView, while the view model outlives each view, and
 * collaborators report to the user through showMessage as short toasts.
 */
package ar.com.beldatec.pesar.ui.reportedetalle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.viewbinding.ViewBindings;

import ar.com.beldatec.pesar.R;
import ar.com.beldatec.pesar.infrastructure.entities.DescripcionCampo;
import ar.com.beldatec.pesar.infrastructure.entities.ReporteConDetalle;

import java.util.Arrays;
import java.util.List;

import unnamed.DetailReportPrintListener;
import unnamed.DetalleReporteViewModel;
import unnamed.DetalleReporteObserver;
import unnamed.FragmentDetalleReporteBinding;
import unnamed.MessageListener;

/**
 * The fragment itself is handed as this to the report observer and to each button listener.
 */
public class DetalleReporteFragment extends Fragment implements MessageListener {
    /**
     * Valid only between onCreateView and onDestroyView; outside that window it is null, so code
     * reaching it after the view is gone gets null.
     */
    public FragmentDetalleReporteBinding binding;
    /**
     * Assigned in onCreate and read in onCreateView, so it is null until onCreate has run.
     */
    public DetalleReporteViewModel viewModel;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_detalle_reporte, container, false);
        // id always holds the resource currently being looked up, and each step reassigns it
        // before searching, so when a lookup fails the code after the nesting can name exactly
        // that view.
        int id = R.id.lblKgEncaja;
        TextView lblKgEncaja = ViewBindings.findChildViewById(rootView, R.id.lblKgEncaja);
        // Each required view adds one level of nesting, and only when all sixteen lookups succeed
        // does control reach the return; any null falls straight through to the throw.
        if (lblKgEncaja != null) {
            id = R.id.lytCampoPesoEncaja;
            LinearLayout lytCampoPesoEncaja = ViewBindings.findChildViewById(rootView, R.id.lytCampoPesoEncaja);
            if (lytCampoPesoEncaja != null) {
                id = R.id.lytCantidadCuarto;
                LinearLayout lytCantidadCuarto = ViewBindings.findChildViewById(rootView, R.id.lytCantidadCuarto);
                if (lytCantidadCuarto != null) {
                    id = R.id.lytCantidadCajas;
                    LinearLayout lytCantidadCajas = ViewBindings.findChildViewById(rootView, R.id.lytCantidadCajas);
                    if (lytCantidadCajas != null) {
                        id = R.id.lytKgTotales;
                        TextView lytKgTotales = ViewBindings.findChildViewById(rootView, R.id.lytKgTotales);
                        if (lytKgTotales != null) {
                            id = R.id.lytCantidadCajas_2;
                            TextView lytCantidadCajas2 = ViewBindings.findChildViewById(rootView, R.id.lytCantidadCajas_2);
                            if (lytCantidadCajas2 != null) {
                                id = R.id.lytDescripcionPlanta;
                                TextView lytDescripcionPlanta = ViewBindings.findChildViewById(rootView, R.id.lytDescripcionPlanta);
                                if (lytDescripcionPlanta != null) {
                                    id = R.id.lytDescripcionPlanta_2;
                                    TextView lytDescripcionPlanta2 = ViewBindings.findChildViewById(rootView, R.id.lytDescripcionPlanta_2);
                                    if (lytDescripcionPlanta2 != null) {
                                        id = R.id.lytNroLinea;
                                        TextView lytNroLinea = ViewBindings.findChildViewById(rootView, R.id.lytNroLinea);
                                        if (lytNroLinea != null) {
                                            id = R.id.lytPromedioParcial;
                                            TextView lytPromedioParcial = ViewBindings.findChildViewById(rootView, R.id.lytPromedioParcial);
                                            if (lytPromedioParcial != null) {
                                                id = R.id.btnEtiqueta1;
                                                ImageButton btnEtiqueta1 = ViewBindings.findChildViewById(rootView, R.id.btnEtiqueta1);
                                                if (btnEtiqueta1 != null) {
                                                    id = R.id.btnEtiqueta2;
                                                    ImageButton btnEtiqueta2 = ViewBindings.findChildViewById(rootView, R.id.btnEtiqueta2);
                                                    if (btnEtiqueta2 != null) {
                                                        id = R.id.btnEtiqueta3;
                                                        ImageButton btnEtiqueta3 = ViewBindings.findChildViewById(rootView, R.id.btnEtiqueta3);
                                                        if (btnEtiqueta3 != null) {
                                                            id = R.id.btnEtiqueta4;
                                                            ImageButton btnEtiqueta4 = ViewBindings.findChildViewById(rootView, R.id.btnEtiqueta4);
                                                            if (btnEtiqueta4 != null) {
                                                                id = R.id.lytCampos;
                                                                LinearLayout lytCampos = ViewBindings.findChildViewById(rootView, R.id.lytCampos);
                                                                if (lytCampos != null) {
                                                                    id = R.id.lytCantidades;
                                                                    LinearLayout lytCantidades = ViewBindings.findChildViewById(rootView, R.id.lytCantidades);
                                                                    if (lytCantidades != null) {
                                                                        // The root is cast to RelativeLayout, so the
                                                                        // layout's root must be that type or a
                                                                        // ClassCastException is thrown. The observer is
                                                                        // registered with the view's lifecycle owner rather
                                                                        // than the fragment, so it follows the view and a
                                                                        // fresh one is added each time the view is
                                                                        // recreated.
                                                                        binding = new FragmentDetalleReporteBinding((RelativeLayout) rootView, lblKgEncaja,
                                                                                lytCampoPesoEncaja, lytCantidadCuarto, lytCantidadCajas,
                                                                                lytKgTotales, lytCantidadCajas2, lytDescripcionPlanta,
                                                                                lytDescripcionPlanta2, lytNroLinea, lytPromedioParcial, btnEtiqueta1,
                                                                                btnEtiqueta2, btnEtiqueta3, btnEtiqueta4);
                                                                        // Observar los resultados
                                                                        viewModel.detalle.observe(getViewLifecycleOwner(), new DetalleReporteObserver(this));

                                                                        // The index passed to each listener picks its action:
                                                                        // 0 prints, 1 downloads, 2 shares, 3 exports to
                                                                        // Excel; keep the buttons and indices paired.
                                                                        binding.printButton.setOnClickListener(new DetailReportPrintListener(this,0));
                                                                        binding.downloadButton.setOnClickListener(new DetailReportPrintListener(this,1));
                                                                        binding.shareButton.setOnClickListener(new DetailReportPrintListener(this,2));
                                                                        binding.excelButton.setOnClickListener(new DetailReportPrintListener(this,3));
                                                                        // The view returned here is the same root the
                                                                        // binding wraps, so the binding and the fragment
                                                                        // share one hierarchy.
                                                                        return rootView;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the first eight views were
        // found and lytNroLinea was not, id holds R.id.lytNroLinea, and getResourceName turns it
        // into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared because the fragment can outlive its view, as on the back stack, and keeping the
        // binding would hold on to the destroyed views.
        binding = null;
    }

    @Override
    public final void showMessage(String message) {
        // getActivity returns null once the fragment is detached, so a message arriving then is
        // dropped instead of failing on a null context.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The store, default factory and creation extras all belong to this fragment, so the view
        // model is scoped to it and survives configuration changes for as long as the fragment
        // does.
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras extras = getDefaultViewModelCreationExtras();

        // Inicializar el ViewModel
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);

        // getCanonicalName returns null for local and anonymous classes, which is the case the
        // throw at the end reports.
        String canonicalName = DetalleReporteViewModel.class.getCanonicalName();
        if (canonicalName != null) {
            // The key joins the default-key prefix with the canonical name, the same key
            // ViewModelProvider.get(Class) builds, so any other request for this class from this
            // fragment's store receives the same instance.
            viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName, DetalleReporteViewModel.class);

            Bundle arguments = getArguments();
            // Without arguments nothing is written into the view model, and it keeps whatever
            // values it already holds.
            if (arguments != null) {
                // Obtener el reporte y las descripciones desde los argumentos
                ReporteConDetalle reporte = (ReporteConDetalle) arguments.getSerializable("reporte");
                // Both casts rely on the sender having stored a ReporteConDetalle under "reporte"
                // and a DescripcionCampo array under "descripciones"; a different type throws
                // ClassCastException, while a missing key yields null.
                DescripcionCampo[] descripcionCamposA = (DescripcionCampo[]) arguments.getSerializable("descripciones");
                List<DescripcionCampo> descripcionCampos = null;
                // Arrays.asList wraps the array in a fixed-size list, so adding or removing fields
                // later throws; when the array is missing, the list stays null.
                if(descripcionCamposA!=null) descripcionCampos = Arrays.asList(descripcionCamposA);

                // Runs on every onCreate that has arguments, so after the fragment is recreated
                // both values are written again from the same arguments.
                viewModel.detalle.setValue(reporte);
                viewModel.campos.setValue(descripcionCampos);
            }
            return;
        }
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }
}
