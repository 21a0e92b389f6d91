/*
 * Handles a pick in the Pesaje scale dropdown by indexing balanzas with the picked position, so
 * that list must be in the same order as the dropdown's entries.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import ar.com.beldatec.pesar.infrastructure.entities.Balanza;
import ar.com.beldatec.pesar.ui.pesaje.PesajeFragment;

import java.util.List;

/** A scale chosen in the Pesaje dropdown: remembered in Prefs "idBalanza", selected and connected. */
public final class BalanzaClickListener implements AdapterView.OnItemClickListener {
    public final PesajeFragment fragment;
    public final List<Balanza> balanzas;

    public BalanzaClickListener(PesajeFragment fragment, List<Balanza> balanzas) {
        this.fragment = fragment;
        this.balanzas = balanzas;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Balanza balanza = balanzas.get(position);
        // The id is saved with apply(), which writes in the background, before the view model
        // takes the scale, so the choice is still there when the app starts again.
        fragment.requireContext().getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit().putLong("idBalanza", balanza.idBalanza).apply();
        fragment.viewModel.balanzaSeleccionada = balanza;
        fragment.viewModel.balanzaSelector.seleccionar(balanza);
    }
}
