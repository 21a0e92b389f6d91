package unnamed;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/** Views of activity_terminos: root, btnAceptar, btnCancelar, cbAcepto, toolbar, tvContrato. */
public final class CompositeHolder {
    public final LinearLayout first;
    public final Button second;
    public final Button third;
    public final CheckBox fourth;
    public final Toolbar fifth;
    public final TextView sixth;

    public CompositeHolder(LinearLayout first, Button second, Button third, CheckBox fourth, Toolbar fifth, TextView sixth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }
}
