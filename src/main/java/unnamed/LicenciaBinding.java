/*
 * Holds the licence screen's views as final references set once by the constructor, so
 * LicenciaClickListener can read the form and switch the request button through one object instead
 * of looking each view up.
 */
package unnamed;

import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

/** Views of fragment_licencia. */
public final class LicenciaBinding {
    public final ScrollView root;
    public final Button btnArchivo;
    /**
     * LicenciaClickListener disables this button when a request starts.
     */
    public final Button btnSolicitar;
    public final Button btnCompartir;
    public final Button btnImportar;
    public final Button btnPegarCodigos;
    /**
     * The trimmed text of these three inputs goes into the activation request that
     * LicenciaClickListener.solicitud builds.
     */
    public final TextInputEditText inputEstacion;
    public final TextInputEditText inputRazonSocial;
    public final TextInputEditText inputSos;
    public final TextView textMensajeEstado;
    public final TextView textVersion;
    public final TextView textEstado;
    public final TextView textLicencias;
    public final TextView textLicenciatario;

    /**
     * Several parameters share a type (five Buttons, three inputs, five TextViews), so arguments
     * passed out of order still compile but bind the wrong view; keep the call's order matching
     * the fields.
     */
    public LicenciaBinding(ScrollView root, Button btnArchivo, Button btnSolicitar, Button btnCompartir,
            Button btnImportar, Button btnPegarCodigos, TextInputEditText inputEstacion,
            TextInputEditText inputRazonSocial, TextInputEditText inputSos, TextView textMensajeEstado,
            TextView textVersion, TextView textEstado, TextView textLicencias, TextView textLicenciatario) {
        this.root = root;
        this.btnArchivo = btnArchivo;
        this.btnSolicitar = btnSolicitar;
        this.btnCompartir = btnCompartir;
        this.btnImportar = btnImportar;
        this.btnPegarCodigos = btnPegarCodigos;
        this.inputEstacion = inputEstacion;
        this.inputRazonSocial = inputRazonSocial;
        this.inputSos = inputSos;
        this.textMensajeEstado = textMensajeEstado;
        this.textVersion = textVersion;
        this.textEstado = textEstado;
        this.textLicencias = textLicencias;
        this.textLicenciatario = textLicenciatario;
    }
}
