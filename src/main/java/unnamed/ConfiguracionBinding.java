/*
 * Holds the Configuración screen's views as final fields set once by the constructor;
 * ConfigClickListener gives each button its action by a kind number, and the button names do not
 * describe those actions.
 */
package unnamed;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of fragment_configuracion: the eight buttons, in the order of their ids, and the label of
 * the template in use.
 */
public final class ConfiguracionBinding {
    public final ConstraintLayout root;
    public final Button defineTemplateButton;
    public final Button downloadFormButton;
    public final Button downloadFormPdfButton;
    public final Button downloadMedicionAnimalesButton;
    public final Button downloadMedicionesButton;
    public final Button importAnimalesButton;
    public final Button importBalanzasButton;
    public final Button templateOptionsButton;
    public final TextView templateLabel;

    /**
     * Parameters follow the field order, which is not the order of ConfigClickListener's kinds:
     * templateOptionsButton, the last button parameter, is kind 1 (database import), and
     * downloadFormButton, the second, is kind 4.
     */
    public ConfiguracionBinding(ConstraintLayout root, Button defineTemplateButton, Button downloadFormButton,
            Button downloadFormPdfButton, Button downloadMedicionAnimalesButton, Button downloadMedicionesButton,
            Button importAnimalesButton, Button importBalanzasButton, Button templateOptionsButton, TextView templateLabel) {
        this.root = root;
        this.defineTemplateButton = defineTemplateButton;
        this.downloadFormButton = downloadFormButton;
        this.downloadFormPdfButton = downloadFormPdfButton;
        this.downloadMedicionAnimalesButton = downloadMedicionAnimalesButton;
        this.downloadMedicionesButton = downloadMedicionesButton;
        this.importAnimalesButton = importAnimalesButton;
        this.importBalanzasButton = importBalanzasButton;
        this.templateOptionsButton = templateOptionsButton;
        this.templateLabel = templateLabel;
    }
}
