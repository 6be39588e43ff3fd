package com.lorrerel.utils.extensions;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 15}, d1 = "\0\u0016\n\0\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0002\u001a\n\u0010\0\u001a\u00020\u0001*\u00020\u0002\u001a\u0012\u0010\u0003\u001a\u00020\u0001*\u00020\u00022\u0006\u0010\u0004\u001a\u00020\u0005\u001a\n\u0010\u0006\u001a\u00020\u0001*\u00020\u0002\u00a8\u0006\u0007", d2 = {"hideNavigationBar", "", "Landroid/app/Activity;", "setOrientation", "isTablet", "", "showNavigationBar", "app_BrokerRelease"})
public final class ActivityUiKt {
    public static final void hideNavigationBar(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "$this$hideNavigationBar");
        Window window = activity.getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "this.window");
        final View decorView = window.getDecorView();
        // immersive, layout stable, layout fullscreen, fullscreen and hidden navigation
        decorView.setSystemUiVisibility(3334);
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public final void onSystemUiVisibilityChange(int visibility) {
                // restore the hidden bars two seconds after any visibility change
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        if (decorView.getVisibility() == 0 && decorView.getSystemUiVisibility() != 0) {
                            decorView.setSystemUiVisibility(3334);
                        }
                    }
                }, 2000L);
            }
        });
    }

    public static final void setOrientation(Activity activity, boolean isTablet) {
        Intrinsics.checkParameterIsNotNull(activity, "$this$setOrientation");
        activity.setRequestedOrientation(isTablet ? 0 : 1);
    }

    public static final void showNavigationBar(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "$this$showNavigationBar");
        Window window = activity.getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "this.window");
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(0);
        decorView.setOnSystemUiVisibilityChangeListener(null);
    }
}
