package ar.com.beldatec.pesar;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import ar.com.beldatec.pesar.licencia.LicenciaStore;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import unnamed.ActionBarUpdater;
import unnamed.ActivityCallback;
import unnamed.ArgumentErrors;
import unnamed.BundleFactory;
import unnamed.ClickHandler;
import unnamed.CompatActivity;
import unnamed.CompositeHolder;
import unnamed.DeepLinkMatch;
import unnamed.DeepLinkRequest;
import unnamed.Destination;
import unnamed.DestinationEntry;
import unnamed.DestinationGraph;
import unnamed.Errors;
import unnamed.ExcelExporter;
import unnamed.FabClickListener;
import unnamed.GraphUtils;
import unnamed.LayoutBinding;
import unnamed.ListUtils;
import unnamed.NavigationCallbacks;
import unnamed.NavigationController;
import unnamed.NavigationState;
import unnamed.NavigationViewUpdater;
import unnamed.Ordinals;
import unnamed.Pair;
import unnamed.ReportExporter;
import unnamed.ResultContract;
import unnamed.ResultLauncher;
import unnamed.ViewLookup;

/**
 * Actividad principal con navegación por drawer entre pantallas.
 */
public class MainActivity extends CompatActivity {
    public static final int REQUEST_CODE_DEFAULTS = 0;
    public LayoutBinding drawerSetup; public ReportExporter appBarConfiguration;
    public final ResultLauncher permissionLauncher;

    /**
     * Registering in the constructor means the launcher exists before onCreate, which may launch
     * it. The counter gives each instance a new key, so two registrations never share one.
     */
    public MainActivity() {
        ResultContract contract = new ResultContract(2);
        ActivityCallback callback = new ActivityCallback(9, this);
        permissionLauncher = resultRegistry.register("activity_rq#" + requestCounter.getAndIncrement(), this, contract, callback);
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing preference reads as 0, so terms never accepted count as version 0 and
        // redirect. After finish() the rest of onCreate is skipped and drawerSetup stays null.
        int terminosVersion = getSharedPreferences("Prefs", MODE_PRIVATE).getInt("terminosVersionAceptada", 0);
        if (terminosVersion < 1) {
            startActivity(new Intent(this, TerminosActivity.class)); finish(); return;
        }
        View root = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // This holds the ID reported by the single error at the end. It starts as the app bar and
        // becomes nav_view when only the navigation view is missing.
        int missingId = R.id.app_bar_main;
        View appBar = ViewLookup.findChild(root, R.id.app_bar_main);
        if (appBar != null) {
            FloatingActionButton fab = (FloatingActionButton) ViewLookup.findChild(appBar, R.id.fab);
            if (fab == null) {
                // Each missing view reports its resource name, and setup stops without setting a
                // content view.
                Errors.nullPointer("Missing required view with ID: ".concat(appBar.getResources().getResourceName(R.id.fab)));
                return;
            }
            Toolbar toolbar = (Toolbar) ViewLookup.findChild(appBar, R.id.toolbar);
            if (toolbar == null) {
                Errors.nullPointer("Missing required view with ID: ".concat(appBar.getResources().getResourceName(R.id.toolbar)));
                return;
            }
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) appBar;
            ReportExporter appBarViews = new ReportExporter(fab, 3, toolbar);
            DrawerLayout rootDrawer = (DrawerLayout) root;
            NavigationView rootNavigation = (NavigationView) ViewLookup.findChild(root, R.id.nav_view);
            if (rootNavigation != null) {
                drawerSetup = new LayoutBinding(rootDrawer, appBarViews, rootDrawer, rootNavigation, 1);
                setContentView(rootDrawer); setToolbar((Toolbar) ((ReportExporter) drawerSetup.second).second);
                ((FloatingActionButton) ((ReportExporter) drawerSetup.second).first).setOnClickListener(new FabClickListener());
                DrawerLayout drawerLayout = (DrawerLayout) drawerSetup.third; NavigationView navigationView = (NavigationView) drawerSetup.fourth;
                // On these seven destinations the up button opens the drawer instead of going back
                // (see handleNavigateUp). A destination added to the drawer menu but not to this
                // set gets an up arrow instead.
                appBarConfiguration = new ReportExporter(new HashSet<>(java.util.Arrays.asList(R.id.nav_series,R.id.nav_descanso,R.id.nav_vencimientos,R.id.nav_vacaciones,R.id.nav_incidencias,R.id.nav_certificaciones,R.id.nav_config)), 2, drawerLayout);
                NavigationController navController = ExcelExporter.findController(this); navController.addListener(new ActionBarUpdater(this, appBarConfiguration));
                navigationView.setNavigationItemSelectedListener(new NavigationCallbacks(navController, 3, navigationView));
                // The listener reaches the NavigationView only through a weak reference, so the
                // controller's listener list does not keep the view strongly reachable.
                WeakReference<NavigationView> weakNav = new WeakReference<>(navigationView); navController.addListener(new NavigationViewUpdater(weakNav, navController));
                // This assumes the drawer header's first child holds tvVersion. If the package
                // info lookup fails, the label is left empty rather than aborting setup.
                TextView tvVer = navigationView.presenter.headerLayout.getChildAt(0).findViewById(R.id.tvVersion);
                try { tvVer.setText(getString(R.string.version_format, getPackageManager().getPackageInfo(getPackageName(), 0).versionName)); } catch (PackageManager.NameNotFoundException e) { tvVer.setText(""); }
                // Android 13+ exige pedir POST_NOTIFICATIONS en tiempo de ejecución.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                // This is the only successful exit. Falling past it means nav_view was not found.
                return;
            }
            missingId = R.id.nav_view;
        }
        Errors.nullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_terminos) {
            Intent intent = new Intent(this, TerminosActivity.class);
            intent.putExtra("soloLectura", true);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public final void onResume() { super.onResume(); updateSubtitle(); }

    /**
     * License state is reloaded on every resume so the subtitle follows changes made elsewhere. In
     * case 1 a subtitle appears only at 30 days or fewer: 30 shows it, 45 gives null. A null
     * subtitle also removes the toolbar click listener.
     */
    public final void updateSubtitle() {
        LicenciaStore estado = LicenciaStore.cargarEstado(this);
        int dias = estado.diasRestantes; String s;
        switch (Ordinals.indexOf(estado.estado)) { case 0 -> s = getString(R.string.toolbar_subtitle_inicio, dias); case 1 -> s = dias <= 30 ? getString(R.string.toolbar_subtitle_vto, dias) : null; case 3 -> s = getString(R.string.toolbar_subtitle_vencido); default -> s = getString(R.string.toolbar_subtitle_default); }
        // This relies on drawerSetup being set, which holds only after a complete onCreate.
        Toolbar toolbar = (Toolbar) ((ReportExporter) drawerSetup.second).second;
        toolbar.setSubtitle(s); toolbar.setOnClickListener(s != null ? new ClickHandler(8, this) : null);
    }

    @Override public final boolean handleNavigateUp() {
        NavigationController navController = ExcelExporter.findController(this);
        ReportExporter configuration = appBarConfiguration;
        DrawerLayout drawerLayout = (DrawerLayout) configuration.second;
        NavigationState state = navController.state;
        Destination current = state.currentDestination();
        // En un destino de nivel superior, "arriba" abre el drawer
        if (drawerLayout != null && current != null && configuration.containsDestination(current)) {
            // 8388611 is Gravity.START, the same value passed to gravityToString below.
            View drawer = drawerLayout.findDrawerWithGravity(8388611);
            if (drawer != null) {
                drawerLayout.openDrawer(drawer);
                return true;
            }
            ArgumentErrors.fail("No drawer view found with gravity ", DrawerLayout.gravityToString(8388611));
            return false;
        }
        Activity activity = navController.activity;
        boolean navigatedUp = false;
        // With one entry there is nothing to pop, so going up means rebuilding a task stack for
        // the parent.
        if (navController.backStackSize() == 1) {
            Intent intent;
            BaseBundle extras;
            if (activity != null && (intent = activity.getIntent()) != null) {
                extras = intent.getExtras();
            } else {
                extras = null;
            }
            if ((extras != null ? extras.getIntArray("android-support-nav:controller:deepLinkIds") : null) == null) {
                // Sin pila explícita de deep link: relanzar hasta el primer grafo padre cuyo inicio no es el hijo
                Destination destination = state.currentDestination();
                int childId = destination.identity.id;
                DestinationGraph parent = destination.parent;
                while (parent != null) {
                    // If the child is its graph's start destination, going up to that graph would
                    // show the same screen. The loop keeps climbing until the parent starts
                    // somewhere else.
                    if (parent.startInfo.startId != childId) {
                        Bundle arguments = BundleFactory.create(Arrays.copyOf(new Pair[0], 0));
                        // The original intent and the arguments matched from its deep link are
                        // forwarded only when the intent carries a data URI.
                        if (activity != null && activity.getIntent() != null && activity.getIntent().getData() != null) {
                            Intent currentIntent = activity.getIntent();
                            arguments.putParcelable("android-support-nav:controller:deepLinkIntent", currentIntent);
                            DestinationGraph graph = state.requireGraph();
                            Intent linkIntent = activity.getIntent();
                            DeepLinkMatch match = graph.matchDeepLink(new DeepLinkRequest(linkIntent.getData(), linkIntent.getAction(), linkIntent.getType()), graph);
                            if ((match != null ? match.arguments : null) != null) {
                                Bundle defaults = match.destination.withDefaultArguments(match.arguments);
                                if (defaults != null) {
                                    arguments.putAll(defaults);
                                }
                            }
                        }
                        CompositeHolder builder = new CompositeHolder(navController);
                        int parentId = parent.identity.id;
                        ArrayList entries = (ArrayList) builder.sixth;
                        // The entry list is cleared, so the new stack holds only the parent graph.
                        entries.clear();
                        entries.add(new DestinationEntry(parentId, null));
                        if (builder.fifth != null) {
                            builder.refreshIntent();
                        }
                        ((Intent) builder.fourth).putExtra("android-support-nav:controller:deepLinkExtras", arguments);
                        builder.buildTaskStack().launchAll();
                        if (activity != null) {
                            // The current activity finishes so it does not stay under the
                            // relaunched task.
                            activity.finish();
                        }
                        break;
                    }
                    childId = parent.identity.id;
                    parent = parent.parent;
                }
                // This is true only when the loop broke on a launch. Reaching the root graph
                // without one leaves it false and defers to super.
                navigatedUp = parent != null;
            } else if (navController.deepLinkHandled) {
                Intent linkIntent = activity.getIntent();
                Bundle linkExtras = linkIntent.getExtras();
                int[] deepLinkIds = linkExtras.getIntArray("android-support-nav:controller:deepLinkIds");
                ArrayList<Integer> ids = new ArrayList<>(deepLinkIds.length);
                for (int id : deepLinkIds) {
                    ids.add(Integer.valueOf(id));
                }
                ArrayList<Bundle> deepLinkArgs = linkExtras.getParcelableArrayList("android-support-nav:controller:deepLinkArgs");
                // With fewer than two IDs there is nothing above the leaf, and the call falls
                // through to super.
                if (ids.size() >= 2) {
                    // Quitar el destino hoja para volver un nivel por encima
                    int leafId = ((Number) ListUtils.removeLast(ids)).intValue();
                    if (deepLinkArgs != null) {
                        ListUtils.removeLast(deepLinkArgs);
                    }
                    Destination leaf = NavigationState.findDestination(leafId, state.graph(), null, false);
                    // When the leaf is a nested graph, the start destination of that graph is what
                    // would be on screen, so that ID is compared.
                    if (leaf instanceof DestinationGraph) {
                        leafId = GraphUtils.startDestination((DestinationGraph) leaf).identity.id;
                    }
                    Destination visible = state.currentDestination();
                    // The stack is rebuilt only while the deep-linked leaf is still visible. If
                    // the user has moved elsewhere, super handles the up action.
                    if (visible != null && leafId == visible.identity.id) {
                        CompositeHolder builder = new CompositeHolder(navController);
                        Bundle arguments = BundleFactory.create(Arrays.copyOf(new Pair[0], 0));
                        arguments.putParcelable("android-support-nav:controller:deepLinkIntent", linkIntent);
                        Bundle previousExtras = linkExtras.getBundle("android-support-nav:controller:deepLinkExtras");
                        if (previousExtras != null) {
                            arguments.putAll(previousExtras);
                        }
                        ((Intent) builder.fourth).putExtra("android-support-nav:controller:deepLinkExtras", arguments);
                        int size = ids.size();
                        for (int index = 0; index < size; index++) {
                            int id = ids.get(index).intValue();
                            // This assumes deepLinkArgs, when present, is index-aligned with ids
                            // after both lost their last element.
                            Bundle args = deepLinkArgs != null ? deepLinkArgs.get(index) : null;
                            ((ArrayList) builder.sixth).add(new DestinationEntry(id, args));
                            if (builder.fifth != null) {
                                builder.refreshIntent();
                            }
                        }
                        builder.buildTaskStack().launchAll();
                        activity.finish();
                        navigatedUp = true;
                    }
                }
            }
        } else {
            navigatedUp = navController.popBackStack();
        }
        // Any case that did not navigate falls back to the superclass's up handling.
        return navigatedUp || super.handleNavigateUp();
    }
}
