/*
 * Holds the Reportes screen's views as public fields, which stay null until the fragment assigns
 * them.
 */
package unnamed;

import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Views of the Reportes screen (layout fragment_reportes), filled in by ReportesFragment. */
public final class ReportesBinding {
    public Button generateButton;
    /**
     * Its hint becomes the first principal description's name (observer kind 0).
     */
    public TextInputLayout filterLayout;
    public TextInputLayout reportNameLayout;
    public Button clearButton;
    public Button dateRangeButton;
    public Button resetButton;
    public RecyclerView reportsRecycler;
    public RadioGroup reportTypeGroup;
    public RadioButton filterRadio;
    public RadioButton reportRadio;
    /**
     * Kept in step with the stored field filter text (observer kind 3).
     */
    public TextInputEditText fieldFilterInput;
    /**
     * Kept in step with the stored description filter text (observer kind 2).
     */
    public TextInputEditText descriptionFilterInput;
}
