package ar.com.beldatec.pesar;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.beldatec.pesar.infrastructure.AppDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Shared steps of the tests: the app started as a user who accepted the terms, and waiting. */
public final class TestUtil {
    private TestUtil() {}

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (Room and the workers answer on other threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("condition not met");
    }

    /** Runs work on the database's executor (Room refuses the main thread) and returns its result. */
    public static <T> T inDb(Callable<T> work) throws Exception {
        return AppDatabase.databaseWriteExecutor.submit(work).get();
    }

    /** A list's rows once it shows count items, laid out. */
    public static List<View> rows(RecyclerView list, int count) throws Exception {
        waitFor(() -> list.getAdapter().getItemCount() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rows.add(list.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }

    /** Chooses the dropdown's item at position as a user does: opens its list and picks it. */
    public static void choose(AutoCompleteTextView dropdown, int position) {
        dropdown.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        dropdown.setListSelection(position);
        dropdown.performCompletion();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T> T await(LiveData<T> data) throws Exception {
        Observer<T> observer = v -> { };
        data.observeForever(observer);
        try {
            waitFor(() -> data.getValue() != null);
            return data.getValue();
        } finally {
            data.removeObserver(observer);
        }
    }

    /**
     * The main screen as it opens once the terms were accepted. Static state outlives a test: Lifecycle's
     * AndroidViewModelFactory keeps the Application it was first made with (this test's view models
     * must get this test's Application and database), and Material's SnackbarManager keeps the last
     * test's snackbar as the one on screen (a new one would wait for it to go). Both are cleared.
     */
    public static MainActivity launchMain() {
        try {
            java.lang.reflect.Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
            java.lang.reflect.Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager")
                    .getDeclaredField("snackbarManager");
            snackbars.setAccessible(true);
            snackbars.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        app().getSharedPreferences("Prefs", Context.MODE_PRIVATE).edit().putInt("terminosVersionAceptada", 1).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static NavController nav(MainActivity activity) {
        return Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
    }

    /** Opens a drawer destination as the drawer menu does and returns the fragment shown. */
    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F open(MainActivity activity, int menuId) {
        ((com.google.android.material.navigation.NavigationView) activity.findViewById(R.id.nav_view))
                .getMenu().performIdentifierAction(menuId, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return current(activity);
    }

    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F current(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main);
        return (F) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
