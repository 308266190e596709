/*
 * Drives the video screens as a user would: the home tile, the year list, SecondActivity's class
 * and subject spinners and its recycler list, plus the drawer, TodayActivity and the "more" list.
 * Each test waits for the server's answers with Screens.until and checks SecondActivity's state
 * through its fields, and checks started intents with Screens.next. Spinners change only through
 * pick, which waits after each step, so a list read afterwards belongs to the last class and
 * subject picked.
 */
package com.student.app;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.student.app.Screens.launch;
import static com.student.app.Screens.next;
import static com.student.app.Screens.rows;
import static com.student.app.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VideosTest {

    /** Picks a class, then a subject, and waits for each answer, so that no two lists mix. */
    private static void pick(SecondActivity videos, String className, String subject) {
        // Lets the screen's first load settle: a subject recorded and the progress bar gone.
        until(() -> videos.selectedDiv != null && videos.progressBar.getVisibility() == View.GONE);
        // Clearing selectedDiv means the next wait can pass only once the class change has
        // produced a new subject choice, not on the old value.
        videos.selectedDiv = null;
        select(videos.classSpinner, className);
        until(() -> videos.selectedDiv != null && videos.progressBar.getVisibility() == View.GONE);
        // select runs again inside the wait because the class answer may give the subject spinner
        // a new adapter that resets its choice. The loop ends only when the subject stands, the
        // activity has recorded it and loading is over.
        until(() -> select(videos.divSpinner, subject) && subject.equals(videos.selectedDiv)
                && videos.progressBar.getVisibility() == View.GONE);
    }

    /** Selects the entry again where a new adapter has reset it; true once it stands. */
    private static boolean select(Spinner spinner, String entry) {
        // The loop goes on after a match, so the last equal entry wins. It still returns false
        // after setting a choice, and only a later call confirms it. An entry that is missing
        // keeps this false until the 15 s wait fails.
        if (!entry.equals(spinner.getSelectedItem())) {
            for (int i = 0; i < spinner.getCount(); i++) {
                if (spinner.getItemAtPosition(i).equals(entry)) {
                    spinner.setSelection(i, false);
                }
            }
            return false;
        }
        return true;
    }

    /**
     * The rows must already be laid out, as rows() does, or getChildAt gives null.
     */
    private static String title(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void aYearClassAndSubjectListTheirVideos() {
        launch(MainActivity.class).findViewById(R.id.layout_videos).performClick();
        // The videos tile starts InterMediateActivity, and the list inside it is the year choice.
        ListView years = Screens.list(launch(next(InterMediateActivity.class)));
        years.performItemClick(null, 0, 0);
        Intent latest = next(SecondActivity.class);
        assertEquals("a_to_z", latest.getStringExtra("key"));
        SecondActivity videos = launch(latest);
        pick(videos, "5", "ENGLISH");
        assertEquals("YEAR-2021-2022", videos.tv.getText().toString());
        RecyclerView list = videos.findViewById(R.id.recycler_view);
        // Waits until layout yields exactly two rows for class 5 English.
        until(() -> rows(list) == 2);
        assertEquals("Class 5 English, lesson 1", title(list, 0, R.id.text_view));
        assertEquals("2021-06-02", title(list, 0, R.id.text_date));
        // Tapping a row starts an ACTION_VIEW intent whose data is that row's v_url.
        list.getChildAt(0).performClick();
        Intent play = next();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(videos.dataArrayList.get(0).getV_url(), play.getDataString());

        // The year list is used again after SecondActivity started, and its second row sends the
        // key "second" instead of "a_to_z".
        years.performItemClick(null, 1, 1);
        assertEquals("second", next(SecondActivity.class).getStringExtra("key"));
    }

    @Test
    public void aSubjectWithoutVideosSaysSo() {
        SecondActivity videos = launch(SecondActivity.class);
        pick(videos, "5", "HINDI");
        // A subject with no videos shows this message in a visible tvError and leaves the list
        // empty.
        assertEquals("Video will update soon as per Time Table", videos.tvError.getText().toString());
        assertEquals(View.VISIBLE, videos.tvError.getVisibility());
        assertTrue(videos.dataArrayList.isEmpty());
    }

    @Test
    public void prePrimaryIsAskedForAsClassMinusOne() {
        SecondActivity videos = launch(SecondActivity.class);
        pick(videos, "Pre Primary", "RHYMES");
        // The class shown as "Pre Primary" is recorded, and asked for, as "-1".
        assertEquals("-1", videos.selectedClass);
        until(() -> rows(videos.recyclerView) == 2);
        assertEquals("Pre Primary Rhymes, lesson 1", title(videos.recyclerView, 0, R.id.text_view));
    }

    @Test
    public void theDrawerLiveAndMoreOpenTheirLists() {
        MainActivity home = launch(MainActivity.class);
        NavigationView drawer = home.findViewById(R.id.nav_view);
        // The first-bell drawer item opens SecondActivity for the previous year, as the
        // "YEAR-2020-2021" label and the dates show.
        home.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_first_bell));
        SecondActivity previous = launch(next(SecondActivity.class));
        pick(previous, "5", "MALAYALAM");
        assertEquals("YEAR-2020-2021", previous.tv.getText().toString());
        until(() -> rows(previous.recyclerView) == 2);
        assertEquals("2020-06-02", title(previous.recyclerView, 0, R.id.text_date));

        TodayActivity live = launch(TodayActivity.class);
        assertEquals("a_to_z", next(SecondActivity.class).getStringExtra("key"));
        // TodayActivity starts SecondActivity with "a_to_z" and finishes itself at once.
        assertTrue(live.isFinishing());

        home.findViewById(R.id.layout_more).performClick();
        ListView years = Screens.list(launch(next(MoreSubActivity.class)));
        years.performItemClick(null, 0, 0);
        assertEquals("a_to_z", next(SecondActivity.class).getStringExtra("key"));
    }
}
