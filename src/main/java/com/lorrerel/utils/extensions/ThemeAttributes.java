package com.lorrerel.utils.extensions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class ThemeAttributes {
    // Screen diagonal in inches, from the physical pixel densities of the display.
    public static final double diagonalSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        double width = metrics.widthPixels / (double) metrics.xdpi;
        double height = metrics.heightPixels / (double) metrics.ydpi;
        return Math.sqrt(width * width + height * height);
    }

    // The colour a theme attribute stands for.
    public static final int getColor(Context context, int attr, TypedValue typedValue, boolean resolveRefs) {
        context.getTheme().resolveAttribute(attr, typedValue, resolveRefs);
        return typedValue.data;
    }

    public static final int getColor(Context context, int attr) {
        return getColor(context, attr, new TypedValue(), true);
    }

    public static final int resolveColor(Context context, int attr) {
        return getColor(context, attr);
    }

    // Opens the page in the device's browser; the context may be the application's, so the browser starts a task of its own.
    public static final void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
