package ar.com.beldatec.pesar.ui.reporte;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.beldatec.pesar.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import unnamed.BaseFragment;
import unnamed.CalendarConstraints;
import unnamed.CalendarConstraintsBuilder;
import unnamed.CalendarMonth;
import unnamed.CreationExtras;
import unnamed.DateRangeErrors;
import unnamed.DateRangePicker;
import unnamed.DateValidatorPointBackward;
import unnamed.DateValidatorPointForward;
import unnamed.DatePickerCallback;
import unnamed.DatePickerClickListener;
import unnamed.KClass;
import unnamed.RangeDateSelector;
import unnamed.Reflection;
import unnamed.ReportButtonListener;
import unnamed.ReportCheckedChangeListener;
import unnamed.ReportAdapterListener;
import unnamed.ReportesAdapter;
import unnamed.ReportesBinding;
import unnamed.ReportesClickListener;
import unnamed.ReportesFragmentObserver;
import unnamed.ReportViewModel;
import unnamed.ErrorUtils;
import unnamed.ToastUtils;
import unnamed.UtcDates;
import unnamed.ViewModelFactory;
import unnamed.ViewModelProvider;
import unnamed.ViewModelStore;

/**
 * Screen that either filters details by text and date range or shows a report by name. The filter
 * texts and dates are kept in the view model.
 */
public class ReportesFragment extends BaseFragment {

    public ReportesBinding binding;
    public ReportesAdapter adapter;
    public ReportViewModel viewModel;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflated unattached, so the root must be a ConstraintLayout for the cast below.
        View view = inflater.inflate(2131427395, container, false);
        // Id of the view being looked up, reported if it is missing
        int missingId = 2131231016;
        Button generateButton = (Button) ToastUtils.findChildViewById(view, 2131231016);
        if (generateButton != null) {
            missingId = 2131231017;
            TextInputLayout filterLayout = (TextInputLayout) ToastUtils.findChildViewById(view, 2131231017);
            if (filterLayout != null) {
                missingId = 2131231018;
                TextInputLayout reportNameLayout = (TextInputLayout) ToastUtils.findChildViewById(view, 2131231018);
                if (reportNameLayout != null) {
                    missingId = 2131231247;
                    Button clearButton = (Button) ToastUtils.findChildViewById(view, 2131231247);
                    if (clearButton != null) {
                        missingId = 2131231248;
                        Button dateRangeButton = (Button) ToastUtils.findChildViewById(view, 2131231248);
                        if (dateRangeButton != null) {
                            missingId = 2131231249;
                            Button resetButton = (Button) ToastUtils.findChildViewById(view, 2131231249);
                            if (resetButton != null) {
                                missingId = 2131231250;
                                RecyclerView reportsRecycler = (RecyclerView) ToastUtils.findChildViewById(view, 2131231250);
                                if (reportsRecycler != null) {
                                    missingId = 2131231251;
                                    // These two layouts are required but are not kept in the
                                    // binding.
                                    if ((LinearLayout) ToastUtils.findChildViewById(view, 2131231251) != null) {
                                        missingId = 2131231252;
                                        if ((LinearLayout) ToastUtils.findChildViewById(view, 2131231252) != null) {
                                            missingId = 2131231253;
                                            RadioGroup reportTypeGroup = (RadioGroup) ToastUtils.findChildViewById(view, 2131231253);
                                            if (reportTypeGroup != null) {
                                                missingId = 2131231254;
                                                RadioButton filterRadio = (RadioButton) ToastUtils.findChildViewById(view, 2131231254);
                                                if (filterRadio != null) {
                                                    missingId = 2131231255;
                                                    RadioButton reportRadio = (RadioButton) ToastUtils.findChildViewById(view, 2131231255);
                                                    if (reportRadio != null) {
                                                        missingId = 2131231256;
                                                        TextInputEditText fieldFilterInput = (TextInputEditText) ToastUtils.findChildViewById(view,
                                                                2131231256);
                                                        if (fieldFilterInput != null) {
                                                            missingId = 2131231257;
                                                            TextInputEditText descriptionFilterInput = (TextInputEditText) ToastUtils.findChildViewById(view,
                                                                    2131231257);
                                                            if (descriptionFilterInput != null) {
                                                                ConstraintLayout root = (ConstraintLayout) view;
                                                                ReportesBinding reportesBinding = new ReportesBinding(0);
                                                                reportesBinding.generateButton = generateButton;
                                                                reportesBinding.filterLayout = filterLayout;
                                                                reportesBinding.reportNameLayout = reportNameLayout;
                                                                reportesBinding.clearButton = clearButton;
                                                                reportesBinding.dateRangeButton = dateRangeButton;
                                                                reportesBinding.resetButton = resetButton;
                                                                reportesBinding.reportsRecycler = reportsRecycler;
                                                                reportesBinding.reportTypeGroup = reportTypeGroup;
                                                                reportesBinding.filterRadio = filterRadio;
                                                                reportesBinding.reportRadio = reportRadio;
                                                                reportesBinding.fieldFilterInput = fieldFilterInput;
                                                                reportesBinding.descriptionFilterInput = descriptionFilterInput;
                                                                binding = reportesBinding;
                                                                return root;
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
        // Reached only when a lookup returned null. missingId names the first view not found,
        // since the later lookups never ran.
        ErrorUtils.nullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        // Setting mCalled marks the base lifecycle call as done. The binding is dropped so no
        // views are held after the view is destroyed.
        mCalled = true;
        binding = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        saveFilterInputs();
    }

    @Override
    public final void onViewCreated(View view) {
        ViewModelStore store = getViewModelStore();
        ViewModelFactory factory = getDefaultViewModelProviderFactory();
        CreationExtras extras = getDefaultViewModelCreationExtras();
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        KClass modelClass = Reflection.a(ReportViewModel.class);
        String className = modelClass.b();
        // The key matches ViewModelProvider's default key prefix, so the instance is shared with a
        // lookup of ReportViewModel by class in this store. A null class name ends in the error at
        // the end.
        if (className != null) {
            viewModel = (ReportViewModel) provider.n(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
            adapter = new ReportesAdapter();
            RecyclerView reportsRecycler = (RecyclerView) binding.reportsRecycler;
            reportsRecycler.setAdapter(adapter);
            reportsRecycler.setLayoutManager(new LinearLayoutManager(1));
            // Observers follow the view lifecycle, so none fires after the binding is cleared.
            viewModel.descriptions.observe(getViewLifecycleOwner(), new ReportesFragmentObserver(this, 0));
            viewModel.reportLiveData.observe(getViewLifecycleOwner(), new ReportesFragmentObserver(this, 1));
            viewModel.descriptionFilter.observe(getViewLifecycleOwner(), new ReportesFragmentObserver(this, 2));
            viewModel.fieldFilter.observe(getViewLifecycleOwner(), new ReportesFragmentObserver(this, 3));
            viewModel.fieldFilter.observe(getViewLifecycleOwner(), new ReportesFragmentObserver(this, 4));

            adapter.listener = new ReportAdapterListener(10, this);

            ((RadioButton) binding.reportRadio).setChecked(false);
            ((RadioButton) binding.filterRadio).setChecked(true);
            ((Button) binding.dateRangeButton).setVisibility(View.VISIBLE);
            ((TextInputEditText) binding.fieldFilterInput).setVisibility(View.VISIBLE);
            ((TextInputEditText) binding.descriptionFilterInput).setVisibility(View.GONE);

            ((RadioGroup) binding.reportTypeGroup).setOnCheckedChangeListener(new ReportCheckedChangeListener(this));

            // The stored dates are read once here. Later changes to them do not reach this
            // picker's initial selection.
            Long startDateValue = viewModel.startDate.getValue();
            Long endDateValue = viewModel.endDate.getValue();

            CalendarConstraintsBuilder constraintsBuilder = new CalendarConstraintsBuilder();
            constraintsBuilder.start = CalendarConstraintsBuilder.DEFAULT_START;
            constraintsBuilder.end = CalendarConstraintsBuilder.DEFAULT_END;
            constraintsBuilder.validator = new DateValidatorPointForward(Long.MIN_VALUE);
            long today = UtcDates.d().getTimeInMillis();
            // Only this last validator reaches the picker, so days after today cannot be chosen.
            constraintsBuilder.validator = new DateValidatorPointBackward(today);

            RangeDateSelector rangeDateSelector = new RangeDateSelector();

            CalendarConstraints constraints = constraintsBuilder.build();
            CalendarMonth maxMonth = constraints.end;
            CalendarMonth minMonth = constraints.start;
            // A stored start after the end stops setup here. No picker, button listeners or first
            // report are then set up.
            if (startDateValue != null && endDateValue != null && startDateValue > endDateValue) {
                DateRangeErrors.reportInvalidRange();
                return;
            }
            // A null stored date leaves that end of the range unselected.
            rangeDateSelector.selectedStartItem = (startDateValue == null) ? null : Long.valueOf(UtcDates.a(startDateValue.longValue()));
            rangeDateSelector.selectedEndItem = (endDateValue == null) ? null : Long.valueOf(UtcDates.a(endDateValue.longValue()));
            // Open at the first selected day if it is in range, else at the current month if in range, else at the start
            if (constraints.openAt == null) {
                CalendarMonth openAt = minMonth;
                CalendarMonth firstOpenAt;
                // Only the first selected day is used, and only if its month lies between the
                // start and end months.
                if (!rangeDateSelector.getSelectedDays().isEmpty()
                        && (firstOpenAt = CalendarMonth.create((Long) rangeDateSelector.getSelectedDays().iterator().next())).compareTo(minMonth) >= 0
                        && firstOpenAt.compareTo(maxMonth) <= 0) {
                    openAt = firstOpenAt;
                } else {
                    CalendarMonth currentMonth = new CalendarMonth(UtcDates.d());
                    if (currentMonth.compareTo(minMonth) >= 0 && currentMonth.compareTo(maxMonth) <= 0) {
                        openAt = currentMonth;
                    }
                }
                constraints.openAt = openAt;
            }
            // The keys must match those the picker reads from its arguments. Zero resource ids and
            // null texts leave those parts unset.
            DateRangePicker picker = new DateRangePicker<>();
            Bundle inputs = new Bundle();
            inputs.putInt("OVERRIDE_THEME_RES_ID", 0);
            inputs.putParcelable("DATE_SELECTOR_KEY", rangeDateSelector);
            inputs.putParcelable("CALENDAR_CONSTRAINTS_KEY", constraints);
            inputs.putParcelable("DAY_VIEW_DECORATOR_KEY", (null));
            inputs.putInt("TITLE_TEXT_RES_ID_KEY", R.string.mtrl_picker_date_header_title);
            inputs.putCharSequence("TITLE_TEXT_KEY", "Seleccione un rango de fechas");
            inputs.putInt(
                    "INPUT_MODE_KEY",
                    0);
            inputs.putInt("POSITIVE_BUTTON_TEXT_RES_ID_KEY", 0);
            inputs.putCharSequence(
                    "POSITIVE_BUTTON_TEXT_KEY",
                    null);
            inputs.putInt("POSITIVE_BUTTON_CONTENT_DESCRIPTION_RES_ID_KEY", 0);
            inputs.putCharSequence("POSITIVE_BUTTON_CONTENT_DESCRIPTION_KEY", null);
            inputs.putInt("NEGATIVE_BUTTON_TEXT_RES_ID_KEY", 0);
            inputs.putCharSequence(
                    "NEGATIVE_BUTTON_TEXT_KEY",
                    null);
            inputs.putInt("NEGATIVE_BUTTON_CONTENT_DESCRIPTION_RES_ID_KEY", 0);
            inputs.putCharSequence("NEGATIVE_BUTTON_CONTENT_DESCRIPTION_KEY", null);
            picker.setArguments(inputs);
            // Shows the stored range on the button before any pick. Both dates must be set, since
            // each one is formatted.
            updateDateRangeButton();

            // The callback runs only on the positive button. The picker is built once here and
            // handed to the date button's listener.
            DatePickerCallback callback = new DatePickerCallback(this);
            picker.onPositiveButtonListeners.add(callback);

            ((Button) binding.generateButton).setOnClickListener(new ReportButtonListener(4, this));
            ((Button) binding.dateRangeButton).setOnClickListener(new DatePickerClickListener(this, 3, picker));
            ((Button) binding.resetButton).setOnClickListener(new ReportesClickListener(this, 0));
            ((Button) binding.clearButton).setOnClickListener(new ReportesClickListener(this, 1));
            // Runs once at start. Filter mode is checked above, so the first list comes from
            // filterDetails with the stored dates.
            generateReport();
            return;
        }
        ErrorUtils.illegalArgument("Local and anonymous classes can not be ViewModels");
    }

    /**
     * Report mode looks up a report by the typed name. Otherwise details are filtered by the typed
     * text and the stored date range. Any exception is logged and shown as an invalid-data toast.
     */
    public final void generateReport() {
        try {
            if (((RadioButton) binding.reportRadio).isChecked()) {
                viewModel.selectReport(((TextInputLayout) binding.reportNameLayout).getEditText().getText().toString());
            } else {
                viewModel.filterDetails(((TextInputLayout) binding.filterLayout).getEditText().getText().toString(),
                        viewModel.startDate.getValue(),
                        viewModel.endDate.getValue());
            }
        } catch (Exception e) {
            Log.e("Error", Objects.requireNonNull(e.getMessage()));
            ToastUtils.showToast(requireContext(), getString(R.string.invalid_data_warning), 0);
        }
    }

    /**
     * Copies both filter inputs into the view model so they outlive the view. The binding check
     * matters because this also runs from onSaveInstanceState, which may come after onDestroyView.
     */
    public final void saveFilterInputs() {
        if (binding != null) {
            if (((TextInputEditText) binding.descriptionFilterInput).getText() != null)
                viewModel.descriptionFilter.k(((TextInputEditText) binding.descriptionFilterInput).getText().toString());
        }
        if (binding != null) {
            if (((TextInputEditText) binding.fieldFilterInput).getText() != null)
                viewModel.fieldFilter.k(((TextInputEditText) binding.fieldFilterInput).getText().toString());
        }

    }

    public final void updateDateRangeButton() {
        // Formats in UTC, so the day shown is the UTC day of each stored millisecond value,
        // whatever the device's zone. The text reads as dd/MM/yy - dd/MM/yy.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleFormatter = new SimpleDateFormat("dd/MM/yy", Locale.getDefault());
        simpleFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        String startString = simpleFormatter.format(viewModel.startDate.getValue());
        String endString = simpleFormatter.format(viewModel.endDate.getValue());
        String range = startString + " - " + endString;
        ((Button) binding.dateRangeButton).setText(range);
    }

}
