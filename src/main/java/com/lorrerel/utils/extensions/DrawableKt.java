package com.lorrerel.utils.extensions;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;

import c.Metadata;
import c.g.b.Intrinsics;

@Metadata(a = {1, 1, 15}, b = "\0\u0012\n\0\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\u001a\u0012\u0010\0\u001a\u00020\u0001*\u00020\u00022\u0006\u0010\u0003\u001a\u00020\u0004\u00a8\u0006\u0005", c = {"setColor", "", "Landroid/graphics/drawable/Drawable;", "color", "", "app_ClientRelease"})
public final class DrawableKt {
    public static final void setColor(Drawable $this$setColor, int color) {
        Intrinsics.b($this$setColor, "$this$setColor");
        if (Build.VERSION.SDK_INT >= 29) {
            $this$setColor.setColorFilter(new BlendModeColorFilter(color, BlendMode.SRC_IN));
        } else {
            $this$setColor.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
