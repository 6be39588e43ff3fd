package com.lorrerel.utils.extensions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.Window;

import c.Metadata;
import c.g.b.Intrinsics;

import com.lorrerel.core.events.LayoutSizeStore;
import com.lorrerel.utradedelta.R;

@Metadata(a = {1, 1, 15}, b = "\0\u0016\n\0\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0002\u001a\n\u0010\0\u001a\u00020\u0001*\u00020\u0002\u001a\u0012\u0010\u0003\u001a\u00020\u0001*\u00020\u00022\u0006\u0010\u0004\u001a\u00020\u0005\u001a\n\u0010\u0006\u001a\u00020\u0001*\u00020\u0002\u00a8\u0006\u0007", c = {"hideKeyboard", "", "Landroid/app/Dialog;", "setDefaultDialogHeightAndWidth", "isTablet", "", "showKeyboard", "app_ClientRelease"})
public final class DialogKt {
    public static final void showKeyboard(Dialog $this$showKeyboard) {
        Intrinsics.b($this$showKeyboard, "$this$showKeyboard");
        Window window = $this$showKeyboard.getWindow();
        if (window != null) {
            window.setSoftInputMode(5);
        }
    }

    public static final void setDefaultDialogHeightAndWidth(Dialog $this$setDefaultDialogHeightAndWidth, boolean isTablet) {
        Window window;
        Intrinsics.b($this$setDefaultDialogHeightAndWidth, "$this$setDefaultDialogHeightAndWidth");
        int height = LayoutSizeStore.INSTANCE.getDialogHeight();
        int horiHeight = LayoutSizeStore.INSTANCE.getLandscapeDialogHeight();
        if (isTablet) {
            window = $this$setDefaultDialogHeightAndWidth.getWindow();
            if (window != null) {
                Context context = $this$setDefaultDialogHeightAndWidth.getContext();
                Intrinsics.a((Object) context, "context");
                window.setLayout(context.getResources().getDimensionPixelSize(R.dimen.dialog_tablet_width), height);
            }
            return;
        }
        Activity ownerActivity = $this$setDefaultDialogHeightAndWidth.getOwnerActivity();
        Resources resources = ownerActivity != null ? ownerActivity.getResources() : null;
        Configuration configuration = resources != null ? resources.getConfiguration() : null;
        if (!(configuration != null && configuration.orientation == 2)) {
            Window portraitWindow = $this$setDefaultDialogHeightAndWidth.getWindow();
            if (portraitWindow != null) {
                portraitWindow.setLayout(-1, height);
                return;
            }
            return;
        }
        Window landscapeWindow = $this$setDefaultDialogHeightAndWidth.getWindow();
        if (landscapeWindow != null) {
            landscapeWindow.setLayout(-1, horiHeight);
        }
    }
}
