package com.lorrerel.view.mvp;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

/**
 * A screen or panel that a presenter drives.
 */
public interface BaseMvpView {
    Context getCurrentContext();

    FragmentActivity getCurrentActivity();

    void setTitle(int title);

    void setTitle(String title);

    default void injectDependencies() {
    }

    default void initToolbar() {
    }

    default void initViews() {
    }

    /** Shows the current data again, e.g. when the screen is back on top; most screens need nothing. */
    default void refresh() {
    }

    final class DefaultImpls {
        public static void injectDependencies(BaseMvpView view) {
        }

        public static void initToolbar(BaseMvpView view) {
        }

        public static void initViews(BaseMvpView view) {
        }
    }
}
