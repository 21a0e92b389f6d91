/*
 * Validates and autofills one PesajeFragment form field when its focus changes. On losing focus, a
 * required field gets an error while empty. For campo id 1 it then runs two blocking lookups on
 * AppDatabase.databaseWriteExecutor: first the ReporteDetalle rows whose valor equals the typed
 * text under this field's descripcion id, then the rows of the first match's report, which are
 * handed to fragment.fillDetails. On gaining focus it opens the drop-down when the adapter has
 * entries.
 */
package unnamed;

import android.view.View;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import ar.com.beldatec.pesar.R;
import ar.com.beldatec.pesar.infrastructure.AppDatabase;
import ar.com.beldatec.pesar.infrastructure.entities.DescripcionCampo;
import ar.com.beldatec.pesar.infrastructure.entities.ReporteDetalle;
import ar.com.beldatec.pesar.ui.pesaje.PesajeFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * on focus loss, validates a required field. For the campo of id 1 it also fills the form from a
 * stored report matching the typed text
 */
public final class FocusValidationListener implements View.OnFocusChangeListener {
    public final PesajeFragment fragment;
    public final boolean required;
    public final MaterialAutoCompleteTextView view;
    public final long idCampo;
    public final DescripcionCampo descripcion;

    public FocusValidationListener(PesajeFragment fragment, boolean required, MaterialAutoCompleteTextView view, long idCampo, DescripcionCampo descripcion) {
        this.fragment = fragment;
        this.required = required;
        this.view = view;
        this.idCampo = idCampo;
        this.descripcion = descripcion;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (this.required) {
                // Setting null clears an error left by an earlier empty pass, so typing a value
                // and leaving the field removes the message.
                view.setError(view.getText().toString().isEmpty() ? fragment.getString(R.string.pesaje_campo_obligatorio) : null);
            }
            // Only campo 1 triggers the lookup; other fields with this listener stop after the
            // required check.
            if (this.idCampo == 1) {
                String text = view.getText().toString();
                long idDescripcionCampo = this.descripcion.idDescripcionCampo;
                PesajeViewModel viewModel = fragment.viewModel;
                // getClass() only forces an early NullPointerException when viewModel is null; the
                // same holds for each dao and for the second viewModel below.
                viewModel.getClass();
                List<ReporteDetalle> queryResult;
                try {
                    ReporteDetalleDao dao = viewModel.dao;
                    dao.getClass();
                    // submit(...).get() blocks the calling thread until the executor has run the
                    // query, so the result is complete before it is checked.
                    queryResult = AppDatabase.databaseWriteExecutor.submit(() -> dao.findByValor(text, idDescripcionCampo)).get();
                } catch (ExecutionException | InterruptedException e) {
                    // A failed or interrupted query counts as no match, so the form is left
                    // unfilled.
                    queryResult = new ArrayList<>();
                }
                if (queryResult != null && !queryResult.isEmpty()) {
                    // Only the first matching row is used; its idReporte selects the report whose
                    // rows fill the form.
                    ReporteDetalle detalle = queryResult.stream().findFirst().get();
                    PesajeViewModel detailsViewModel = fragment.viewModel;
                    long idReporte = detalle.idReporte;
                    detailsViewModel.getClass();
                    List details;
                    try {
                        ReporteDetalleDao dao = detailsViewModel.dao;
                        dao.getClass();
                        details = AppDatabase.databaseWriteExecutor.submit(() -> dao.getByReporte(idReporte)).get();
                    } catch (ExecutionException | InterruptedException e) {
                        // Unlike the first lookup, a failure here still reaches fillDetails, with
                        // an empty list.
                        details = new ArrayList<>();
                    }
                    fragment.fillDetails(details);
                }
            }
        } else if (view.getAdapter() != null && view.getAdapter().getCount() > 0) {
            // post defers showDropDown to a later pass of the view's message queue instead of
            // running it inside the focus callback.
            view.post(view::showDropDown);
        }
    }
}
