package unnamed;

import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Views of fragment_pesaje. */
public final class PesajeBinding {
    public final ConstraintLayout root;
    public final Button btnGuardar;
    /** The scale dropdown and its box. */
    public final AutoCompleteTextView balanzaInput;
    public final TextInputLayout balanzaLayout;
    /** Shown instead of the scale and the weight when there are no enabled scales. */
    public final TextView sinBalanzasView;
    /** The weight part: stability icon, raw value, weight line and gross/tare line. */
    public final LinearLayout pesajeLayout;
    public final ImageView estadoIcon;
    public final TextInputEditText valorText;
    public final TextView pesoText;
    public final TextView detalleText;
    /** The fields' title, the text shown when there are none, and where their inputs go. */
    public final TextView camposLayout;
    public final TextView sinCamposView;
    public final LinearLayout camposContainer;

    public PesajeBinding(ConstraintLayout root, Button btnGuardar, AutoCompleteTextView balanzaInput,
                         ImageView estadoIcon, TextView sinBalanzasView, TextView detalleText,
                         LinearLayout camposContainer, TextInputLayout balanzaLayout, TextView pesoText,
                         TextView camposLayout, TextView sinCamposView, TextInputEditText valorText,
                         LinearLayout pesajeLayout) {
        this.root = root;
        this.btnGuardar = btnGuardar;
        this.balanzaInput = balanzaInput;
        this.estadoIcon = estadoIcon;
        this.sinBalanzasView = sinBalanzasView;
        this.detalleText = detalleText;
        this.camposContainer = camposContainer;
        this.balanzaLayout = balanzaLayout;
        this.pesoText = pesoText;
        this.camposLayout = camposLayout;
        this.sinCamposView = sinCamposView;
        this.valorText = valorText;
        this.pesajeLayout = pesajeLayout;
    }
}
