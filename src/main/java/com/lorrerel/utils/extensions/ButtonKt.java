package com.lorrerel.utils.extensions;

import android.graphics.Paint;
import android.widget.Button;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 1, 15}, d1 = "\0\f\n\0\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\0\u001a\n\u0010\0\u001a\u00020\u0001*\u00020\u0002\u00a8\u0006\u0003", d2 = {"underline", "", "Landroid/widget/Button;", "app_ClientRelease"})
public final class ButtonKt {
    public static final void underline(Button $this$underline) {
        Intrinsics.checkParameterIsNotNull($this$underline, "$this$underline");
        $this$underline.setPaintFlags($this$underline.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }
}
