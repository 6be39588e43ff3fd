package com.lorrerel.utils.extensions;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.MainApp;
import com.lorrerel.core.models.data.Single;
import com.lorrerel.utradedelta.R;

import java.lang.ref.WeakReference;

public final class CommonKt {
    public static final <T> WeakReference<T> weak(T $this$weak) {
        return new WeakReference<>($this$weak);
    }

    public static final void ui(Function0<Unit> ui) {
        Intrinsics.checkParameterIsNotNull(ui, "ui");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                ui.invoke();
            }
        });
    }

    public static final void async(Function0<Unit> thread) {
        Intrinsics.checkParameterIsNotNull(thread, "thread");
        new Thread(new Runnable() {
            @Override
            public final void run() {
                thread.invoke();
            }
        }).start();
    }

    public static final boolean isTablet(Function0<Unit> tablet) {
        Intrinsics.checkParameterIsNotNull(tablet, "tablet");
        if (!MainApp.Companion.isTablet()) {
            return false;
        }
        tablet.invoke();
        return true;
    }

    // Default-argument entry point: bit 0 of the mask selects the no-op default block.
    public static boolean isTablet$default(Function0 tablet, int i, Object obj) {
        if ((i & 1) != 0) {
            tablet = NoOpTabletBlock.INSTANCE;
        }
        return isTablet(tablet);
    }

    // The default argument for Kotlin callers, which don't see isTablet$default.
    public static final boolean isTablet() {
        return isTablet$default(null, 1, null);
    }

    // List rows are selected (not swiped open) where the screen is a tablet's.
    public static final boolean isSelectModeEnabled(Function0<Unit> select) {
        return isTablet(select);
    }

    public static boolean isSelectModeEnabled$default(Function0 select, int i, Object obj) {
        return isTablet$default(select, i, obj);
    }

    public static final boolean isPhone(Function0<Unit> phone) {
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        if (MainApp.Companion.isTablet()) {
            return false;
        }
        phone.invoke();
        return true;
    }

    // Default-argument entry point: bit 0 of the mask selects the no-op default block.
    public static boolean isPhone$default(Function0 phone, int i, Object obj) {
        if ((i & 1) != 0) {
            phone = NoOpPhoneBlock.INSTANCE;
        }
        return isPhone(phone);
    }

    public static final <T> Single<T> single(T $this$single) {
        return new Single<>($this$single);
    }

    // The width of a dialog window: a fixed width on tablets, the full screen width on phones.
    public static final int getDialogWidth(Context context) {
        return MainApp.Companion.isTablet() ? context.getResources().getDimensionPixelSize(R.dimen.dialog_tablet_width) : ViewGroup.LayoutParams.MATCH_PARENT;
    }

    // Default-argument entry point: bit 0 of the mask selects the application context.
    public static int getDialogWidth$default(Context context, int i, Object obj) {
        return getDialogWidth((i & 1) != 0 ? MainApp.context : context);
    }

    // The chart button of list rows is shown where the app has the chart (resource flag); runs the block then.
    public static final boolean isChartButtonVisible(Function0<Unit> visible) {
        if (!MainApp.context.getResources().getBoolean(R.bool.show_chart_button)) {
            return false;
        }
        visible.invoke();
        return true;
    }

    public static boolean isChartButtonVisible$default(Function0 visible, int i, Object obj) {
        return isChartButtonVisible((i & 1) != 0 ? () -> Unit.INSTANCE : visible);
    }
}
