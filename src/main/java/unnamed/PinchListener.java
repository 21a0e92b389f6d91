package unnamed;

import android.view.ScaleGestureDetector;

import ar.com.beldatec.pesar.TerminosActivity;

/** A pinch scales the contract text; setFontSize keeps it within its limits. */
public final class PinchListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final TerminosActivity activity;

    public PinchListener(TerminosActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        activity.setFontSize(activity.textSize * detector.getScaleFactor());
        return true;
    }
}
