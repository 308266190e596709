/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), compiled with the app in place of it:
 * only what the app calls. There is no ad server here, so no ad ever loads.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner: an empty frame, which takes no room, since nothing loads into it. */
public class AdView extends FrameLayout implements Ad {

    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        NoFill.report(this, () -> listener);
    }

    public void destroy() {
        listener = null;
    }
}
