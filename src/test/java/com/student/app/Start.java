/*
 * Launches the activity that the package manager names as the launcher, as Android would start the
 * app, then waits until the marquee text view is not empty and runs 2.5 s more of the main
 * looper's clock. It then prints the text of three text views and whether nine other views are
 * shown, each named by its resource entry name. Apart from that wait, it checks nothing.
 */
package com.student.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the manifest's launcher activity as Android does, against the replacement
 * server, and prints what the home screen shows once the status call is back and 2.5 s have passed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity home = Screens.launch(launch);
        Screens.until(() -> ((TextView) home.findViewById(R.id.txt_marq)).length() > 0);
        // Runs main-looper tasks that fall due within the next 2.5 s of Robolectric's clock;
        // without this, anything scheduled after the status answer would not yet show in the
        // printout.
        shadowOf(home.getMainLooper()).idleFor(Duration.ofMillis(2500));

        System.out.println("\n== " + home.getClass().getSimpleName() + ", what the home screen shows:");
        for (int id : new int[]{R.id.txt_marq, R.id.txt, R.id.txt_two}) {
            TextView text = home.findViewById(id);
            // isShown is false when the view or any parent is not visible, so "(hidden)" also
            // covers a view inside a hidden layout.
            System.out.println(name(home, id) + ": \"" + text.getText() + "\"" + (text.isShown() ? "" : " (hidden)"));
        }
        for (int id : new int[]{R.id.btn_live, R.id.btn_update, R.id.webview1, R.id.layout_videos, R.id.layout_textbooks,
                R.id.layout_question, R.id.layout_card, R.id.layout_more, R.id.about}) {
            System.out.println(name(home, id) + ": " + (home.findViewById(id).isShown() ? "visible" : "hidden"));
        }
    }

    /**
     * Gives the id's name as written in the layout, such as "txt_marq" for R.id.txt_marq.
     */
    private static String name(Activity activity, int id) {
        return activity.getResources().getResourceEntryName(id);
    }
}
