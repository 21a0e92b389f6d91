/*
 * Smooth scroller that snaps a recycler view. When the target view is found, it asks owner for the
 * snap distance and then builds a decelerating scroll of that length.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

public final class RecyclerSmoothScroller extends BaseSmoothScroller {
    public final SnapController owner;

    public RecyclerSmoothScroller(final SnapController owner, final Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public final float calculateSpeedPerPixel(final DisplayMetrics displayMetrics) {
        // For example, at 480 dpi this is 100 / 480, or about 0.208 ms per pixel.
        return 100.0f / displayMetrics.densityDpi;
    }

    @Override
    public final int calculateTimeForScrolling(final int n) {
        // The linear time is capped at 100 ms, so long distances do not slow the snap.
        return Math.min(100, super.calculateTimeForScrolling(n));
    }

    @Override
    public final void onTargetFound(final View view, final ScrollAction action) {
        final SnapController owner = this.owner;
        final int[] distances = owner.distanceToSnap(owner.recyclerView.getLayoutManager(), view);
        final int dx = distances[0];
        final int dy = distances[1];
        // Deceleration time derived from the linear scrolling time.
        final int duration = (int) Math.ceil(this.calculateTimeForScrolling(Math.max(Math.abs(dx), Math.abs(dy))) / 0.3356);
        // A zero duration leaves the action unchanged, so no scroll is issued.
        if (duration > 0) {
            action.dx = dx;
            action.dy = dy;
            action.duration = duration;
            action.interpolator = decelerateInterpolator;
            action.changed = true;
        }
    }
}
