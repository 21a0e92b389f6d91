package unnamed;

import android.view.View;

import ar.com.beldatec.pesar.ui.reporte.ReportesFragment;

/**
 * Kind 0 restores the default date range, updates its button, chooses the search by value, then
 * regenerates the report. Any other kind only regenerates.
 */
public final class ReportesClickListener implements View.OnClickListener {
    public final int kind;
    public final ReportesFragment fragment;

    public ReportesClickListener(ReportesFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        ReportesFragment reportesFragment = this.fragment;
        switch (i) {
            case 0:
                // The range is restored before generateReport runs, so the report is built for
                // the default range.
                reportesFragment.viewModel.initDates();
                reportesFragment.updateDateRangeButton();
                // The last 14 days are a search by value: from "Por número" too
                reportesFragment.binding.filterRadio.setChecked(true);
                reportesFragment.generateReport();
                return;
            default:
                reportesFragment.generateReport();
                return;
        }
    }
}
