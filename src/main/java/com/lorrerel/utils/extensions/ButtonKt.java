package com.lorrerel.utils.extensions;

import android.widget.Button;

import c.Metadata;
import c.g.b.Intrinsics;

@Metadata(a = {1, 1, 15}, b = "\0\f\n\0\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\0\u001a\n\u0010\0\u001a\u00020\u0001*\u00020\u0002\u00a8\u0006\u0003", c = {"underline", "", "Landroid/widget/Button;", "app_ClientRelease"})
public final class ButtonKt {
    public static final void underline(Button $this$underline) {
        Intrinsics.b($this$underline, "$this$underline");
        $this$underline.setPaintFlags($this$underline.getPaintFlags() | 8);
    }
}
