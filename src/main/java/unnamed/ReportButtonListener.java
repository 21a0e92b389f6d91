package unnamed;

import android.view.View;

import ar.com.beldatec.pesar.ui.reporte.ReportesFragment;

/** Buscar on the Reportes screen: searches with the mode, inputs and range on screen. */
public final class ReportButtonListener implements View.OnClickListener {
    public final ReportesFragment fragment;

    public ReportButtonListener(ReportesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.generateReport();
    }
}
