package com.lorrerel.profinanceapi.utils;

import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import java.math.BigDecimal;
import java.math.RoundingMode;

/** Rounding of amounts and prices to a number of decimals. */
public final class NumberFormatUtil {
   public static final int scaleOf(double step) {
      return Math.max(0, new BigDecimal(String.valueOf(step)).stripTrailingZeros().scale());
   }

   public static final double round(double value, int scale) {
      return Double.isNaN(value) || Double.isInfinite(value) ? value : new BigDecimal(String.valueOf(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
   }

   public static final String formatDecimal(BigDecimal value, int minDigits, int maxDigits, boolean grouping) {
      return FormatUtil.formatNumber(value.doubleValue(), minDigits, maxDigits, grouping);
   }

   public static final String formatQuantity(double quantity, SymbolInfo symbolInfo) {
      return symbolInfo == null ? BigDecimal.valueOf(quantity).stripTrailingZeros().toPlainString() : FormatUtil.formatQuantityForInstrument(BigDecimal.valueOf(quantity), symbolInfo);
   }

   public static final double roundPrice(double price, int precision) {
      return round(price, precision);
   }

   /** A price in a contract note's format: digits decimals, or for a fractional format its whole part and numerator: 101'16 for 101.5 in 32nds. */
   public static final String formatPrice(double price, byte priceFormat, byte digits, boolean grouping) {
      if (priceFormat <= 1) return FormatUtil.formatNumber(price, digits, digits, grouping);
      double whole = Math.floor(price);
      return FormatUtil.formatNumber(whole, 0, 0, grouping) + "'" + Math.round((price - whole) * priceFormat);
   }

   /** An amount in units with the instrument's quantity decimals; null without an amount. */
   public static final String formatAmount(java.math.BigDecimal amount, com.lorrerel.profinanceapi.models.records.SymbolInfo symbolInfo) {
      return amount == null ? null : formatQuantity(amount.doubleValue(), symbolInfo);
   }

   /** A position's quantity (in lots, as a decimal). */
   public static final String formatQuantity(java.math.BigDecimal quantity, SymbolInfo symbolInfo) {
      return formatQuantity(quantity.doubleValue(), symbolInfo);
   }
}
