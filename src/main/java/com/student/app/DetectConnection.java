/*
 * Reports whether the device lacks a usable network; callers treat true as offline and send the
 * user to InternetActivity.
 */
package com.student.app;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * Detect connection use to check Internet availabality..
 */
class DetectConnection {

    public static boolean checkInternetConnection(Context context) {
        ConnectivityManager con_manager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // True when there is no active network, or when it is not available or not connected. It
        // is false only when the active network is both available and connected.
        return con_manager.getActiveNetworkInfo() == null || !con_manager.getActiveNetworkInfo()
                .isAvailable() || !con_manager.getActiveNetworkInfo().isConnected();
    }
}
