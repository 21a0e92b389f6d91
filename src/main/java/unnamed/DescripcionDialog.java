/*
 * Edits one description's name in a dialog. The text field starts with descripcionCampo's name.
 * Aceptar writes the text back into that same object and passes it to listener. Cancelar changes
 * nothing. title, listener and descripcionCampo must be set before the dialog is created, since
 * onCreateDialog reads all three.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import ar.com.beldatec.pesar.R;
import ar.com.beldatec.pesar.infrastructure.entities.DescripcionCampo;

import com.google.android.material.textfield.TextInputEditText;

import java.util.function.Consumer;

/** Adds or edits a description's name; Aceptar hands the description to the listener. */
public class DescripcionDialog extends DialogFragment {
    public String title;
    public Consumer<DescripcionCampo> listener;
    public DescripcionCampo descripcionCampo;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // No parent is given, because the view is handed to the AlertDialog, which places it
        // itself.
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_descripcion_campo, null);
        TextInputEditText nombre = view.findViewById(R.id.txtDescripcionNombre);
        nombre.setText(descripcionCampo.nombre);
        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setView(view)
                .setPositiveButton(R.string.btn_aceptar, (d, which) -> {
                    // The object is changed in place, so whoever holds it sees the new name as
                    // well.
                    descripcionCampo.nombre = nombre.getText().toString();
                    listener.accept(descripcionCampo);
                })
                .setNegativeButton(R.string.btn_cancelar, null)
                .create();
    }
}
