/*
 * Compile-time constants for the app: four feature switches, all currently false, and one key
 * string.
 */
package com.student.app.Utils;

public class Config {
    public static final boolean FORCE_PLAYER_TO_LANDSCAPE = false;
    public static final boolean ENABLE_RTL_MODE = false;
    public static final boolean ENABLE_DATE_TIME_AGO = false;
    public static final boolean ENABLE_POST_COUNT_IN_CATEGORY = false;

    public static final String API_KEY="YOUR_API_KEY";

}
