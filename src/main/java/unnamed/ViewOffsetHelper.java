/*
 * Plain holder pairing a view with its layout top and left and two sets of offset values.
 */
package unnamed;

import android.view.View;

public final class ViewOffsetHelper {
   public final View view;
   public int layoutTop;
   public int layoutLeft;
   public int offsetTop;
   public int offsetLeft;
   public int topAndBottomOffset;
   public int leftAndRightOffset;

   public ViewOffsetHelper(View view) {
      this.view = view;
   }
}
