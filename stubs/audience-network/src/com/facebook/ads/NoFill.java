/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), compiled with the app in place of it:
 * only what the app calls. There is no ad server here, so no ad ever loads.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

/** What loadAd does here: the failure goes, on the main looper, to the listener set by then. */
class NoFill {

    static void report(final Ad ad, final Supplier<? extends AdListener> source) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = source.get();
                if (listener != null) {
                    listener.onError(ad, AdError.NO_FILL);
                }
            }
        });
    }
}
