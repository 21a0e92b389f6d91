package unnamed;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import ar.com.beldatec.pesar.ui.licencia.LicenciaFragment;

/**
 * Runs when the licence codes dialog shows: its neutral button (created without a listener, which
 * would only close it) closes it and scans a QR code instead, and the text field takes the focus.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final LicenciaFragment fragment;
    public final AlertDialog dialog;
    public final EditDialogBinding binding;

    public DialogShowListener(LicenciaFragment fragment, AlertDialog dialog, EditDialogBinding binding) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.binding = binding;
    }

    @Override
    public void onShow(DialogInterface d) {
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(v -> {
            dialog.dismiss();
            new LicenciaClickListener(fragment, 3).onClick(v);
        });
        binding.editText.requestFocus();
    }
}
