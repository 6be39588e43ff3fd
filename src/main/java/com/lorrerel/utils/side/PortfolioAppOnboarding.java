/*
 * Defines the portfolio app's onboarding screens, each holding a drawable resource for its image.
 * The companion reads a device-specific string resource that lists screen names separated by "|",
 * and maps each name to a constant in order. This produces the sequence of screens to show.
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

public enum PortfolioAppOnboarding implements Onboarding {
    WATCHLIST(R.drawable.onboarding_wl),
    WATCHLIST_SWIPE(R.drawable.onboarding_wl_swipe),
    ORDER_ENTRY(R.drawable.onboarding_oe);

    public static final PortfolioAppOnboarding.Companion Companion = new PortfolioAppOnboarding.Companion();
    /**
     * The drawable shown for this screen, exposed through the Onboarding interface.
     */
    private final int imgResId;

    PortfolioAppOnboarding(int imgResId) {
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
         * Matches the exact, case-sensitive constant name. Unknown names and null return null
         * instead of throwing, as Enum.valueOf would.
         */
        public final PortfolioAppOnboarding valueOfOrNull(String name) {
            for (PortfolioAppOnboarding value : PortfolioAppOnboarding.values()) {
                if (Intrinsics.areEqual((Object) value.name(), (Object) name)) {
                    return value;
                }
            }
            return null;
        }

        // The order of the screens comes from a "|"-separated string resource.
        public final List<Onboarding> getOnboardingList(Context context) {
            String string;
            // The tablet and phone variants can list different screens or a different order.
            if (CommonKt.isTablet$default(null, 1, null)) {
                string = context.getString(R.string.portfolio_app_onboarding_tablet);
            } else {
                string = context.getString(R.string.portfolio_app_onboarding_phone);
            }
            // Splits on "|" with no limit. For example, "WATCHLIST|ORDER_ENTRY" gives two names,
            // and a trailing "|" adds an empty name.
            Iterable<String> names = (Iterable<String>) StringsKt.split((CharSequence) string, new String[]{"|"}, false, 0);
            Collection<Onboarding> collection = new ArrayList<>();
            for (String item : names) {
                PortfolioAppOnboarding onboarding = PortfolioAppOnboarding.Companion.valueOfOrNull(item);
                // Unrecognized or empty names are skipped, while duplicates are kept, so the
                // resource alone controls content and order.
                if (onboarding != null) {
                    collection.add(onboarding);
                }
            }
            // Returns a new mutable list built from the collected screens.
            return CollectionsKt.toMutableList(collection);
        }
    }
}
