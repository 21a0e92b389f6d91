package unnamed;

import androidx.core.util.Pair;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import ar.com.beldatec.pesar.ui.reporte.ReportesFragment;

/** The range accepted in the picker becomes the report's dates and the list is searched again. */
public final class DatePickerCallback implements MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>> {
    public final ReportesFragment fragment;

    public DatePickerCallback(ReportesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositiveButtonClick(Pair<Long, Long> selection) {
        fragment.viewModel.startDate.setValue(selection.first);
        fragment.viewModel.endDate.setValue(selection.second);
        fragment.updateDateRangeButton();
        fragment.generateReport();
    }
}
