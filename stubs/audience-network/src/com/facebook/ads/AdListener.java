/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), compiled with the app in place of it:
 * only what the app calls. There is no ad server here, so no ad ever loads.
 */
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
