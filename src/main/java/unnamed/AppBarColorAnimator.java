package unnamed;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

/**
 * Blends the two default colours on each animation frame and applies the result to the background
 * fill.
 */
public final class AppBarColorAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final ColorStateList fromColor;
    public final ColorStateList toColor;
    public final ShapedBackground tintHolder;
    public final AppBarLayout appBar;
    public final Integer targetColor;

    public AppBarColorAnimator(AppBarLayout appBarLayout, ColorStateList colorStateList, ColorStateList colorStateList2, ShapedBackground background, Integer num) {
        this.appBar = appBarLayout;
        this.fromColor = colorStateList;
        this.toColor = colorStateList2;
        this.tintHolder = background;
        this.targetColor = num;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        AppBarLayout appBarLayout = this.appBar;
        ArrayList arrayList = appBarLayout.F0;
        // The animator's value must be a Float or this cast throws.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        int blendARGB = ColorBlend.blend(this.fromColor.getDefaultColor(), this.toColor.getDefaultColor(), floatValue);
        ColorStateList valueOf = ColorStateList.valueOf(blendARGB);
        ShapedBackground holder = this.tintHolder;
        // The fill colour is set on every frame, before any of the checks below can return.
        holder.setFillColor(valueOf);
        if (appBarLayout.J0 != null) {
            Integer num = appBarLayout.K0;
            // The tint is applied only when the stored colour equals targetColor; a null on either
            // side skips it.
            if (num != null && num.equals(this.targetColor)) {
                DrawableTint.setTint(appBarLayout.J0, blendARGB);
            }
        }
        if (arrayList.isEmpty()) {
            return;
        }
        int size = arrayList.size();
        int index = 0;
        while (index < size) {
            Object listener = arrayList.get(index);
            index++;
            if (listener == null) {
                if (holder.drawableState.fillColor != null) {
                    throw null;
                }
                continue;
            }
            Failures.unsupported();
            return;
        }
    }
}
