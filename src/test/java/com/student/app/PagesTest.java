package com.student.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
            Activity activity = launch(screen);
            NavigationView drawer = activity.findViewById(R.id.nav_view);
            ((NavigationView.OnNavigationItemSelectedListener) activity).onNavigationItemSelected(drawer.getMenu().findItem(R.id.how));
            assertEquals("http://learning-portal.example/show/how.php", loaded(launch(next(ProgrammesActivity.class))));
        }
    }

    @Test
    public void aDocumentIsViewedThroughTheDocumentViewer() {
        String url = "https://school.example/files/document.pdf?book=27";
        DownloadActivity download = launch(new Intent(RuntimeEnvironment.getApplication(), DownloadActivity.class)
                .putExtra("identity", "other").putExtra("class", "5").putExtra("url", url));
        download.findViewById(R.id.view_button).performClick();
        assertEquals("https://docs.google.com/viewer?embedded=true&url=" + Uri.encode(url), loaded(launch(next(PdfActivity.class))));
    }

    @Test
    public void aboutLoadsItsPage() {
        launch(MainActivity.class).findViewById(R.id.about).performClick();
        assertEquals("http://school.example/check/check.php", loaded(launch(next(AboutActivity.class))));
    }
}
