/*
 * Holds the terms screen's views as final fields, set once in the constructor in the order of its
 * parameters, so a caller reads the accept checkbox and both buttons without looking them up
 * again.
 */
package unnamed;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/** Views of activity_terminos: root, btnAceptar, btnCancelar, cbAcepto, toolbar, tvContrato. */
public final class CompositeHolder {
    public final LinearLayout root;
    public final Button btnAceptar;
    public final Button btnCancelar;
    public final CheckBox cbAcepto;
    public final Toolbar toolbar;
    public final TextView tvContrato;

    public CompositeHolder(LinearLayout root, Button btnAceptar, Button btnCancelar, CheckBox cbAcepto, Toolbar toolbar, TextView tvContrato) {
        this.root = root;
        this.btnAceptar = btnAceptar;
        this.btnCancelar = btnCancelar;
        this.cbAcepto = cbAcepto;
        this.toolbar = toolbar;
        this.tvContrato = tvContrato;
    }
}
