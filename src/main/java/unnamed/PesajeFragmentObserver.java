/*
 * Drives the weighing screen of PesajeFragment from LiveData values, with mode fixed per instance.
 * Mode 0 rebuilds one input per described field. Mode 1 forwards details. Mode 2 fills the scale
 * picker from a Balanza list and restores the saved choice. Any other mode shows a WeightReading.
 * It works directly on the fragment's viewModel, binding and descripcionInputs map. Mode 0 reads
 * field settings through campoRepo and, for each shown field, waits on databaseWriteExecutor for
 * its suggestion values, so onChanged blocks the calling thread until those reads finish.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.lifecycle.Observer;

import ar.com.beldatec.pesar.R;
import ar.com.beldatec.pesar.infrastructure.AppDatabase;
import ar.com.beldatec.pesar.infrastructure.entities.Balanza;
import ar.com.beldatec.pesar.infrastructure.entities.Campo;
import ar.com.beldatec.pesar.infrastructure.entities.DescripcionCampo;
import ar.com.beldatec.pesar.infrastructure.entities.DescripcionPlu;
import ar.com.beldatec.pesar.ui.pesaje.PesajeFragment;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ExecutionException;
import java.util.stream.Collectors;

public final class PesajeFragmentObserver implements Observer<Object>
{
    public final int mode;
    public final PesajeFragment fragment;

    public PesajeFragmentObserver( PesajeFragment fragment, int mode ) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged( Object arg ) {
        // Each mode casts arg to its own type, so an instance must observe a LiveData whose values
        // match its mode, or the cast throws ClassCastException.
        switch (mode) {
            case 0: {
                List<DescripcionCampo> campos = ( List<DescripcionCampo> ) arg;
                Collection<Campo> dbCampos;

                try {
                    // If loading the stored field settings fails or is interrupted, an empty list
                    // is used and then no description finds a matching Campo, so no inputs are
                    // built.
                    dbCampos = fragment.viewModel.campoRepo.getAll();
                } catch (final ExecutionException | InterruptedException e) {
                    dbCampos = new ArrayList<>();
                }

                ViewGroup container = fragment.binding.camposContainer;
                // Clearing first lets a new list replace the previous fields instead of adding to
                // them.
                container.removeAllViews();

                for(int k = 0; k < campos.size(); ++k) {
                    DescripcionCampo descripcion = campos.get(k);
                    // A description is matched to its Campo by idCampo, and the first match wins.
                    // A description with no match, or with a disabled Campo, gets no input.
                    Optional<Campo> campo = dbCampos.stream().filter(c -> c.idCampo == descripcion.idCampo).findFirst();
                    if (campo.isPresent() && campo.get().habilitado) {
                        boolean obligatorio = campo.get().obligatorio;
                        long idCampo = campo.get().idCampo;
                        TextInputLayout layout = new TextInputLayout(fragment.getContext(), null, R.style.Widget_Pesar_TextInputLayout);
                        // Required fields get an asterisk after the hint, e.g. a field named Peso
                        // shows as Peso*.
                        layout.setHint(obligatorio ? descripcion.nombre + "*" : descripcion.nombre);
                        layout.setPadding(0, 0, 0, 5);
                        MaterialAutoCompleteTextView input = new MaterialAutoCompleteTextView(fragment.getContext());
                        long idDescripcionCampo = descripcion.idDescripcionCampo;
                        List<DescripcionPlu> valores;

                        try {
                            DescripcionPluDao valorRepository = fragment.viewModel.valorRepository;
                            // get() waits until the executor has run the query. A failure or
                            // interruption gives an empty suggestion list.
                            valores = AppDatabase.databaseWriteExecutor.submit(() -> valorRepository.getByDescripcionCampo(idDescripcionCampo)).get();
                        } catch (final ExecutionException | InterruptedException e) {
                            valores = new ArrayList<>();
                        }

                        // A null result leaves the input without an adapter, so no suggestions
                        // drop down.
                        if (valores != null) {
                            List labels = valores.stream().map(v -> v.getDescripcion()).collect(Collectors.toList());
                            input.setAdapter(new ArrayAdapter<>(fragment.getContext(), android.R.layout.simple_dropdown_item_1line, labels));
                        }

                        input.setOnFocusChangeListener(new FocusValidationListener(fragment, obligatorio, input, idCampo, descripcion));
                        // Suggestions appear after one typed character.
                        input.setThreshold(1);
                        // Both branches leave the map holding this new view under the description
                        // id. Keys from earlier lists that are not rebuilt stay in the map.
                        if (fragment.descripcionInputs.containsKey(descripcion.idDescripcionCampo)) {
                            fragment.descripcionInputs.replace(descripcion.idDescripcionCampo, input);
                        } else {
                            fragment.descripcionInputs.put(descripcion.idDescripcionCampo, input);
                        }

                        layout.addView(input);
                        container.addView(layout);
                    }
                }

                // Called only after every input has been rebuilt and stored in descripcionInputs.
                fragment.fillDetails(fragment.viewModel.detalles.getValue());
                // Visibility follows the description list, not the number of inputs built: a
                // non-empty list whose fields are all disabled still shows the fields layout,
                // empty.
                fragment.binding.camposLayout.setVisibility(campos.isEmpty() ? View.GONE : View.VISIBLE);
                fragment.binding.sinCamposView.setVisibility(campos.isEmpty() ? View.VISIBLE : View.GONE);
                return;
            }

            case( 1 ):
                // Mode 1 passes the new details list to the fragment as it is.
                fragment.fillDetails( ( List ) arg );
                return;

            case( 2 ): {
                List<Balanza> balanzas = ( List<Balanza> ) arg;
                // A null or empty list shows the no-scales view and hides both the scale and
                // weighing layouts.
                if (balanzas != null && !balanzas.isEmpty()) {
                    fragment.binding.sinBalanzasView.setVisibility(View.GONE);
                    fragment.binding.balanzaLayout.setVisibility(View.VISIBLE);
                    fragment.binding.pesajeLayout.setVisibility(View.VISIBLE);
                    // Each entry reads as id - name, e.g. 3 - Principal.
                    ArrayAdapter adapter = new ArrayAdapter<>(fragment.getContext(), android.R.layout.simple_dropdown_item_1line,
                            balanzas.stream().map(b -> b.idBalanza + " - " + b.nombre).collect(Collectors.toList()));
                    fragment.binding.balanzaInput.setAdapter(adapter);
                    fragment.binding.balanzaInput.setOnItemClickListener(new BalanzaClickListener(fragment, balanzas));
                    if (!balanzas.isEmpty()) {
                        Context context = fragment.getContext();
                        long savedId;
                        // getContext returns null when the fragment is not attached; the saved id
                        // then falls back to 0.
                        if (context == null) {
                            savedId = 0L;
                        } else {
                            savedId = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getLong("idBalanza", 0L);
                        }

                        // 0 means no saved choice, so the first scale is used. A saved 5 selects
                        // scale 5 if it is in the list.
                        long idBalanza = savedId == 0L ? balanzas.get(0).idBalanza : savedId;
                        Optional<Balanza> selected = balanzas.stream().filter(b -> b.idBalanza == idBalanza).findFirst();
                        // A saved id that is no longer in the list shows - and leaves the view
                        // model's selection unchanged.
                        if (!selected.isPresent()) {
                            fragment.binding.balanzaInput.setText("-");
                        } else {
                            Balanza balanza = selected.get();
                            String text = balanza.idBalanza + " - " + balanza.nombre;
                            // The false argument sets the text without filtering the dropdown.
                            fragment.binding.balanzaInput.setText(text, false);
                            PesajeViewModel viewModel = fragment.viewModel;
                            // Stores the chosen scale and calls balanzaListener directly, because
                            // setText does not fire the item click listener.
                            viewModel.balanzaSeleccionada = balanza;
                            viewModel.balanzaListener.onChanged(balanza);
                        }
                    }
                } else {
                    fragment.binding.sinBalanzasView.setVisibility(View.VISIBLE);
                    fragment.binding.balanzaLayout.setVisibility(View.GONE);
                    fragment.binding.pesajeLayout.setVisibility(View.GONE);
                }

                return;
            }

            default: {
                WeightReading state = ( WeightReading ) arg;
                // Without a reading the display resets: the value shows -, the icon shows stable,
                // pesoText shows the no-reading string, and the detail line is hidden.
                if (state.hasReading) {
                    // valorText gets the weight through String.valueOf, unlike the texts below,
                    // which use the decimal format.
                    fragment.binding.valorText.setText(String.valueOf(state.weight));
                    fragment.binding.estadoIcon.setImageResource(state.stable ? R.drawable.ic_peso_estable : R.drawable.ic_peso_moviendo);
                    // #.### keeps up to three decimals and drops trailing zeros, e.g. 12.5 stays
                    // 12.5 and 12.34567 becomes 12.346.
                    NumberFormat df = new DecimalFormat("#.###");
                    String formatted = df.format(state.weight);

                    String term;
                    // A detailed reading shows the net weight and a gross/tare line. The tare term
                    // is empty unless the tare was entered by hand.
                    if (state.detailed) {
                        fragment.binding.pesoText.setText( fragment.getString( R.string.pesaje_neto_formato, formatted ) );

                        if ( state.manualTare ) {
                            term = fragment.getString( R.string.pesaje_tara_manual );
                        }
                        else {
                            term = "";
                        }

                        fragment.binding.detalleText.setText( fragment.getString( R.string.pesaje_detalle_formato,
                                                                df.format( state.gross ),
                                                                df.format( state.tare ),
                                                                term ) );

                        fragment.binding.detalleText.setVisibility(View.VISIBLE);
                    } else {
                        // A simple reading shows the weight with a kg suffix, e.g. 12.5 kg, and
                        // hides the detail line.
                        fragment.binding.pesoText.setText(formatted + " kg");
                        fragment.binding.detalleText.setVisibility(View.GONE);
                    }
                } else {
                    fragment.binding.valorText.setText("-");
                    fragment.binding.estadoIcon.setImageResource(R.drawable.ic_peso_estable);
                    fragment.binding.pesoText.setText(R.string.pesaje_sin_lectura);
                    fragment.binding.detalleText.setVisibility(View.GONE);
                }
                return;
            }
        }
    }
}
