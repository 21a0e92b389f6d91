/*
 * Holds a date range picker and shows it inside the Reportes fragment on each click, so the
 * picker's dialog belongs to that fragment's child fragment manager.
 */
package unnamed;

import android.view.View;

import com.google.android.material.datepicker.MaterialDatePicker;

import ar.com.beldatec.pesar.ui.reporte.ReportesFragment;

/** The range button of the Reportes screen opens its date range picker. */
public final class DatePickerClickListener implements View.OnClickListener {
    public final ReportesFragment fragment;
    public final MaterialDatePicker<?> picker;

    public DatePickerClickListener(ReportesFragment fragment, MaterialDatePicker<?> picker) {
        this.fragment = fragment;
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        // The tag names the picker's dialog within the child fragment manager.
        picker.show(fragment.getChildFragmentManager(), "DATE_RANGE_PICKER");
    }
}
