/*
 * Handles two buttons of the campo edit screen: kind 0 opens a dialog for adding a description,
 * and any other kind validates the form and saves the campo with its descriptions. Saving copies
 * the form fields into the view model's campo and requires a name and at least one description. It
 * writes the campo first so its id is known, then writes each description and navigates back.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.navigation.fragment.NavHostFragment;

import ar.com.beldatec.pesar.R;
import ar.com.beldatec.pesar.infrastructure.AppDatabase;
import ar.com.beldatec.pesar.infrastructure.entities.Campo;
import ar.com.beldatec.pesar.infrastructure.entities.DescripcionCampo;
import ar.com.beldatec.pesar.ui.abmcampo.ABMCampoFragment;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

public final class SaveCampoClickListener implements View.OnClickListener {
    public final int kind;
    public final ABMCampoFragment fragment;

    public SaveCampoClickListener(ABMCampoFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                DescripcionCampo descripcionCampo = new DescripcionCampo();
                // The first description added to an empty list becomes the principal one; the list
                // must be non-null here or isEmpty throws.
                descripcionCampo.esPrincipal = fragment.viewModel.descripciones.getValue().isEmpty();
                descripcionCampo.habilitado = true;
                String title = fragment.getString(R.string.campo_nueva_descripcion);
                // The dialog reports its result through a CampoCallback of kind 0 bound to this
                // fragment.
                CampoCallback callback = new CampoCallback(fragment, 0);
                DescripcionDialog dialog = new DescripcionDialog();
                dialog.title = title;
                dialog.listener = callback;
                dialog.descripcionCampo = descripcionCampo;
                dialog.show(fragment.getActivity().getSupportFragmentManager(), "dialog");
                return;
            default:
                Campo campo = fragment.viewModel.campo.getValue();
                campo.nombre = fragment.binding.txtNombreCampo.getText().toString();
                campo.habilitado = fragment.binding.chkHabilitado.isChecked();
                campo.autoBorrado = fragment.binding.chkAutoBorrado.isChecked();
                campo.obligatorio = fragment.binding.chkObligatorio.isChecked();
                List<DescripcionCampo> list = fragment.viewModel.descripciones.getValue();
                // A missing name marks the field and shows a toast; a name with no descriptions
                // shows a different toast. Neither case saves or navigates.
                if (campo.nombre != null && !campo.nombre.isEmpty()) {
                    if (list != null && !list.isEmpty()) {
                        try {
                            // Id 0 marks an unsaved campo. insertCampo returns its new id, which
                            // is stored before the loop so new descriptions link to it; an
                            // existing campo is updated on the write executor without waiting.
                            if (campo.idCampo == 0) {
                                campo.idCampo = fragment.viewModel.insertCampo(campo);
                            } else {
                                AppDatabase.databaseWriteExecutor.execute(() -> fragment.viewModel.campoRepository.update(campo));
                            }
                            for (int index = 0; index < list.size(); index++) {
                                DescripcionCampo descripcion = list.get(index);
                                // Same rule for descriptions: id 0 means insert with the campo's
                                // id, otherwise update in the background.
                                if (descripcion.idDescripcionCampo == 0) {
                                    descripcion.idCampo = campo.idCampo;
                                    fragment.viewModel.insertDescripcion(descripcion);
                                } else {
                                    AppDatabase.databaseWriteExecutor.execute(() -> fragment.viewModel.descripcionRepository.update(descripcion));
                                }
                            }
                        } catch (InterruptedException | ExecutionException e) {
                            // A failed insert is logged and reported, but navigation below still
                            // runs, so the screen closes even when saving failed.
                            String message = e.getMessage();
                            Objects.requireNonNull(message);
                            Log.e("Error", message);
                            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.error_guardar), Toast.LENGTH_SHORT).show();
                        }
                        NavHostFragment.findNavController(fragment).navigateUp();
                        return;
                    }
                    Toast.makeText(fragment.getActivity(), fragment.getString(R.string.campo_error_sin_descripciones), Toast.LENGTH_SHORT).show();
                    return;
                }
                fragment.binding.txtNombreCampo.setError(fragment.getString(R.string.campo_error_nombre));
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.campo_error_nombre), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
