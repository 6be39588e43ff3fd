package com.lorrerel.utils.extensions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.Window;
import android.view.WindowManager;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.core.events.LayoutSizeStore;
import com.lorrerel.utradedelta.R;

public final class DialogKt {
    public static final void showKeyboard(Dialog $this$showKeyboard) {
        Intrinsics.checkParameterIsNotNull($this$showKeyboard, "$this$showKeyboard");
        Window window = $this$showKeyboard.getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    public static final void setDefaultDialogHeightAndWidth(Dialog $this$setDefaultDialogHeightAndWidth, boolean isTablet) {
        Window window;
        Intrinsics.checkParameterIsNotNull($this$setDefaultDialogHeightAndWidth, "$this$setDefaultDialogHeightAndWidth");
        int height = LayoutSizeStore.INSTANCE.getDialogHeight();
        int landscapeHeight = LayoutSizeStore.INSTANCE.getLandscapeDialogHeight();
        if (isTablet) {
            window = $this$setDefaultDialogHeightAndWidth.getWindow();
            if (window != null) {
                Context context = $this$setDefaultDialogHeightAndWidth.getContext();
                Intrinsics.checkExpressionValueIsNotNull((Object) context, "context");
                window.setLayout(context.getResources().getDimensionPixelSize(R.dimen.dialog_tablet_width), height);
            }
            return;
        }
        Activity ownerActivity = $this$setDefaultDialogHeightAndWidth.getOwnerActivity();
        Resources resources = ownerActivity != null ? ownerActivity.getResources() : null;
        Configuration configuration = resources != null ? resources.getConfiguration() : null;
        if (!(configuration != null && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            Window portraitWindow = $this$setDefaultDialogHeightAndWidth.getWindow();
            if (portraitWindow != null) {
                portraitWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);
                return;
            }
            return;
        }
        Window landscapeWindow = $this$setDefaultDialogHeightAndWidth.getWindow();
        if (landscapeWindow != null) {
            landscapeWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, landscapeHeight);
        }
    }

    public static final void setDialogWidth(Dialog $this$setDialogWidth, int width) {
        Window window = $this$setDialogWidth.getWindow();
        if (window != null) {
            window.setLayout(width, window.getAttributes().height);
        }
    }
}
