/*
 * Stand-in for the Audience Network SDK (com.facebook.ads), compiled with the app in place of it:
 * only what the app calls. There is no ad server here, so no ad ever loads.
 */
package com.facebook.ads;

/** Why an ad did not load. */
public class AdError {

    public static final AdError NO_FILL = new AdError();
}
