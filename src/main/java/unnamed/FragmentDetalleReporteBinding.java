/*
 * Holds the views of the report detail screen as final fields set once by the constructor.
 * DetalleReporteObserver writes the ticket, date, weight, scale and campo texts into them.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of the report detail (layout fragment_detalle_reporte): the ticket, the date, gross, tare
 * and net weights, the scale, the field values, and the print, download, share and Excel buttons.
 */
public final class FragmentDetalleReporteBinding {
    public final RelativeLayout root;
    public final TextView ticketView;
    /**
     * Layouts that group rows of the screen; the texts are written to the TextViews below, not to
     * these.
     */
    public final LinearLayout pesosLayout;
    public final LinearLayout balanzaLayout;
    public final LinearLayout botonesLayout;
    public final TextView fechaView;
    public final TextView brutoView;
    public final TextView taraView;
    public final TextView netoView;
    public final TextView balanzaView;
    /**
     * Receives one "name: value" line per field left after the fixed ones.
     */
    public final TextView camposView;
    /**
     * The four action buttons get their click handlers from elsewhere; this class only holds them.
     */
    public final ImageButton printButton;
    public final ImageButton downloadButton;
    public final ImageButton shareButton;
    public final ImageButton excelButton;

    /**
     * Arguments come in the same order as the fields and are stored without checks.
     */
    public FragmentDetalleReporteBinding(RelativeLayout root, TextView ticketView, LinearLayout pesosLayout,
            LinearLayout balanzaLayout, LinearLayout botonesLayout, TextView fechaView, TextView brutoView,
            TextView taraView, TextView netoView, TextView balanzaView, TextView camposView,
            ImageButton printButton, ImageButton downloadButton, ImageButton shareButton,
            ImageButton excelButton) {
        this.root = root;
        this.ticketView = ticketView;
        this.pesosLayout = pesosLayout;
        this.balanzaLayout = balanzaLayout;
        this.botonesLayout = botonesLayout;
        this.fechaView = fechaView;
        this.brutoView = brutoView;
        this.taraView = taraView;
        this.netoView = netoView;
        this.balanzaView = balanzaView;
        this.camposView = camposView;
        this.printButton = printButton;
        this.downloadButton = downloadButton;
        this.shareButton = shareButton;
        this.excelButton = excelButton;
    }
}
