package com.lorrerel.profinanceapi.utils;

import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import java.math.BigDecimal;
import java.math.RoundingMode;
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

    /** The price rounded to the nearest multiple of the tick size. */
    public static BigDecimal roundingToTickSize(BigDecimal price, BigDecimal tickSize) {
        return price.divide(tickSize, 0, RoundingMode.HALF_UP).multiply(tickSize).setScale(Math.max(tickSize.stripTrailingZeros().scale(), 0), RoundingMode.HALF_UP);
    }

    public static double roundToTickSize(double price, double tickSize) {
        return roundingToTickSize(BigDecimal.valueOf(price), BigDecimal.valueOf(tickSize)).doubleValue();
    }

    /** The quantity with as many decimals as the instrument's lot size has. */
    public static String formatQuantityForInstrument(BigDecimal quantity, SymbolInfo symbolInfo) {
        return formatNumber(quantity.doubleValue(), 0, NumberFormatUtil.scaleOf(symbolInfo.getInstrument().getLotSize()), false);
    }
}
