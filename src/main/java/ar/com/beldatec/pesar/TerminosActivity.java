/*
 * Shows the service contract, read from an HTML asset, in a text view with an accept checkbox and
 * accept/cancel buttons. When the intent's "soloLectura" extra is true, the checkbox and accept
 * button are hidden and cancel is relabelled as close. The contract's text size changes in 2 sp
 * steps from the menu and also by pinch gestures, which dispatchTouchEvent feeds to a
 * ScaleGestureDetector. Every size change goes through setFontSize, which clamps it to 12–28 sp.
 */
package ar.com.beldatec.pesar;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import unnamed.CompositeHolder;
import unnamed.TerminosBackCallback;
import unnamed.PinchListener;
import unnamed.TerminosClickListener;

/**
 * Pantalla de términos y condiciones (contrato de servicios).
 * También es accesible en modo solo lectura desde el menú de la pantalla principal.
 */
public class TerminosActivity extends AppCompatActivity {
    public static final int REQUEST_CODE_DEFAULTS = 0;
    /**
     * textSize holds the current contract size in sp. Only setFontSize writes it, keeping it
     * within 12–28.
     */
    public CompositeHolder viewHolder; public boolean readOnly; public float textSize = 16f;
    /**
     * The detector is created in onCreate and then used by dispatchTouchEvent for every touch.
     */
    public ScaleGestureDetector scaleDetector;
    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_terminos, null, false);
        // missingId is updated before each lookup, so the final throw names the first absent view.
        // If cbAcepto is missing, for example, the message names cbAcepto.
        int missingId = R.id.btnAceptar;
        Button btnAceptar = ViewBindings.findChildViewById(root, R.id.btnAceptar);
        if (btnAceptar != null) {
            missingId = R.id.btnCancelar;
            Button btnCancelar = ViewBindings.findChildViewById(root, R.id.btnCancelar);
            if (btnCancelar != null) {
                missingId = R.id.cbAcepto;
                CheckBox cbAcepto = ViewBindings.findChildViewById(root, R.id.cbAcepto);
                if (cbAcepto != null) {
                    missingId = R.id.toolbar;
                    Toolbar toolbar = ViewBindings.findChildViewById(root, R.id.toolbar);
                    if (toolbar != null) {
                        missingId = R.id.tvContrato;
                        TextView tvContrato = ViewBindings.findChildViewById(root, R.id.tvContrato);
                        if (tvContrato != null) {
                            // This assumes the layout root is a LinearLayout.
                            LinearLayout layout = (LinearLayout) root;
                            viewHolder = new CompositeHolder(layout, btnAceptar, btnCancelar, cbAcepto, toolbar, tvContrato); setContentView(layout); setSupportActionBar(viewHolder.toolbar);
                            // The extra defaults to false, so a launch without it, such as the
                            // first-run redirect, shows the full accept flow.
                            readOnly = getIntent().getBooleanExtra("soloLectura", false);
                            if(readOnly) { viewHolder.cbAcepto.setVisibility(View.GONE); viewHolder.btnAceptar.setVisibility(View.GONE); viewHolder.btnCancelar.setText(R.string.btn_cerrar); }
                            viewHolder.btnAceptar.setOnClickListener(new TerminosClickListener(this, 0));
                            // Both buttons use the same listener class and differ only in the int
                            // argument, 0 for accept and 1 for cancel.
                            viewHolder.btnCancelar.setOnClickListener(new TerminosClickListener(this, 1));
                            // Registering with this activity as lifecycle owner ties the back
                            // callback to it, so the callback is dropped when the activity is
                            // destroyed.
                            getOnBackPressedDispatcher().addCallback(this, new TerminosBackCallback(this));
                            scaleDetector = new ScaleGestureDetector(this, new PinchListener(this));
                            // This applies the starting 16 sp through the same clamp used by the
                            // menu and pinch paths.
                            setFontSize(16f);
                            StringBuilder sb=new StringBuilder();
                            // readLine strips line endings, so each newline is added back. Text is
                            // set only after the whole file is read, so a failed read never shows
                            // partial content. On IOException the text stays empty and only a log
                            // entry and a toast report it.
                            try(BufferedReader r=new BufferedReader(new InputStreamReader(getAssets().open("contrato_servicios_beldatec.html"), StandardCharsets.UTF_8))) { String line; while((line=r.readLine())!=null) sb.append(line).append('\n'); viewHolder.tvContrato.setText(Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY)); } catch(IOException e) { Log.e("TerminosActivity", "No se pudo mostrar el contrato", e); Toast.makeText(this, R.string.error_terminos_carga, Toast.LENGTH_LONG).show(); }
                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
    @Override public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_terminos, menu);
        return true;
    }

    // Mientras dura un gesto de pellizco, el evento no llega a las vistas
    @Override public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event goes to the detector first, including those outside a gesture, so it can
        // notice when a pinch starts.
        scaleDetector.onTouchEvent(ev);
        if(scaleDetector.isInProgress()) return true;
        return super.dispatchTouchEvent(ev);
    }

    @Override public final boolean onOptionsItemSelected(MenuItem item) {
        // At 28 sp a further increase asks for 30 sp, which setFontSize clamps back to 28.
        if(item.getItemId() == R.id.action_text_increase) { setFontSize(textSize + 2f); return true; }
        if(item.getItemId() == R.id.action_text_decrease) { setFontSize(textSize - 2f); return true; }
        return super.onOptionsItemSelected(item);
    }

    public final void setFontSize(float size) {
        // For example, 13 sp decreased by 2 gives 11, which the clamp raises to 12.
        textSize = Math.max(12f, Math.min(28f, size));
        // Using SP units makes the size follow the user's system font scale.
        viewHolder.tvContrato.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, textSize);
    }
}
