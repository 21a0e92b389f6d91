/*
 * Shows the app's main screen, a navigation drawer around a fragment host, but only after the user
 * has accepted the terms. onCreate reads the accepted-terms version from the "Prefs" preferences
 * and hands off to TerminosActivity if it is too low. Otherwise it inflates the layout, checks
 * that each required view exists, and wires the toolbar, floating button, drawer menu and
 * NavController together. It also fills the drawer header with the app version and, on Android
 * 13+, asks for notification permission. On every resume, updateSubtitle turns the stored licence
 * state into the toolbar subtitle.
 */
package ar.com.beldatec.pesar;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;
import androidx.viewbinding.ViewBindings;

import ar.com.beldatec.pesar.licencia.LicenciaStore;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import java.util.HashSet;

import unnamed.AppBarMainBinding;
import unnamed.ClickHandler;
import unnamed.EnumUtils;
import unnamed.FabClickListener;
import unnamed.LayoutBinding;

/**
 * Actividad principal con navegación por drawer entre pantallas.
 */
public class MainActivity extends AppCompatActivity {
    public static final int REQUEST_CODE_DEFAULTS = 0;
    /**
     * Both are set only on the successful path of onCreate; updateSubtitle and onSupportNavigateUp
     * dereference them and so rely on that path having run.
     */
    public LayoutBinding drawerSetup; public AppBarConfiguration appBarConfiguration;
    public final ActivityResultLauncher<String> permissionLauncher;

    /**
     * Registering in the constructor means the launcher exists before onCreate, which may launch
     * it.
     */
    public MainActivity() {
        ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();
        // The result is only logged, so a denial changes nothing else in this activity.
        ActivityResultCallback<Boolean> callback = granted -> Log.i("MainActivity", "POST_NOTIFICATIONS concedido: " + granted);
        permissionLauncher = registerForActivityResult(contract, callback);
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key reads as 0. For a first run 0 < 1, so the user is sent to the terms
        // screen.
        int terminosVersion = getSharedPreferences("Prefs", MODE_PRIVATE).getInt("terminosVersionAceptada", 0);
        if (terminosVersion < 1) {
            // finish plus return skips all layout setup. Because the intent carries no
            // "soloLectura" extra, the terms screen shows its accept controls.
            startActivity(new Intent(this, TerminosActivity.class)); finish(); return;
        }
        // The layout is inflated without a parent. Its root must be a DrawerLayout, because it is
        // cast to one below.
        View root = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // This starts as the app bar id so the final throw names it when the app bar is absent; it
        // becomes nav_view only when the app bar exists but the drawer menu does not.
        int missingId = R.id.app_bar_main;
        View appBar = ViewBindings.findChildViewById(root, R.id.app_bar_main);
        if (appBar != null) {
            FloatingActionButton fab = ViewBindings.findChildViewById(appBar, R.id.fab);
            if (fab == null) {
                // A missing fab or toolbar throws at once with the resource name, rather than
                // reaching the shared throw at the end.
                throw new NullPointerException("Missing required view with ID: ".concat(appBar.getResources().getResourceName(R.id.fab)));
            }
            Toolbar toolbar = ViewBindings.findChildViewById(appBar, R.id.toolbar);
            if (toolbar == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(appBar.getResources().getResourceName(R.id.toolbar)));
            }
            // This assumes the app bar's root is a CoordinatorLayout; any other type fails with a
            // ClassCastException.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) appBar;
            AppBarMainBinding appBarViews = new AppBarMainBinding(coordinatorLayout, fab, toolbar);
            DrawerLayout rootDrawer = (DrawerLayout) root;
            NavigationView rootNavigation = ViewBindings.findChildViewById(root, R.id.nav_view);
            if (rootNavigation != null) {
                drawerSetup = new LayoutBinding(rootDrawer, appBarViews, rootDrawer, rootNavigation);
                // The toolbar must become the support action bar before NavigationUI is attached,
                // since that call writes titles and the up button onto this action bar.
                setContentView(rootDrawer); setSupportActionBar(drawerSetup.appBarMain.toolbar);
                drawerSetup.appBarMain.fab.setOnClickListener(new FabClickListener());
                DrawerLayout drawerLayout = drawerSetup.drawerLayout; NavigationView navigationView = drawerSetup.navView;
                // On these seven destinations the up button opens the drawer instead of going back
                // (see onSupportNavigateUp). A destination added to the drawer menu but not to this
                // set gets an up arrow instead.
                appBarConfiguration = new AppBarConfiguration.Builder(new HashSet<>(java.util.Arrays.asList(R.id.nav_pesaje,R.id.nav_reportes,R.id.nav_balanzas,R.id.nav_campos,R.id.nav_plus,R.id.nav_config,R.id.nav_licencia))).setOpenableLayout(drawerLayout).build();
                // The nav host is looked up inside the content view, so this must follow
                // setContentView above.
                NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main); NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
                NavigationUI.setupWithNavController(navigationView, navController);
                TextView tvVer = navigationView.getHeaderView(0).findViewById(R.id.tvVersion);
                // If the package lookup fails, the header is left blank instead of crashing.
                // Otherwise versionName is passed into the version_format string.
                try { tvVer.setText(getString(R.string.version_format, getPackageManager().getPackageInfo(getPackageName(), 0).versionName)); } catch (PackageManager.NameNotFoundException e) { tvVer.setText(""); }
                // Android 13+ exige pedir POST_NOTIFICATIONS en tiempo de ejecución.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                // This return is the only exit on the success path; every other path reaches the
                // throw below.
                return;
            }
            // This is reached only when the app bar was found but the navigation view was not.
            missingId = R.id.nav_view;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_terminos) {
            Intent intent = new Intent(this, TerminosActivity.class);
            // With soloLectura true the terms screen opens read-only. This activity is not
            // finished, so closing that screen returns here.
            intent.putExtra("soloLectura", true);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The subtitle is rebuilt on every resume, so licence changes made on another screen show up
     * when the user comes back.
     */
    @Override public final void onResume() { super.onResume(); updateSubtitle(); }

    public final void updateSubtitle() {
        // The licence state is reloaded on each call rather than cached, so every call reflects
        // what is currently stored.
        LicenciaStore estado = LicenciaStore.cargarEstado(this);
        int dias = estado.diasRestantes; String s;
        // Ordinal 1 shows a subtitle only within 30 days: with 45 days s is null, with 10 days s
        // is the expiry text for 10. Ordinal 2, and any ordinal not listed, falls to the default
        // text.
        switch (EnumUtils.ordinal(estado.estado)) { case 0 -> s = getString(R.string.toolbar_subtitle_inicio, dias); case 1 -> s = dias <= 30 ? getString(R.string.toolbar_subtitle_vto, dias) : null; case 3 -> s = getString(R.string.toolbar_subtitle_vencido); default -> s = getString(R.string.toolbar_subtitle_default); }
        Toolbar toolbar = drawerSetup.appBarMain.toolbar;
        // The toolbar is clickable only while a subtitle is shown; a null subtitle clears both the
        // text and the listener.
        toolbar.setSubtitle(s); toolbar.setOnClickListener(s != null ? new ClickHandler(8, this) : null);
    }

    @Override public final boolean onSupportNavigateUp() {
        // The controller is looked up again on each call instead of being kept in a field.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        // En un destino de nivel superior, "arriba" abre el drawer; en los demás vuelve atrás.
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp();
    }
}
