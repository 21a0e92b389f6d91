/*
 * Smooth scroller whose behaviour is fixed by the constructor used. Mode 0 yields no target vector
 * and zero offsets, while mode 1 keeps the base offset and vector logic but scrolls at its own
 * speed.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSmoothScroller extends BaseSmoothScroller {
   public final int mode;

   public CarouselSmoothScroller(CarouselLayoutManager manager, Context context) {
      super(context);
      this.mode = 0;
   }

   public CarouselSmoothScroller(Context context) {
      super(context);
      this.mode = 1;
   }

   public int dxToMakeVisible(View view, int preference) {
      switch (this.mode) {
         case 0:
            // In mode 0 no horizontal correction is requested, so the view is not moved into view
            // on this axis.
            return 0;
         default:
            return super.dxToMakeVisible(view, preference);
      }
   }

   public int dyToMakeVisible(View view, int preference) {
      switch (this.mode) {
         case 0:
            return 0;
         default:
            return super.dyToMakeVisible(view, preference);
      }
   }

   public float speedPerPixel(DisplayMetrics metrics) {
      switch (this.mode) {
         case 1:
            // Time per pixel falls as density rises. At 160 dpi it is 100/160 = 0.625, and at 480
            // dpi about 0.208.
            return 100.0F / metrics.densityDpi;
         default:
            return super.speedPerPixel(metrics);
      }
   }

   public PointF vectorForPosition(int position) {
      switch (this.mode) {
         case 0:
            return null;
         default:
            return super.vectorForPosition(position);
      }
   }
}
