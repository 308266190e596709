/*
 * Robolectric tests of the home screen as the launcher opens it. They cover the status row, the
 * screens each tile, drawer item and toolbar item start, sharing, Back and Exit, and the offline
 * path. home launches through the package's launch intent and waits until the marquee text is
 * non-empty, so every test starts from a filled screen. tap scrolls a tile into view and demands
 * that it show whole before clicking, so a layout that pushes a tile partly off the window fails
 * the test.
 */
package com.student.app;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.student.app.Screens.launch;
import static com.student.app.Screens.next;
import static com.student.app.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private MainActivity home() {
        Context context = RuntimeEnvironment.getApplication();
        // The result is used as a MainActivity, so the test fails if the launch intent resolves to
        // any other screen.
        MainActivity home = launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        until(() -> ((TextView) home.findViewById(R.id.txt_marq)).length() > 0);
        return home;
    }

    /** Taps a tile as a user does: scrolled into view, it must show whole inside the window. */
    private static void tap(MainActivity home, int id) {
        View tile = home.findViewById(id);
        // Idling the main looper lets layout run so the tile has a size; idling again after the
        // scroll request lets its position settle before it is measured.
        shadowOf(Looper.getMainLooper()).idle();
        tile.requestRectangleOnScreen(new Rect(0, 0, tile.getWidth(), tile.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = new Rect();
        assertTrue(tile.getGlobalVisibleRect(shown));
        assertTrue(tile.getHeight() > 0);
        // A tile clipped at the window edge shows a visible rectangle shorter than its height,
        // which fails here.
        assertEquals(tile.getHeight(), shown.height());
        tile.performClick();
    }

    @Test
    public void theStatusRowFillsTheHomeScreen() {
        MainActivity home = home();
        assertEquals("Welcome: videos, text books and question papers", home.txt_marq.getText().toString());
        assertEquals(View.VISIBLE, home.mywebview1.getVisibility());
        assertEquals("http://learning-portal.example/show/notification_last_update.php", shadowOf(home.mywebview1).getLastLoadedUrl());
        assertEquals("Onam holidays: classes resume on Monday", home.txt_two.getText().toString());
        // Colours are compared as ARGB ints. The 16 sp size is checked in pixels by multiplying by
        // scaledDensity, with a small tolerance for float rounding.
        assertEquals(0xFFB71C1C, home.txt_two.getCurrentTextColor());
        assertEquals(0xFFFFEB3B, ((ColorDrawable) home.txt_two.getBackground()).getColor());
        assertEquals(16f * home.getResources().getDisplayMetrics().scaledDensity, home.txt_two.getTextSize(), 0.01);
        assertEquals("A new version is available: tap to update", home.txt.getText().toString());
        assertEquals(View.VISIBLE, home.btn_update.getVisibility());
        assertEquals(View.VISIBLE, home.btn_live.getVisibility());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
    }

    /**
     * A fixed 360 by 640 dp screen gives tap the same window on every run, so whether each tile
     * fits does not depend on the default device.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void eachTileOpensItsScreen() {
        MainActivity home = home();
        int[] tiles = {R.id.layout_videos, R.id.layout_textbooks, R.id.layout_question, R.id.layout_more, R.id.about, R.id.layout_card, R.id.btn_live};
        Class<?>[] screens = {InterMediateActivity.class, ThirdActivity.class, TermActivity.class, MoreSubActivity.class,
                AboutActivity.class, FifthActivity.class, TodayActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            tap(home, tiles[i]);
            Intent intent = next();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Only the videos tile (index 0) and the More tile (index 3) must carry "key_url",
            // both as "second"; for every other tile getStringExtra must give null.
            assertEquals(i == 0 || i == 3 ? "second" : null, intent.getStringExtra("key_url"));
        }
        // The update button and the update text must both start a view intent on the app's store
        // page.
        for (int update : new int[]{R.id.btn_update, R.id.txt}) {
            home.findViewById(update).performClick();
            Intent store = next();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=com.student.app", store.getDataString());
        }
    }

    @Test
    public void theDrawerAndTheToolbarOpenTheirScreensAndShare() {
        MainActivity home = home();
        NavigationView drawer = home.findViewById(R.id.nav_view);
        int[] items = {R.id.nav_first_bell, R.id.nav_textbook, R.id.nav_qns, R.id.how};
        Class<?>[] screens = {SecondActivity.class, ThirdActivity.class, ForthActivity.class, ProgrammesActivity.class};
        for (int i = 0; i < items.length; i++) {
            // The drawer items go straight to the listener without the drawer being opened, and
            // each must start its matching screen.
            home.onNavigationItemSelected(drawer.getMenu().findItem(items[i]));
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }

        MenuItem share = shadowOf(home).getOptionsMenu().findItem(R.id.share_button);
        for (MenuItem item : new MenuItem[]{drawer.getMenu().findItem(R.id.share_button), share}) {
            // Share is tried from the drawer menu and from the toolbar options menu. Each must
            // start a chooser titled "Share via" that wraps a plain-text send whose text names the
            // app's package id.
            if (item == share) {
                home.onOptionsItemSelected(item);
            } else {
                home.onNavigationItemSelected(item);
            }
            Intent chooser = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("text/plain", send.getType());
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.student.app"));
        }

        DrawerLayout drawerLayout = home.findViewById(R.id.drawer_layout);
        // With the drawer open, Back must close it rather than finish the screen; the Exit item
        // then must finish it.
        drawerLayout.openDrawer(GravityCompat.START, false);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onNavigationItemSelected(drawer.getMenu().findItem(R.id.exit));
        assertTrue(home.isFinishing());
    }

    @Test
    public void withNoNetworkTheTilesOpenTheOfflineScreen() {
        MainActivity home = home();
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network stands for no connection. Every tile must then open
        // InternetActivity and show the no-internet toast instead of its own screen.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        for (int tile : new int[]{R.id.layout_videos, R.id.layout_textbooks, R.id.layout_question, R.id.layout_more, R.id.about, R.id.layout_card, R.id.btn_live}) {
            tap(home, tile);
            assertEquals(InternetActivity.class.getName(), next().getComponent().getClassName());
            assertEquals("No Internet! Please Turn on your Wifi/Mobile Internet", ShadowToast.getTextOfLatestToast());
        }
        // InternetActivity's content view must be laid out and visible.
        assertTrue(launch(InternetActivity.class).findViewById(android.R.id.content).isShown());
    }
}
