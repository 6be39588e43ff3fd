package com.lorrerel.utils.extensions;

import android.os.Handler;
import android.os.Looper;

import c.Metadata;
import c.Unit;
import c.g.a.Function0;
import c.g.b.Intrinsics;

import com.lorrerel.MainApp;
import com.lorrerel.core.models.data.Single;

import java.lang.ref.WeakReference;

@Metadata(a = {1, 1, 15}, b = "\u00002\n\0\n\u0002\u0010\b\n\u0002\u0010\0\n\u0002\b\u0003\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\u001a\u0014\u0010\u0005\u001a\u00020\u00062\f\u0010\u0007\u001a\b\u0012\u0004\u0012\u00020\u00060\b\u001a\u0016\u0010\t\u001a\u00020\n2\u000e\b\u0002\u0010\u000b\u001a\b\u0012\u0004\u0012\u00020\u00060\b\u001a\u0016\u0010\f\u001a\u00020\n2\u000e\b\u0002\u0010\r\u001a\b\u0012\u0004\u0012\u00020\u00060\b\u001a\u0014\u0010\u000e\u001a\u00020\u00062\f\u0010\u000e\u001a\b\u0012\u0004\u0012\u00020\u00060\b\u001a\u001b\u0010\u000f\u001a\b\u0012\u0004\u0012\u0002H\u00110\u0010\"\u0004\b\0\u0010\u0011*\u0002H\u0011\u00a2\u0006\u0002\u0010\u0012\u001a#\u0010\u0013\u001a\u0010\u0012\f\u0012\n \u0015*\u0004\u0018\u0001H\u0011H\u00110\u0014\"\u0004\b\0\u0010\u0011*\u0002H\u0011\u00a2\u0006\u0002\u0010\u0016\"\u0015\u0010\0\u001a\u00020\u0001*\u00020\u00028F\u00a2\u0006\u0006\u001a\u0004\b\u0003\u0010\u0004\u00a8\u0006\u0017", c = {"systemHashCode", "", "", "getSystemHashCode", "(Ljava/lang/Object;)I", "async", "", "thread", "Lkotlin/Function0;", "isPhone", "", "phone", "isTablet", "tablet", "ui", "single", "Lcom/lorrerel/core/models/data/Single;", "T", "(Ljava/lang/Object;)Lcom/lorrerel/core/models/data/Single;", "weak", "Ljava/lang/ref/WeakReference;", "kotlin.jvm.PlatformType", "(Ljava/lang/Object;)Ljava/lang/ref/WeakReference;", "app_ClientRelease"})
public final class CommonKt {
    public static final <T> WeakReference<T> weak(T $this$weak) {
        return new WeakReference<>($this$weak);
    }

    public static final void ui(Function0<Unit> ui) {
        Intrinsics.b(ui, "ui");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                ui.invoke();
            }
        });
    }

    public static final void async(Function0<Unit> thread) {
        Intrinsics.b(thread, "thread");
        new Thread(new Runnable() {
            @Override
            public final void run() {
                thread.invoke();
            }
        }).start();
    }

    public static final boolean isTablet(Function0<Unit> tablet) {
        Intrinsics.b(tablet, "tablet");
        if (!MainApp.Companion.isTablet()) {
            return false;
        }
        tablet.invoke();
        return true;
    }

    // Default-argument entry point: bit 0 of the mask selects the no-op default block.
    public static boolean isTablet$default(Function0 tablet, int i, Object obj) {
        if ((i & 1) != 0) {
            tablet = CommonKt$isTablet$1.INSTANCE;
        }
        return isTablet(tablet);
    }

    public static final boolean isPhone(Function0<Unit> phone) {
        Intrinsics.b(phone, "phone");
        if (MainApp.Companion.isTablet()) {
            return false;
        }
        phone.invoke();
        return true;
    }

    // Default-argument entry point: bit 0 of the mask selects the no-op default block.
    public static boolean isPhone$default(Function0 phone, int i, Object obj) {
        if ((i & 1) != 0) {
            phone = CommonKt$isPhone$1.INSTANCE;
        }
        return isPhone(phone);
    }

    public static final <T> Single<T> single(T $this$single) {
        return new Single<>($this$single);
    }
}
