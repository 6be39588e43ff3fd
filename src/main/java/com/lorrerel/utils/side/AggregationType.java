/*
 * Lists the chart aggregation timeframes and maps each one to its length in minutes and its label
 * string resource. The companion turns an integer index back into a timeframe by declaration
 * order, so reordering the constants changes which timeframe a stored index selects.
 */
package com.lorrerel.utils.side;

import kotlin.NoWhenBranchMatchedException;

import com.lorrerel.utradedelta.R;

public enum AggregationType {
    MIN1,
    MIN5,
    MIN15,
    MIN30,
    H1,
    H4,
    D1,
    W1,
    M1;

    /**
     * The singleton holder for the index lookup used by callers.
     */
    public static final AggregationType.Companion Companion = new AggregationType.Companion();

    /** Length of the period in minutes. */
    public final int getPeriod() {
        // The larger periods are multiples of a day: D1 = 1440, W1 = 7 × 1440 = 10080, and M1 is
        // counted as 30 × 1440 = 43200.
        int period;
        switch (this) {
            case MIN1:
                period = 1;
                break;
            case MIN5:
                period = 5;
                break;
            case MIN15:
                period = 15;
                break;
            case MIN30:
                period = 30;
                break;
            case H1:
                period = 60;
                break;
            case H4:
                period = 240;
                break;
            case D1:
                period = 1440;
                break;
            case W1:
                period = 10080;
                break;
            case M1:
                period = 43200;
                break;
            default:
                // This branch is unreachable while every constant has a case. A new constant
                // without a case would throw here.
                throw new NoWhenBranchMatchedException();
        }
        return period;
    }

    public final int getStringResId() {
        int resId;
        switch (this) {
            case MIN1:
                resId = R.string.proChart_timeframe_1m;
                break;
            case MIN5:
                resId = R.string.proChart_timeframe_5m;
                break;
            case MIN15:
                resId = R.string.proChart_timeframe_15m;
                break;
            case MIN30:
                resId = R.string.proChart_timeframe_30m;
                break;
            case H1:
                resId = R.string.proChart_timeframe_1h;
                break;
            case H4:
                resId = R.string.proChart_timeframe_4h;
                break;
            case D1:
                resId = R.string.proChart_timeframe_1d;
                break;
            case W1:
                resId = R.string.proChart_timeframe_1w;
                break;
            case M1:
                resId = R.string.proChart_timeframe_1M;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return resId;
    }

    public static final class Companion {

        private Companion() {
            super();
        }

        // Out-of-range indexes fall back to MIN1.
        public final AggregationType valueOf(int index) {
            // The index is taken as a position in declaration order. For example, 3 gives MIN30,
            // while 9 or -1 falls back to MIN1.
            if (index >= 0 && index < AggregationType.values().length) {
                return AggregationType.values()[index];
            }
            return AggregationType.MIN1;
        }
    }
}
