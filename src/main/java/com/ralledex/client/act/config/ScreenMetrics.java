/*
 * Caches the display density and pixel size in static fields shared across the app, filled by
 * loadMetrics from an Activity's default display. Readers see zeros until loadMetrics has run.
 */
package com.ralledex.client.act.config;

import android.app.Activity;
import android.util.DisplayMetrics;

public final class ScreenMetrics {
    public static int screenHeight = 0;

    public static int screenWidth = 0;
    public static float density = 0.0F;

    public static void loadMetrics(Activity activity) {
        // If any of the three values is zero, all three are reloaded; once all are non-zero, later
        // calls do nothing.
        if (density == 0 || screenWidth == 0 || screenHeight == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            density = metrics.density;
            screenHeight = metrics.heightPixels;
            screenWidth = metrics.widthPixels;
        }
    }
}
