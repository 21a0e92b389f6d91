/*
 * Drives the app's first screens under Robolectric. On a first launch MainActivity finishes at
 * once and starts TerminosActivity, which returns to the main screen only after the acceptance box
 * is checked. Cancelling or pressing back leaves without storing acceptance, so the next launch
 * redirects to the terms again. The same terms screen, opened from the main menu, carries
 * soloLectura and hides its acceptance controls. Other tests bound the contract text size for menu
 * steps and for a simulated pinch, and check the main screen's trial subtitle, version header,
 * notification permission request and drawer.
 */
package ar.com.beldatec.pesar;

import static ar.com.beldatec.pesar.TestUtil.app;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InicioTest {

    /**
     * Runs the activity through its setup lifecycle, then drains the main looper so that posted
     * work has run before the caller asserts anything.
     */
    private TerminosActivity openTerms(Intent intent) {
        TerminosActivity terms = Robolectric.buildActivity(TerminosActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return terms;
    }

    /** First launch: the main screen hands over to the terms and closes. */
    private Intent firstLaunch() {
        // Only create is run, because the activity is expected to finish inside it while no terms
        // version has been accepted.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).create();
        assertTrue(main.get().isFinishing());
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(TerminosActivity.class.getName(), next.getComponent().getClassName());
        // The intent the main screen started is handed back so that the terms screen is built from
        // it, extras included.
        return next;
    }

    @Test
    public void firstLaunchShowsTermsAndAcceptingNeedsTheBox() {
        TerminosActivity terms = openTerms(firstLaunch());
        assertTrue(((TextView) terms.findViewById(R.id.tvContrato)).getText().toString().contains("Contrato de servicios"));

        // Without the box checked, Aceptar only shows a toast: the screen stays open and starts
        // nothing.
        terms.findViewById(R.id.btnAceptar).performClick();
        assertEquals("Debe marcar la casilla para aceptar los términos", ShadowToast.getTextOfLatestToast());
        assertFalse(terms.isFinishing());
        assertNull(shadowOf(terms).getNextStartedActivity());

        ((CheckBox) terms.findViewById(R.id.cbAcepto)).setChecked(true);
        terms.findViewById(R.id.btnAceptar).performClick();
        assertTrue(terms.isFinishing());
        // Accepting finishes the terms screen and goes on to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(terms).getNextStartedActivity().getComponent().getClassName());

        // the next launch goes straight to the main screen
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Acceptance is stored, so this launch completes setup, stays open and shows the drawer
        // layout.
        assertFalse(main.isFinishing());
        assertNotNull(main.findViewById(R.id.drawer_layout));
    }

    @Test
    public void cancelAndBackLeaveWithoutAccepting() {
        TerminosActivity terms = openTerms(firstLaunch());
        // Cancel finishes the screen without starting anything.
        terms.findViewById(R.id.btnCancelar).performClick();
        assertTrue(terms.isFinishing());
        assertNull(shadowOf(terms).getNextStartedActivity());

        TerminosActivity again = openTerms(firstLaunch());
        again.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(again.isFinishing());
        // After back, the accepted version stored under Prefs is still 0, so a new main launch
        // finishes and redirects again.
        assertEquals(0, app().getSharedPreferences("Prefs", Context.MODE_PRIVATE).getInt("terminosVersionAceptada", 0));
        assertTrue(Robolectric.buildActivity(MainActivity.class).create().get().isFinishing());
    }

    @Test
    public void menuOpensTheTermsReadOnly() {
        MainActivity main = TestUtil.launchMain();
        shadowOf(main).clickMenuItem(R.id.action_terminos);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The menu entry marks the intent read-only.
        assertTrue(intent.getBooleanExtra("soloLectura", false));

        TerminosActivity terms = openTerms(intent);
        assertEquals(View.GONE, terms.findViewById(R.id.cbAcepto).getVisibility());
        assertEquals(View.GONE, terms.findViewById(R.id.btnAceptar).getVisibility());
        Button cerrar = terms.findViewById(R.id.btnCancelar);
        // In read-only mode the cancel button reads Cerrar and only closes the screen.
        assertEquals("Cerrar", cerrar.getText().toString());
        cerrar.performClick();
        assertTrue(terms.isFinishing());
    }

    @Test
    public void contractTextGrowsAndShrinksWithinLimits() {
        TerminosActivity terms = openTerms(new Intent(app(), TerminosActivity.class));
        // Each menu step changes the size by 2. 16 + 2 gives 18; ten more presses would reach 38
        // but stop at the maximum of 28; twenty decreases from 28 would reach -12 but stop at the
        // minimum of 12.
        assertEquals(16f, terms.textSize, 0f);
        shadowOf(terms).clickMenuItem(R.id.action_text_increase);
        assertEquals(18f, terms.textSize, 0f);
        for (int i = 0; i < 10; i++) shadowOf(terms).clickMenuItem(R.id.action_text_increase);
        assertEquals(28f, terms.textSize, 0f);
        for (int i = 0; i < 20; i++) shadowOf(terms).clickMenuItem(R.id.action_text_decrease);
        assertEquals(12f, terms.textSize, 0f);

        // a two-finger spread enlarges the text
        pinch(terms, 100f, 400f);
        // The spread starts at the minimum of 12, so any growth shows the gesture was applied.
        assertTrue(terms.textSize > 12f);
        TextView contrato = terms.findViewById(R.id.tvContrato);
        // The field is in scale-independent units, so the view's pixel size should equal it times
        // scaledDensity, within half a pixel.
        assertEquals(terms.textSize * contrato.getResources().getDisplayMetrics().scaledDensity, contrato.getTextSize(), 0.5f);
    }

    /**
     * Simulates two fingers on y = 500, centred on x = 500, spreading from a gap of from pixels to
     * a gap of to pixels. The sequence is first finger down, second pointer down, ten moves 20 ms
     * apart, second pointer up, then first finger up. For 100 and 400 the fingers start at 450 and
     * 550 and end at 300 and 700.
     */
    private static void pinch(TerminosActivity terms, float from, float to) {
        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[0].id = 0;
        props[1].id = 1;
        terms.dispatchTouchEvent(event(t, MotionEvent.ACTION_DOWN, 1, props, 500 - from / 2, 500 + from / 2));
        // Shifting the pointer index into the action marks pointer 1 as the one going down, and
        // the count becomes 2.
        terms.dispatchTouchEvent(event(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, props, 500 - from / 2, 500 + from / 2));
        for (int i = 1; i <= 10; i++) {
            // Step i covers i tenths of the way; for i = 5 the gap is 100 + 300 * 5 / 10 = 250.
            float d = from + (to - from) * i / 10;
            terms.dispatchTouchEvent(event(t + i * 20, MotionEvent.ACTION_MOVE, 2, props, 500 - d / 2, 500 + d / 2));
        }
        terms.dispatchTouchEvent(event(t + 240, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, props, 500 - to / 2, 500 + to / 2));
        terms.dispatchTouchEvent(event(t + 260, MotionEvent.ACTION_UP, 1, props, 500 - to / 2, 500 + to / 2));
    }

    /**
     * count sets how many of the two pointer entries the event uses, so a one-pointer event leaves
     * the second coordinates out.
     */
    private static MotionEvent event(long time, int action, int count, MotionEvent.PointerProperties[] props, float x0, float x1) {
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = x0;
        coords[0].y = 500;
        coords[1].x = x1;
        coords[1].y = 500;
        return MotionEvent.obtain(time, time, action, count, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    @Test
    public void mainScreenShowsLicenceStateVersionDrawerAndAsksForNotifications() throws Exception {
        MainActivity main = TestUtil.launchMain();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // A fresh install is expected to show the full 90-day trial in the toolbar subtitle.
        assertEquals("Período de prueba: quedan 90 días", toolbar.getSubtitle().toString());

        NavigationView nav = main.findViewById(R.id.nav_view);
        assertEquals("Versión 1.0", ((TextView) nav.getHeaderView(0).findViewById(R.id.tvVersion)).getText().toString());
        // The launch is expected to request only the notification permission.
        assertArrayEquals(new String[] {Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);

        // the up button (the drawer icon on a top-level screen) opens the drawer
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        upButton(toolbar).performClick();
        // The drawer opens with an animation. Each pass advances the looper by 50 ms and calls
        // computeScroll to move the drawer, giving up after 40 passes (2 s).
        for (int i = 0; i < 40 && !drawer.isDrawerOpen(GravityCompat.START); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // Clicking the toolbar itself navigates to the licence screen.
        toolbar.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.nav_licencia, TestUtil.nav(main).getCurrentDestination().getId());
    }

    /**
     * Finds the navigation button as the ImageButton child whose drawable is the toolbar's
     * navigation icon, and fails the test if no child matches.
     */
    private static View upButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) return child;
        }
        throw new AssertionError("no up button");
    }
}
