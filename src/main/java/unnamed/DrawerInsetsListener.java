package unnamed;

import android.view.View;
import android.view.WindowInsets;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Stores the system window insets on the drawer layout and draws the
 * status bar background only when there is a top inset.
 */
public final class DrawerInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        DrawerLayout drawerLayout = (DrawerLayout) v;
        boolean hasTopInset = insets.getSystemWindowInsetTop() > 0;
        drawerLayout.mLastInsets = insets;
        drawerLayout.mDrawStatusBarBackground = hasTopInset;
        // Drawing stays enabled while a status bar background or a view background must be
        // painted.
        drawerLayout.setWillNotDraw(
                !hasTopInset && drawerLayout.getBackground() == null);
        drawerLayout.requestLayout();
        // Consumed insets are not dispatched again to the drawer's children.
        return insets.consumeSystemWindowInsets();
    }
}
