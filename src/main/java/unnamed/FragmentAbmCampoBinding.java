/*
 * Holds the views of the campo add and edit form: the name field, three check boxes, the
 * descriptions list and two buttons. All of them are final and set once by the constructor.
 */
package unnamed;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;

/** Views of the ABM campo form. btnGuardar saves the campo, btnAgregar adds a description. */
public final class FragmentAbmCampoBinding {
    public final ConstraintLayout root;
    public final Button btnAgregar;
    public final Button btnGuardar;
    public final MaterialCheckBox chkHabilitado;
    public final MaterialCheckBox chkAutoBorrado;
    public final MaterialCheckBox chkObligatorio;
    /**
     * Shows the campo's descriptions; btnAgregar adds to it.
     */
    public final RecyclerView rvDescripciones;
    public final TextInputEditText txtNombreCampo;

    /**
     * Each argument is stored as given, with no null checks, so the caller must pass views that
     * exist in the inflated layout.
     */
    public FragmentAbmCampoBinding(ConstraintLayout root, Button btnAgregar, Button btnGuardar, MaterialCheckBox chkHabilitado,
            MaterialCheckBox chkAutoBorrado, MaterialCheckBox chkObligatorio, RecyclerView rvDescripciones,
            TextInputEditText txtNombreCampo) {
        this.root = root;
        this.btnAgregar = btnAgregar;
        this.btnGuardar = btnGuardar;
        this.chkHabilitado = chkHabilitado;
        this.chkAutoBorrado = chkAutoBorrado;
        this.chkObligatorio = chkObligatorio;
        this.rvDescripciones = rvDescripciones;
        this.txtNombreCampo = txtNombreCampo;
    }
}
