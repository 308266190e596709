/*
 * Builds a cancelable alert dialog with a title, a message and one button, returning it unshown so
 * the caller chooses when to show it.
 */
package com.student.app.helper;

import android.app.AlertDialog;
import android.content.Context;

public class DialogHelper {

    public static AlertDialog getAlertWithMessage(String title, String msg, Context context) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);

        dialogBuilder.setMessage(msg);

        dialogBuilder.setTitle(title);

        dialogBuilder.setCancelable(true);

        // With a null listener, tapping the button only dismisses the dialog.
        dialogBuilder.setPositiveButton("OKAY", null);

        return dialogBuilder.create();
    }
}
