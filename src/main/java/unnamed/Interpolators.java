package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public abstract class Interpolators {
    public static final DecelerateInterpolator decelerateInterpolator;
    public static final EasingInterpolator easeInInterpolator;
    public static final EasingInterpolator easeOutInterpolator;
    public static final EasingInterpolator fastOutSlowInInterpolator;
    public static final LinearInterpolator linearInterpolator;

    static {
        linearInterpolator = new LinearInterpolator();
        easeInInterpolator = new EasingInterpolator(1);
        easeOutInterpolator = new EasingInterpolator(0);
        fastOutSlowInInterpolator = new EasingInterpolator(EasingInterpolator.e);
        decelerateInterpolator = new DecelerateInterpolator();
    }

    public static float lerp(float startValue, float endValue, float fraction) {
        // The fraction is not clamped. For example, lerp(10, 20, 1.5) gives 25.
        return (endValue - startValue) * fraction + startValue;
    }

    /** Interpolates between {@code startValue} and {@code endValue} while {@code fraction} moves from {@code startFraction} to {@code endFraction}, clamped outside. */
    public static float lerpInRange(float startValue, float endValue, float startFraction, float endFraction, float fraction) {
        // Both bounds are checked first, so the division below never runs with endFraction equal to startFraction.
        if (fraction <= startFraction) {
            return startValue;
        }
        if (fraction >= endFraction) {
            return endValue;
        }
        return lerp(startValue, endValue, (fraction - startFraction) / (endFraction - startFraction));
    }

    public static int lerpInt(int startValue, int endValue, float fraction) {
        // Only the offset is rounded, half up. For example, lerpInt(0, 3, 0.5) gives 2.
        return Math.round(fraction * ((float) (endValue - startValue))) + startValue;
    }
}
