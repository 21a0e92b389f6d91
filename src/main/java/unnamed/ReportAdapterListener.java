/*
 * Turns a tap on a report row into navigation to the detail screen, passing the report and the
 * fragment's current descriptions as Serializable arguments.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import ar.com.beldatec.pesar.R;
import ar.com.beldatec.pesar.infrastructure.entities.DescripcionCampo;
import ar.com.beldatec.pesar.infrastructure.entities.ReporteConDetalle;
import ar.com.beldatec.pesar.ui.reporte.ReportesFragment;

import java.util.List;

/** A tapped report row opens its detail with the report and the principal descriptions. */
public final class ReportAdapterListener {
    public final ReportesFragment fragment;

    public ReportAdapterListener(ReportesFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(ReporteConDetalle reporte) {
        Bundle args = new Bundle();
        args.putSerializable("reporte", reporte);
        // The descriptions are read once, at tap time; if the LiveData has no value yet, null is
        // stored under "descripciones".
        List<DescripcionCampo> descripciones = fragment.viewModel.descriptions.getValue();
        // An array is stored, so the receiving screen must read it back as DescripcionCampo[].
        args.putSerializable("descripciones", descripciones == null ? null : descripciones.toArray(new DescripcionCampo[0]));
        NavHostFragment.findNavController(fragment).navigate(R.id.action_nav_reportes_to_nav_detalle_reporte, args);
    }
}
