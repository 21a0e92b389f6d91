/*
 * Fills the report detail views each time the observed report changes. The report's export map is
 * built with the current principal descriptions. Each fixed field is taken out of the map as it is
 * shown, and whatever remains is listed as the campo values.
 */
package unnamed;

import androidx.lifecycle.Observer;

import ar.com.beldatec.pesar.R;
import ar.com.beldatec.pesar.infrastructure.entities.ReporteConDetalle;
import ar.com.beldatec.pesar.ui.reportedetalle.DetalleReporteFragment;

import java.util.Map;

/** Shows the report in the detail: ticket, date, weights and scale, then its principal values. */
public final class DetalleReporteObserver implements Observer<ReporteConDetalle> {
    public final DetalleReporteFragment fragment;

    public DetalleReporteObserver(DetalleReporteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ReporteConDetalle reporte) {
        FragmentDetalleReporteBinding binding = fragment.binding;
        // Draws nothing while either the view binding or the report is missing.
        if (binding == null || reporte == null) {
            return;
        }
        Map<String, String> info = reporte.getExportInformation(fragment.viewModel.campos.getValue());
        // Each remove both reads a fixed field and drops it from the map, so the loop below lists
        // only the keys not shown above.
        binding.ticketView.setText(fragment.getString(R.string.detalle_reporte_ticket, info.remove("Ticket")));
        binding.fechaView.setText(info.remove("Fecha"));
        binding.brutoView.setText(fragment.getString(R.string.detalle_reporte_kg, info.remove("Bruto")));
        binding.taraView.setText(fragment.getString(R.string.detalle_reporte_kg, info.remove("Tara")));
        binding.netoView.setText(fragment.getString(R.string.detalle_reporte_kg, info.remove("Neto")));
        binding.balanzaView.setText(reporte.balanza != null ? reporte.balanza.nombre : "");
        StringBuilder campos = new StringBuilder();
        for (Map.Entry<String, String> e : info.entrySet()) {
            // A newline goes before every entry but the first, giving one "name: value" line per
            // remaining field.
            campos.append(campos.length() > 0 ? "\n" : "").append(e.getKey()).append(": ").append(e.getValue());
        }
        binding.camposView.setText(campos);
    }
}
