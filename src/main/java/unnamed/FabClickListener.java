package unnamed;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import ar.com.beldatec.pesar.R;

/** The main screen's floating button has no action of its own yet: it says so. */
public final class FabClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        Snackbar.make(view, R.string.fab_mensaje, Snackbar.LENGTH_LONG).setAnchorView(view).show();
    }
}
