/*
 * Keeps the app bar's root layout, floating action button and toolbar as final fields, set once by
 * the constructor from views the caller already has.
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** Views of app_bar_main. */
public final class AppBarMainBinding {
    public final CoordinatorLayout root;
    public final FloatingActionButton fab;
    public final Toolbar toolbar;

    public AppBarMainBinding(CoordinatorLayout root, FloatingActionButton fab, Toolbar toolbar) {
        this.root = root;
        this.fab = fab;
        this.toolbar = toolbar;
    }
}
