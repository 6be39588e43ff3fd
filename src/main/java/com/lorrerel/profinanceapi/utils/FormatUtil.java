package com.lorrerel.profinanceapi.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/** Number texts of the library. */
public final class FormatUtil {
    private FormatUtil() {
    }

    /** The number with minDigits to maxDigits decimals, grouped in thousands when grouping is set. */
    public static String formatNumber(double value, int minDigits, int maxDigits, boolean grouping) {
        DecimalFormat format = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
        format.setMinimumFractionDigits(minDigits);
        format.setMaximumFractionDigits(maxDigits);
        format.setGroupingUsed(grouping);
        format.setGroupingSize(3);
        return format.format(value);
    }
}
