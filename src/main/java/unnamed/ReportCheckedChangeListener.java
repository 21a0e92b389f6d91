package unnamed;

import android.view.View;
import android.widget.RadioGroup;

import ar.com.beldatec.pesar.R;
import ar.com.beldatec.pesar.ui.reporte.ReportesFragment;

/**
 * Search mode of the Reportes screen: by number shows the number input only; by value shows the
 * value input and the date range.
 */
public final class ReportCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final ReportesFragment fragment;

    public ReportCheckedChangeListener(ReportesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        ReportesBinding binding = fragment.binding;
        int byNumber = checkedId == R.id.reportes_report_radio ? View.VISIBLE : View.GONE;
        int byValue = checkedId == R.id.reportes_report_radio ? View.GONE : View.VISIBLE;
        binding.reportNameLayout.setVisibility(byNumber);
        binding.descriptionFilterInput.setVisibility(byNumber);
        binding.filterLayout.setVisibility(byValue);
        binding.fieldFilterInput.setVisibility(byValue);
        binding.dateRangeButton.setVisibility(byValue);
    }
}
