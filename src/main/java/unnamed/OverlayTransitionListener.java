/*
 * Keeps an overlay view in a scene root's overlay while a transition and its animator run, and
 * removes it when either finishes. Animator callbacks add or remove the view as the animation
 * starts in reverse, pauses or resumes, while transition callbacks do the last cleanup and detach
 * the listener. The active flag records whether cleanup is still owed, so a transition end after
 * cleanup does not repeat it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

public final class OverlayTransitionListener extends AnimatorListenerAdapter implements TransitionCallbacks {
    public final OverlayTransition transition;
    /**
     * Starts true so the first transition end cleans up; cleanUp sets it false and a reverse start
     * sets it back to true.
     */
    public boolean active = true;
    public final ViewGroup sceneRoot;
    public final View overlayView;
    public final View tagView;

    public OverlayTransitionListener(OverlayTransition transition, ViewGroup sceneRoot, View overlayView, View tagView) {
        this.transition = transition;
        this.sceneRoot = sceneRoot;
        this.overlayView = overlayView;
        this.tagView = tagView;
    }

    /**
     * Clears the tag on the tag view that points at the overlay view, takes the view off the
     * overlay and marks cleanup as done.
     */
    public final void cleanUp() {
        this.tagView.setTag(R.id.overlay_view, null);
        this.sceneRoot.getOverlay().remove(this.overlayView);
        this.active = false;
    }

    @Override
    public final void onTransitionStart(TransitionBase transitionBase) {
    }

    @Override
    public final void onTransitionPause() {
    }

    @Override
    public final void onTransitionResume() {
    }

    @Override
    public final void onTransitionEnd(TransitionBase transitionBase) {
        if (this.active) {
            cleanUp();
        }
    }

    @Override
    public final void onTransitionFinished(TransitionBase transitionBase) {
        // Detaching here keeps this listener from being called by the finished transition again.
        transitionBase.removeListener(this);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        cleanUp();
    }

    @Override
    public final void onAnimationPause(Animator animator) {
        // Pause only takes the view off the overlay; the tag and active flag stay, so resume can
        // put the view back.
        this.sceneRoot.getOverlay().remove(this.overlayView);
    }

    @Override
    public final void onAnimationResume(Animator animator) {
        View view = this.overlayView;
        // A view with no parent was removed by pause and is re-added; if it already has a parent,
        // the transition is cancelled instead.
        if (view.getParent() == null) {
            this.sceneRoot.getOverlay().add(view);
        } else {
            this.transition.cancel();
        }
    }

    @Override
    public final void onAnimationStart(Animator animator, boolean isReverse) {
        // Setup happens only when playing in reverse, and a forward start leaves
        // things as they are.
        if (isReverse) {
            this.tagView.setTag(R.id.overlay_view, this.overlayView);
            this.sceneRoot.getOverlay().add(this.overlayView);
            this.active = true;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator, boolean isReverse) {
        // Ending a reverse run leaves the overlay in place; only a forward end cleans up.
        if (isReverse) {
            return;
        }
        cleanUp();
    }
}
