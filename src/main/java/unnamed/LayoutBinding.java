package unnamed;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

/** Views of activity_main: root, the app bar include, the drawer and the navigation view. */
public final class LayoutBinding {
    public final DrawerLayout root;
    public final AppBarMainBinding appBarMain;
    public final DrawerLayout drawerLayout;
    public final NavigationView navView;

    public LayoutBinding(DrawerLayout root, AppBarMainBinding appBarMain, DrawerLayout drawerLayout, NavigationView navView) {
        this.root = root;
        this.appBarMain = appBarMain;
        this.drawerLayout = drawerLayout;
        this.navView = navView;
    }
}
