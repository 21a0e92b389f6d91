/*
 * Drives the app bar's background color during a lift animation. Each animation frame reads the
 * animated fraction and blends the default colors of fromColor and toColor through ColorBlend. It
 * then repaints the shared ShapedBackground with that blend. When the bar's status-bar foreground
 * started at targetColor, the foreground is tinted to the same blend, so both surfaces change
 * together. All state is fixed at construction; only the animator's value changes between calls.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

public final class AppBarColorAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final ColorStateList fromColor;
    public final ColorStateList toColor;
    public final ShapedBackground background;
    public final AppBarLayout appBar;
    public final Integer targetColor;

    public AppBarColorAnimator(AppBarLayout appBarLayout, ColorStateList fromColor, ColorStateList toColor, ShapedBackground background, Integer targetColor) {
        this.appBar = appBarLayout;
        this.fromColor = fromColor;
        this.toColor = toColor;
        this.background = background;
        this.targetColor = targetColor;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        AppBarLayout appBarLayout = this.appBar;
        ArrayList listeners = appBarLayout.liftOnScrollListeners;
        // The animator must produce Float values, since the cast fails on any other boxed type;
        // the fraction is used as the blend weight.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        // Only the default colors take part, so per-state colors in either list are ignored and a
        // single-color list is built from the blend.
        int blendARGB = ColorBlend.blend(this.fromColor.getDefaultColor(), this.toColor.getDefaultColor(), floatValue);
        ColorStateList fillColor = ColorStateList.valueOf(blendARGB);
        ShapedBackground background = this.background;
        background.setFillColor(fillColor);
        if (appBarLayout.statusBarForeground != null) {
            Integer originalColor = appBarLayout.statusBarForegroundOriginalColor;
            // equals on the boxed Integer compares color values, so a null or different original
            // color leaves the foreground tint untouched.
            if (originalColor != null && originalColor.equals(this.targetColor)) {
                DrawableTint.setTint(appBarLayout.statusBarForeground, blendARGB);
            }
        }
        if (listeners.isEmpty()) {
            return;
        }
        int size = listeners.size();
        int index = 0;
        while (index < size) {
            Object listener = listeners.get(index);
            index++;
            if (listener == null) {
                if (background.drawableState.fillColor != null) {
                    throw null;
                }
                continue;
            }
            Failures.unsupported();
            return;
        }
    }
}
