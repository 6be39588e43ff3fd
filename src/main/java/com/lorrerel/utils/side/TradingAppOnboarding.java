/*
 * Defines the trading app's onboarding screens, covering the watchlist, order entry, margin,
 * orders, chart, drawings, visual trading, landscape chart and account screens, each holding a
 * drawable for its image. The companion builds the list of screens to show by reading the tablet
 * or phone string resource, splitting it on "|", and resolving each name to a constant. Names that
 * match no constant are dropped.
 */
package com.lorrerel.utils.side;

import android.content.Context;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.lorrerel.utils.extensions.CommonKt;
import com.lorrerel.utradedelta.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public enum TradingAppOnboarding implements Onboarding {
    WATCHLIST(R.drawable.onboarding_wl),
    WATCHLIST_SWIPE(R.drawable.onboarding_wl_swipe),
    POSITION_BUTTON(R.drawable.onboarding_position_button),
    ORDER_ENTRY(R.drawable.onboarding_oe),
    MARGIN(R.drawable.onboarding_margin),
    ORDERS(R.drawable.onboarding_orders),
    CHART(R.drawable.onboarding_chart),
    DRAWINGS(R.drawable.onboarding_drawings),
    VISUAL_TRADING_1(R.drawable.onboarding_visual_trading_1),
    VISUAL_TRADING_2(R.drawable.onboarding_visual_trading_2),
    CHART_LANDSCAPE(R.drawable.onboarding_chart_landscape),
    ACCOUNT(R.drawable.onboarding_account),
    ACCOUNT_WIDGET(R.drawable.onboarding_account_widget);

    public static final TradingAppOnboarding.Companion Companion = new TradingAppOnboarding.Companion();
    /**
     * The drawable shown for this screen, returned through the Onboarding interface.
     */
    private final int imgResId;

    TradingAppOnboarding(int imgResId) {
        this.imgResId = imgResId;
    }

    @Override
    public int getImgResId() {
        return imgResId;
    }

    public static final class Companion {

        private Companion() {
            super();
        }

        /**
         * Linear search by exact, case-sensitive name. For example, "CHART" matches, but "chart"
         * and null both give null.
         */
        public final TradingAppOnboarding valueOfOrNull(String name) {
            for (TradingAppOnboarding value : TradingAppOnboarding.values()) {
                if (Intrinsics.areEqual((Object) value.name(), (Object) name)) {
                    return value;
                }
            }
            return null;
        }

        // The order of the screens comes from a "|"-separated string resource.
        public final List<Onboarding> getOnboardingList(Context context) {
            String string;
            // The chosen resource decides which of the thirteen screens appear and in what order.
            if (CommonKt.isTablet$default(null, 1, null)) {
                string = context.getString(R.string.trading_app_onboarding_tablet);
            } else {
                string = context.getString(R.string.trading_app_onboarding_phone);
            }
            // Splits with no limit. For example, "CHART|DRAWINGS|FOO" gives three names.
            Iterable<String> names = (Iterable<String>) StringsKt.split((CharSequence) string, new String[]{"|"}, false, 0);
            Collection<Onboarding> collection = new ArrayList<>();
            for (String item : names) {
                TradingAppOnboarding onboarding = TradingAppOnboarding.Companion.valueOfOrNull(item);
                // Continuing the example, "FOO" matches no constant and is skipped, leaving
                // [CHART, DRAWINGS]. Repeated names would appear twice.
                if (onboarding != null) {
                    collection.add(onboarding);
                }
            }
            // Hands back a fresh mutable list, so callers can modify it.
            return CollectionsKt.toMutableList(collection);
        }
    }
}
