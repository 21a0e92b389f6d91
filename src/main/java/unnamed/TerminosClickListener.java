package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import ar.com.beldatec.pesar.MainActivity;
import ar.com.beldatec.pesar.R;
import ar.com.beldatec.pesar.TerminosActivity;

/**
 * Kind 0 accepts the terms (the box must be ticked), kind 1 closes the read-only view or leaves
 * without accepting.
 */
public final class TerminosClickListener implements View.OnClickListener {
    /** MainActivity opens the terms while the accepted version is below this one. */
    public static final int VERSION_TERMINOS = 1;
    public final TerminosActivity activity;
    public final int kind;

    public TerminosClickListener(TerminosActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            if (!activity.viewHolder.cbAcepto.isChecked()) {
                Toast.makeText(activity, R.string.terminos_no_aceptados, Toast.LENGTH_SHORT).show();
                return;
            }
            activity.getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit()
                    .putInt("terminosVersionAceptada", VERSION_TERMINOS).apply();
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        } else if (activity.readOnly) {
            activity.finish();
        } else {
            activity.finishAffinity();
        }
    }
}
