/*
 * Builds the reports screen, where the user either filters details by text and a date range or
 * picks a named report. onCreateView checks each required view in turn and gathers them into a
 * binding that onDestroyView clears. onViewCreated gets the ReportViewModel, wires the list and
 * four LiveData observers, puts the screen in filter mode, builds a date-range picker from the
 * view model's stored start and end dates, and attaches the button listeners. Setup then runs
 * generateReport once, which calls the view model according to the checked radio button.
 * saveFilterInputs copies the two filter fields into the view model when state is saved, and
 * updateDateRangeButton shows the stored range on its button.
 */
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import ar.com.beldatec.pesar.R;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.DatePickerCallback;
import unnamed.DatePickerClickListener;
import unnamed.ReportButtonListener;
import unnamed.ReportCheckedChangeListener;
import unnamed.ReportAdapterListener;
import unnamed.ReportesAdapter;
import unnamed.ReportesBinding;
import unnamed.ReportesClickListener;
import unnamed.ReportesFragmentObserver;
import unnamed.ReportViewModel;

public class ReportesFragment extends Fragment {

    /**
     * Non-null only between onCreateView and onDestroyView; saveFilterInputs checks for null
     * because it can run outside that window.
     */
    public ReportesBinding binding;
    /**
     * Created in onViewCreated; its listener calls back into this fragment.
     */
    public ReportesAdapter adapter;
    /**
     * Holds the dates, filters and results; the same instance is kept across view recreation.
     */
    public ReportViewModel viewModel;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reportes, container, false);
        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.reportes_generate_button;
        Button generateButton = ViewBindings.findChildViewById(view, R.id.reportes_generate_button);
        if (generateButton != null) {
            missingId = R.id.reportes_filter_layout;
            TextInputLayout filterLayout = ViewBindings.findChildViewById(view, R.id.reportes_filter_layout);
            if (filterLayout != null) {
                missingId = R.id.reportes_report_name_layout;
                TextInputLayout reportNameLayout = ViewBindings.findChildViewById(view, R.id.reportes_report_name_layout);
                if (reportNameLayout != null) {
                    missingId = R.id.reportes_clear_button;
                    Button clearButton = ViewBindings.findChildViewById(view, R.id.reportes_clear_button);
                    if (clearButton != null) {
                        missingId = R.id.reportes_date_range_button;
                        Button dateRangeButton = ViewBindings.findChildViewById(view, R.id.reportes_date_range_button);
                        if (dateRangeButton != null) {
                            missingId = R.id.reportes_reset_button;
                            Button resetButton = ViewBindings.findChildViewById(view, R.id.reportes_reset_button);
                            if (resetButton != null) {
                                missingId = R.id.reportes_recycler;
                                RecyclerView reportsRecycler = ViewBindings.findChildViewById(view, R.id.reportes_recycler);
                                if (reportsRecycler != null) {
                                    missingId = R.id.reportes_search_row;
                                    // The two row layouts are only checked for presence and are
                                    // not kept in the binding.
                                    if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.reportes_search_row) != null) {
                                        missingId = R.id.reportes_range_row;
                                        if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.reportes_range_row) != null) {
                                            missingId = R.id.reportes_type_group;
                                            RadioGroup reportTypeGroup = ViewBindings.findChildViewById(view, R.id.reportes_type_group);
                                            if (reportTypeGroup != null) {
                                                missingId = R.id.reportes_filter_radio;
                                                RadioButton filterRadio = ViewBindings.findChildViewById(view, R.id.reportes_filter_radio);
                                                if (filterRadio != null) {
                                                    missingId = R.id.reportes_report_radio;
                                                    RadioButton reportRadio = ViewBindings.findChildViewById(view, R.id.reportes_report_radio);
                                                    if (reportRadio != null) {
                                                        missingId = R.id.reportes_field_filter_input;
                                                        TextInputEditText fieldFilterInput = ViewBindings.findChildViewById(view,
                                                                R.id.reportes_field_filter_input);
                                                        if (fieldFilterInput != null) {
                                                            missingId = R.id.reportes_description_filter_input;
                                                            TextInputEditText descriptionFilterInput = ViewBindings.findChildViewById(view,
                                                                    R.id.reportes_description_filter_input);
                                                            if (descriptionFilterInput != null) {
                                                                // Assumes the inflated root is a ConstraintLayout;
                                                                // another root type fails with a ClassCastException.
                                                                ConstraintLayout root = (ConstraintLayout) view;
                                                                // The binding is filled field by field only after
                                                                // every lookup has succeeded, so no partly filled
                                                                // binding is ever stored.
                                                                ReportesBinding reportesBinding = new ReportesBinding();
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
        // The message names the first view that was not found, e.g. reportes_clear_button when the
        // earlier three views exist.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        // The binding is dropped so no
        // views are held after the view is destroyed.
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Runs after the super call and may come after onDestroyView for a fragment on the back
        // stack, which is why saveFilterInputs guards against a null binding.
        saveFilterInputs();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras extras = getDefaultViewModelCreationExtras();
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        // getCanonicalName is null for local and anonymous classes; that case falls through to the
        // exception at the end of this method.
        String className = ReportViewModel.class.getCanonicalName();
        if (className != null) {
            // This key matches the default key ViewModelProvider uses for a class, so it yields
            // the same instance as get with the class alone.
            viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), ReportViewModel.class);
            adapter = new ReportesAdapter();
            RecyclerView reportsRecycler = binding.reportsRecycler;
            reportsRecycler.setAdapter(adapter);
            reportsRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
            // Each observer gets this fragment and its own index, and all are bound to the view
            // lifecycle.
            viewModel.descriptions.observe(getViewLifecycleOwner(), new ReportesFragmentObserver(this, 0));
            viewModel.mediator.observe(getViewLifecycleOwner(), new ReportesFragmentObserver(this, 1));
            viewModel.descriptionFilter.observe(getViewLifecycleOwner(), new ReportesFragmentObserver(this, 2));
            viewModel.fieldFilter.observe(getViewLifecycleOwner(), new ReportesFragmentObserver(this, 3));

            adapter.listener = new ReportAdapterListener(this);

            // Filter mode is the starting state: the filter radio is checked, the date-range
            // button and field filter are shown, and the description filter is hidden.
            binding.reportRadio.setChecked(false);
            binding.filterRadio.setChecked(true);
            binding.dateRangeButton.setVisibility(View.VISIBLE);
            binding.fieldFilterInput.setVisibility(View.VISIBLE);
            binding.descriptionFilterInput.setVisibility(View.GONE);

            // Registered after the radios are set, so the initial checked state does not reach
            // this listener.
            binding.reportTypeGroup.setOnCheckedChangeListener(new ReportCheckedChangeListener(this));

            // Both dates are read once here to preselect the picker's range; later changes do not
            // update this picker.
            Long startDateValue = viewModel.startDate.getValue();
            Long endDateValue = viewModel.endDate.getValue();

            CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();
            long today = MaterialDatePicker.todayInUtcMilliseconds();
            // The validator bounds selectable days at today's UTC point as given by the date
            // picker, so future days cannot be chosen.
            constraintsBuilder.setValidator(DateValidatorPointBackward.before(today));

            CalendarConstraints constraints = constraintsBuilder.build();
            MaterialDatePicker.Builder<Pair<Long, Long>> pickerBuilder = MaterialDatePicker.Builder.dateRangePicker();
            pickerBuilder.setCalendarConstraints(constraints);
            // The picker opens with the range currently stored in the view model already selected.
            pickerBuilder.setSelection(new Pair<>(startDateValue, endDateValue));
            pickerBuilder.setTitleText("Seleccione un rango de fechas");
            // build() checks the stored range and picks the month the picker opens at.
            // A stored start after the end stops setup here. No picker, button listeners or first
            // report are then set up.
            // Open at the first selected day if it is in range, else at the current month if in range, else at the start
            // Only the first selected day is used, and only if its month lies between the
            // start and end months.
            MaterialDatePicker<Pair<Long, Long>> picker = pickerBuilder.build();
            // Shows the stored range on the button before the user opens the picker.
            updateDateRangeButton();

            DatePickerCallback callback = new DatePickerCallback(this);
            // The callback receives the chosen range when the user confirms the picker.
            picker.addOnPositiveButtonClickListener(callback);

            binding.generateButton.setOnClickListener(new ReportButtonListener(this));
            // The one picker built above is handed to the click listener, so each click reuses it
            // and its preselected range.
            binding.dateRangeButton.setOnClickListener(new DatePickerClickListener(this, picker));
            // One listener class serves both the reset and clear buttons; index 0 goes with reset
            // and 1 with clear.
            binding.resetButton.setOnClickListener(new ReportesClickListener(this, 0));
            binding.clearButton.setOnClickListener(new ReportesClickListener(this, 1));
            // Runs last, once every listener is attached, producing the first result in filter
            // mode.
            generateReport();
            return;
        }
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    public final void generateReport() {
        try {
            // The report radio selects a named report; otherwise the text filter and stored date
            // range are used.
            if (binding.reportRadio.isChecked()) {
                // getEditText may return null; any exception from that or the view model is caught
                // below.
                viewModel.selectReport(binding.reportNameLayout.getEditText().getText().toString());
            } else {
                // Passes the filter text together with the start and end dates held in the view
                // model.
                viewModel.filterDetails(binding.filterLayout.getEditText().getText().toString(),
                        viewModel.startDate.getValue(),
                        viewModel.endDate.getValue());
            }
        } catch (Exception e) {
            // String.valueOf turns a missing message into the text "null" rather than passing null
            // to the log.
            Log.e("Error", String.valueOf(e.getMessage()));
            // The user sees one generic warning whatever went wrong.
            Toast.makeText(requireContext(), getString(R.string.invalid_data_warning), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Both fields are skipped when the view is gone, and each field's text is stored only when
     * getText is non-null.
     */
    public final void saveFilterInputs() {
        if (binding != null) {
            if (binding.descriptionFilterInput.getText() != null)
                viewModel.descriptionFilter.setValue(binding.descriptionFilterInput.getText().toString());
        }
        if (binding != null) {
            if (binding.fieldFilterInput.getText() != null)
                viewModel.fieldFilter.setValue(binding.fieldFilterInput.getText().toString());
        }

    }

    public final void updateDateRangeButton() {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleFormatter = new SimpleDateFormat("dd/MM/yy", Locale.getDefault());
        // Formats in UTC because picker selections are UTC-midnight milliseconds; in a zone three
        // hours behind UTC a local format would show the previous day.
        simpleFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        String startString = simpleFormatter.format(viewModel.startDate.getValue());
        String endString = simpleFormatter.format(viewModel.endDate.getValue());
        // Produces text of the form start, a spaced dash, then end, with both dates in
        // day/month/two-digit-year form.
        String range = startString + " - " + endString;
        binding.dateRangeButton.setText(range);
    }

}
