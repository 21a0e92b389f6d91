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

    public ReportesClickListener(ReportesFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // The range is restored before generateReport runs, so the report is built for
                // the default range.
                fragment.viewModel.initDates();
                fragment.updateDateRangeButton();
                // The last 14 days are a search by value: from "Por número" too
                fragment.binding.filterRadio.setChecked(true);
                fragment.generateReport();
                return;
            default:
                fragment.generateReport();
                return;
        }
    }
}
