package unnamed;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

/** Views of activity_main: root, the app bar include, the drawer and the navigation view. */
public final class LayoutBinding {
    public final DrawerLayout first;
    public final AppBarMainBinding second;
    public final DrawerLayout third;
    public final NavigationView fourth;

    public LayoutBinding(DrawerLayout first, AppBarMainBinding second, DrawerLayout third, NavigationView fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
