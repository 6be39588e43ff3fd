/*
 * Lists the values shown in a chart crosshair readout, each tied to the string resource used as
 * its label. The nested Companion, reached through the static Companion field, looks up a constant
 * by its exact name and returns null for null or unknown names, where valueOf would throw.
 */
package com.lorrerel.core.models.processors;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.utradedelta.R;

public enum ChartCrosshairInfoData {
    OPEN(R.string.chart_cursor_information_open),
    HIGH(R.string.chart_cursor_information_high),
    LOW(R.string.chart_cursor_information_low),
    CLOSE(R.string.chart_cursor_information_close),
    HIGH_MINUS_LOW(R.string.chart_cursor_information_high_minus_low);

    private final int strResId;

    ChartCrosshairInfoData(int strResId) {
        this.strResId = strResId;
    }

    public final int getStrResId() {
        return strResId;
    }

    public static final class Companion {
        /**
         * Scans values() in declaration order with a case-sensitive comparison, so "HIGH" yields
         * HIGH while "high" or "" yields null.
         */
        public final ChartCrosshairInfoData valueOfOrNull(final String name) {
            if (name == null) return null;

            ChartCrosshairInfoData crosshairInfoData = null;
            for (ChartCrosshairInfoData instance : ChartCrosshairInfoData.values()) {
                if (Intrinsics.areEqual(instance.name(), name)) {
                    crosshairInfoData = instance;
                    break;
                }
            }
            return crosshairInfoData;
        }

        private Companion() {
        }

        /**
         * Ignores its argument and exists only to create the single instance held in the Companion
         * field below.
         */
        public Companion(Object marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);
}
