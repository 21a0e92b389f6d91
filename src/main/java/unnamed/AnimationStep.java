/*
 * Holds one animation step's id, duration, interpolator and raw progress, and reports the progress
 * either as stored or reshaped by the interpolator.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.Interpolator;

abstract public class AnimationStep {
    public float progress;
    public final int id;
    public final Interpolator interpolator;
    public final long duration;

    public AnimationStep(int id, Interpolator interpolator, long duration) {
        this.id = id;
        this.interpolator = interpolator;
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * A null interpolator returns the raw progress unchanged; otherwise the stored progress is
     * passed through the interpolator on each call and nothing is cached.
     */
    public float getInterpolatedProgress() {
        TimeInterpolator interpolator = this.interpolator;
        return interpolator != null ? interpolator.getInterpolation(progress) : progress;
    }

    public int getId() {
        return id;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
