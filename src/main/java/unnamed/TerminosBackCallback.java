package unnamed;

import androidx.activity.OnBackPressedCallback;

import ar.com.beldatec.pesar.TerminosActivity;

/**
 * Back on the terms screen does what its cancel button does: it closes a read-only view and
 * otherwise leaves without accepting.
 */
public final class TerminosBackCallback extends OnBackPressedCallback {
    public final TerminosActivity activity;

    public TerminosBackCallback(final TerminosActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        new TerminosClickListener(activity, 1).onClick(null);
    }
}
