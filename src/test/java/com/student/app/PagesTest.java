/*
 * Robolectric tests that the web-page screens load their addresses. The drawer's How item, from
 * both MainActivity and TermActivity, must open ProgrammesActivity on the same page, and the About
 * tile must open AboutActivity on its own page. loaded reads the last address the WebView's shadow
 * was asked to load.
 */
package com.student.app;

import android.app.Activity;
import android.webkit.WebView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.student.app.Screens.launch;
import static com.student.app.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    private static String loaded(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void theDrawerHowOpensItsPage() {
        for (Class<? extends Activity> screen : new Class[]{MainActivity.class, TermActivity.class}) {
            // Both screens are driven through the navigation listener interface, so each of them
            // must implement it.
            Activity activity = launch(screen);
            NavigationView drawer = activity.findViewById(R.id.nav_view);
            ((NavigationView.OnNavigationItemSelectedListener) activity).onNavigationItemSelected(drawer.getMenu().findItem(R.id.how));
            assertEquals("http://learning-portal.example/show/how.php", loaded(launch(next(ProgrammesActivity.class))));
        }
    }

    @Test
    public void aboutLoadsItsPage() {
        launch(MainActivity.class).findViewById(R.id.about).performClick();
        assertEquals("http://school.example/check/check.php", loaded(launch(next(AboutActivity.class))));
    }
}
