/*
 * Robolectric tests of the ad counter kept under "key" in the "check" shared preferences, and of
 * screens going on when no ad has loaded. countAfter stores a starting count, taps a view on a
 * freshly launched screen and expects the given screen to open. It then returns the count stored
 * afterwards, so each case is one number in and one number out.
 */
package com.student.app;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.student.app.Screens.launch;
import static com.student.app.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static SharedPreferences counter() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("check", Context.MODE_PRIVATE);
    }

    /** Opens the screen with the counter at the given value, taps the view, and gives the counter after. */
    private static int countAfter(int stored, Class<? extends Activity> screen, int tap, Class<? extends Activity> opened) {
        // commit writes synchronously, so the screen launched next reads this value and not an
        // older one.
        counter().edit().putInt("key", stored).commit();
        launch(screen).findViewById(tap).performClick();
        next(opened);
        return counter().getInt("key", 0);
    }

    @Test
    public void withNoAdLoadedTheScreensGoOnAtOnce() {
        MainActivity home = launch(MainActivity.class);
        assertEquals(View.GONE, home.progressBar.getVisibility());
        assertEquals(View.VISIBLE, home.constraintLayout.getVisibility());
        assertEquals(1, home.linearLayout.getChildCount());

        FifthActivity cards = launch(FifthActivity.class);
        assertTrue(cards.adView.isShown());
        cards.findViewById(R.id.layout_class_7).performClick();
        assertEquals("7", next(CardActivity.class).getStringExtra("key_url"));
        launch(TermActivity.class).findViewById(R.id.btn_third).performClick();
        assertEquals("third", next(ForthActivity.class).getStringExtra("key_url"));
    }

    @Test
    public void theCounterMovesAsEachScreenSays() {
        launch(MainActivity.class);
        // A fresh run has no stored counter, which getInt reads as 0; launching the home screen
        // alone must leave it at 1.
        assertEquals(1, counter().getInt("key", 0));
        // The reading cards try the ad at 0, 2 and 5, and count the tap only elsewhere
        assertEquals(2, countAfter(1, FifthActivity.class, R.id.layout_class_1, CardActivity.class));
        // At 1 the tap is counted, giving 2. At 2, a value where the ad is tried, the stored count
        // must end at 4, not 3.
        assertEquals(4, countAfter(2, FifthActivity.class, R.id.layout_class_1, CardActivity.class));
        // The terms skip the ad, and count the tap, above 10
        assertEquals(10, countAfter(9, TermActivity.class, R.id.btn_first, ForthActivity.class));
        // Stored 9 must give 10 and stored 10 must give 12, the two sides of the boundary the
        // comment above names.
        assertEquals(12, countAfter(10, TermActivity.class, R.id.btn_second, ForthActivity.class));
    }
}
