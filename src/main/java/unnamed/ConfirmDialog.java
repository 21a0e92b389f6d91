/*
 * A DialogFragment whose fields the caller sets before show(); onCreateDialog builds an
 * AlertDialog from dialog_confirmar and keeps it in dialog so the Aceptar handler can dismiss it.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import ar.com.beldatec.pesar.R;
import ar.com.beldatec.pesar.infrastructure.entities.DescripcionCampo;

import java.util.function.Consumer;

/** Asks before deleting: Cancelar closes it (ClickHandler 2), Aceptar hands the description to onConfirm. */
public class ConfirmDialog extends DialogFragment {
    public String message;
    public Consumer<DescripcionCampo> onConfirm;
    public DescripcionCampo descripcion;
    public Dialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_confirmar, null);
        ((TextView) view.findViewById(R.id.tvConfirmarMensaje)).setText(message);
        view.findViewById(R.id.btnConfirmarCancelar).setOnClickListener(new ClickHandler(2, this));
        // Aceptar calls onConfirm first and dismisses afterwards; onConfirm is not null-checked,
        // so it must be set before the dialog appears, and if it throws the dialog stays open.
        view.findViewById(R.id.btnConfirmarAceptar).setOnClickListener(v -> {
            onConfirm.accept(descripcion);
            dialog.dismiss();
        });
        dialog = new AlertDialog.Builder(requireContext()).setView(view).create();
        return dialog;
    }
}
