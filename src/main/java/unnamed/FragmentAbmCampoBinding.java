package unnamed;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of the ABM campo form. btnCancelar saves the campo, btnAgregar adds a description;
 * chkActivo is Habilitado and chkModificable is AutoBorrado.
 */
public final class FragmentAbmCampoBinding {
    public final ConstraintLayout root;
    public final Button btnAgregar;
    public final Button btnCancelar;
    public final MaterialCheckBox chkActivo;
    public final MaterialCheckBox chkModificable;
    public final MaterialCheckBox chkObligatorio;
    public final RecyclerView rvDescripciones;
    public final TextInputEditText txtNombreCampo;

    public FragmentAbmCampoBinding(ConstraintLayout root, Button btnAgregar, Button btnCancelar, MaterialCheckBox chkActivo,
            MaterialCheckBox chkModificable, MaterialCheckBox chkObligatorio, RecyclerView rvDescripciones,
            TextInputEditText txtNombreCampo) {
        this.root = root;
        this.btnAgregar = btnAgregar;
        this.btnCancelar = btnCancelar;
        this.chkActivo = chkActivo;
        this.chkModificable = chkModificable;
        this.chkObligatorio = chkObligatorio;
        this.rvDescripciones = rvDescripciones;
        this.txtNombreCampo = txtNombreCampo;
    }
}
