/*
 * Handles the licence codes dialog's buttons, choosing the action by kind: 1 empties the codes
 * field, and any other value pastes. A paste takes the clipboard's first item as text. It replaces
 * the current selection, or goes in at the cursor when nothing is selected.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import ar.com.beldatec.pesar.R;
import ar.com.beldatec.pesar.ui.licencia.LicenciaFragment;

/** Buttons of the licence codes dialog: 0 pastes the clipboard's text at the cursor, 1 clears the text. */
public final class DialogButtonListener implements View.OnClickListener {
    public final LicenciaFragment fragment;
    public final AlertDialog dialog;
    public final int kind;

    public DialogButtonListener(LicenciaFragment fragment, AlertDialog dialog, int kind) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        EditText editText = dialog.findViewById(R.id.editCodigos);
        if (kind == 1) {
            editText.setText("");
            return;
        }
        Context context = fragment.requireContext();
        ClipData clip = ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        // An empty clipboard leaves the text as it was.
        if (clip == null || clip.getItemCount() == 0) return;
        // The selection ends can come in either order and are -1 when there is none, so the lower
        // one becomes start and both are held at 0 or above; for example, start 7 and end 3
        // replace characters 3 to 7.
        int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
        int end = Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
        editText.getText().replace(start, end, clip.getItemAt(0).coerceToText(context));
    }
}
