package unnamed;

import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of fragment_abm_plu: the field dropdown, the save button and the box of value inputs. */
public final class FragmentAbmPluBinding {
    public final ConstraintLayout root;
    public final AutoCompleteTextView campoDropdown;
    public final Button btnGuardar;
    public final LinearLayout layoutDescripciones;

    public FragmentAbmPluBinding(ConstraintLayout root, AutoCompleteTextView campoDropdown, Button btnGuardar, LinearLayout layoutDescripciones) {
        this.root = root;
        this.campoDropdown = campoDropdown;
        this.btnGuardar = btnGuardar;
        this.layoutDescripciones = layoutDescripciones;
    }
}
