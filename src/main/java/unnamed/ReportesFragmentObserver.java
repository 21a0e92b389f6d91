/*
 * One observer class serves several LiveData sources of the Reportes screen, and kind picks the
 * source. Kind 0 sets the value filter's hint, kind 1 replaces the adapter's rows, and kinds 2 and
 * 3 write a kept text back into its input.
 */
package unnamed;

import android.text.Editable;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import ar.com.beldatec.pesar.infrastructure.entities.DescripcionCampo;
import ar.com.beldatec.pesar.infrastructure.entities.ReporteConDetalle;
import ar.com.beldatec.pesar.ui.reporte.ReportesFragment;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * The Reportes screen's observers: 0 the principal descriptions (the value filter's hint), 1 the
 * found reports (the list, newest first), 2 and 3 the kept filter texts (back into their inputs).
 */
public final class ReportesFragmentObserver implements Observer<Object> {
    public final ReportesFragment fragment;
    /**
     * Values other than 0, 1 and 2 all behave like 3.
     */
    public final int kind;

    public ReportesFragmentObserver(ReportesFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        switch (kind) {
            case 0:
                List<DescripcionCampo> descripciones = (List<DescripcionCampo>) value;
                // A null or empty list leaves the current hint unchanged.
                if (descripciones != null && !descripciones.isEmpty()) {
                    fragment.binding.filterLayout.setHint(descripciones.get(0).nombre);
                }
                return;
            case 1:
                // The list is copied so the sort does not reorder the list the LiveData holds; a
                // null value shows an empty list.
                List<ReporteConDetalle> reportes = value == null ? new ArrayList<>() : new ArrayList<>((List<ReporteConDetalle>) value);
                // Descending fecha1: reports at 300 and 100 with a new one at 200 come out 300,
                // 200, 100.
                reportes.sort(Comparator.comparingLong((ReporteConDetalle r) -> r.reporte.fecha1).reversed());
                fragment.adapter.items = reportes;
                fragment.adapter.notifyDataSetChanged();
                return;
            case 2:
                setText(fragment.binding.descriptionFilterInput, (String) value);
                return;
            default:
                setText(fragment.binding.fieldFilterInput, (String) value);
        }
    }

    private static void setText(EditText input, String text) {
        Editable current = input.getText();
        // Text is set only when it differs, since setText fires the input's text watchers and
        // moves the cursor even for identical text; a null text against existing text still counts
        // as different.
        if (!Objects.equals(current == null ? null : current.toString(), text)) {
            input.setText(text);
        }
    }
}
