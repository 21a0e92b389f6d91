/*
 * A one-shot pre-draw callback: just before the anchor view is next drawn, it re-sends the
 * expanded flag of a FloatingActionButton target to an ExpandableBehavior, if the behavior is
 * still in the state captured at construction.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

public final class ExpandableBehaviorPreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
    public final ExpandableBehavior behavior;
    public final View anchorView;
    public final int expandState;
    public final ExpandableComponent target;

    public ExpandableBehaviorPreDrawListener( ExpandableBehavior behavior, View anchorView, int expandState, ExpandableComponent target ) {
        this.behavior = behavior;
        this.anchorView = anchorView;
        this.expandState = expandState;
        this.target = target;
    }

    @Override
    public final boolean onPreDraw() {
        View view = anchorView;
        ViewTreeObserver observer = view.getViewTreeObserver();
        // Unregistering first makes the callback run once per registration.
        observer.removeOnPreDrawListener( this );
        ExpandableBehavior currentBehavior = behavior;
        // If the behavior has changed state since the listener was posted, nothing is applied.
        if ( currentBehavior.currentState == expandState ) {
            FloatingActionButton button = ( FloatingActionButton ) target;
            boolean expanded = button.expandableWidgetHelper.expanded;
            currentBehavior.onExpandedStateChange( (View) target, view, expanded, false );
        }

        // Returning false cancels the current drawing pass, as the OnPreDrawListener contract
        // defines.
        return false;
    }
}
