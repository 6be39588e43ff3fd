package com.lorrerel.utils.extensions;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

public final class DrawableKt {
    public static final void setColor(Drawable $this$setColor, int color) {
        Intrinsics.checkParameterIsNotNull($this$setColor, "$this$setColor");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            $this$setColor.setColorFilter(new BlendModeColorFilter(color, BlendMode.SRC_IN));
        } else {
            $this$setColor.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
