package com.lorrerel.utils.extensions;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ThemeAttributes {
    // Screen diagonal in inches, from the physical pixel densities of the display.
    public static final double diagonalSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        double width = metrics.widthPixels / (double) metrics.xdpi;
        double height = metrics.heightPixels / (double) metrics.ydpi;
        return Math.sqrt(width * width + height * height);
    }
}
