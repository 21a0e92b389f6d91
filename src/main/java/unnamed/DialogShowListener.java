package unnamed;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import ar.com.beldatec.pesar.ui.licencia.LicenciaFragment;

/**
 * Runs when the licence codes dialog shows: the text field takes the focus. The dialog's buttons
 * keep what the builder gave them.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final EditDialogBinding binding;

    public DialogShowListener(LicenciaFragment fragment, AlertDialog dialog, EditDialogBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onShow(DialogInterface d) {
        binding.editText.requestFocus();
    }
}
