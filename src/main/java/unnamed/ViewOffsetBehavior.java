package unnamed;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Behavior that lays out its view and keeps a vertical offset applied to it.
 */
public abstract class ViewOffsetBehavior extends CoordinatorBehavior {

    public ViewOffsetHelper offsetHelper;

    /**
     * Offset to apply at the next layout; zero means none, so zero itself cannot be queued.
     */
    public int pendingOffset = 0;

    public ViewOffsetBehavior() {
        super();
    }

    /**
     * The int argument is ignored.
     */
    public ViewOffsetBehavior(final int unused) {
        super();
    }

    @Override
    public boolean onLayoutChild(final CoordinatorLayout parent, final View child, final int layoutDirection) {
        // First let lay the child out
        layoutChild(parent, child, layoutDirection);

        // The helper is bound lazily to the first child laid out and kept afterwards.
        if (offsetHelper == null) {
            final ViewOffsetHelper helper = new ViewOffsetHelper();
            helper.view = child;
            offsetHelper = helper;
        }
        // Remember where the view was laid out, then re-apply the offset
        final View view = offsetHelper.view;
        offsetHelper.layoutTop = view.getTop();
        offsetHelper.layoutLeft = view.getLeft();
        offsetHelper.applyOffsets();

        if (pendingOffset != 0) {
            // The pending offset is applied once, then cleared.
            if (offsetHelper.offsetTop != pendingOffset) {
                offsetHelper.offsetTop = pendingOffset;
                offsetHelper.applyOffsets();
            }
            pendingOffset = 0;
        }

        return true;
    }

    public void layoutChild(final CoordinatorLayout parent, final View child, final int layoutDirection) {
        // Let the parent lay it out by default
        parent.onLayoutChild(child, layoutDirection);
    }

    /**
     * Get the current vertical offset of the view.
     */
    public final int getOffset() {
        // Reports 0 until the first layout creates the helper.
        return offsetHelper != null ? offsetHelper.offsetTop : 0;
    }
}
