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

    public static float lerp(float f, float f2, float f3) {
        // The fraction is not clamped. For example, lerp(10, 20, 1.5) gives 25.
        return (f2 - f) * f3 + f;
    }

    /** Interpolates between {@code f} and {@code f2} while {@code f5} moves from {@code f3} to {@code f4}, clamped outside. */
    public static float lerpInRange(float f, float f2, float f3, float f4, float f5) {
        // Both bounds are checked first, so the division below never runs with f4 equal to f3.
        if (f5 <= f3) {
            return f;
        }
        if (f5 >= f4) {
            return f2;
        }
        return lerp(f, f2, (f5 - f3) / (f4 - f3));
    }

    public static int lerpInt(int i, int i2, float f) {
        // Only the offset is rounded, half up. For example, lerpInt(0, 3, 0.5) gives 2.
        return Math.round(f * ((float) (i2 - i))) + i;
    }
}
