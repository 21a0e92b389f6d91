/*
 * Groups the root layout with the clear button, paste button and codes field of the licence codes
 * dialog, so they can be handed around as one object.
 */
package unnamed;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/** Views of dialog_codigos, the licence codes dialog. */
public final class EditDialogBinding {
    public final LinearLayout root;
    public final Button btnLimpiar;
    public final Button btnPegar;
    public final EditText editText;

    public EditDialogBinding(LinearLayout root, Button btnLimpiar, Button btnPegar, EditText editText) {
        this.root = root;
        this.btnLimpiar = btnLimpiar;
        this.btnPegar = btnPegar;
        this.editText = editText;
    }
}
