/*
 * Holds the scale form's views as final fields, filled once through the constructor and never
 * reassigned, so the screen reads each input and the button straight from the fields without
 * looking them up again.
 */
package unnamed;

import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;

/** Views of the scale form (layout fragment_abm_balanza). */
public final class AbmBalanzaBinding {
    public final ConstraintLayout root;
    public final Button boton;
    public final MaterialCheckBox habilitadoCheck;
    public final AutoCompleteTextView formatoInput;
    public final TextInputEditText ipInput;
    public final TextInputEditText nombreInput;
    public final TextInputEditText puertoInput;

    /**
     * Takes every view ready-made and stores each one as given; nothing here checks for null, so a
     * missing view only shows up when that field is used.
     */
    public AbmBalanzaBinding(ConstraintLayout root, Button boton, MaterialCheckBox habilitadoCheck,
            AutoCompleteTextView formatoInput, TextInputEditText ipInput, TextInputEditText nombreInput,
            TextInputEditText puertoInput) {
        this.root = root;
        this.boton = boton;
        this.habilitadoCheck = habilitadoCheck;
        this.formatoInput = formatoInput;
        this.ipInput = ipInput;
        this.nombreInput = nombreInput;
        this.puertoInput = puertoInput;
    }
}
