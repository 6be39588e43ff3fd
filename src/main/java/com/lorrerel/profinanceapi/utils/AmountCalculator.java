package com.lorrerel.profinanceapi.utils;

import com.lorrerel.profinanceapi.enums.ProductType;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;

import java.math.BigDecimal;

/** An entered amount in units: lots times the instrument's lot size when the amount is entered in lots. */
public final class AmountCalculator {
    public static final AmountCalculator INSTANCE = new AmountCalculator();

    private AmountCalculator() {
    }

    public final BigDecimal calculateAmount(BigDecimal amount, SymbolInfo symbolInfo, boolean amountInLots, int lotType, ProductType productType, boolean isClose) {
        if (!amountInLots) {
            return amount;
        }
        Double lotSize = symbolInfo.getLotSize();
        return amount.multiply(BigDecimal.valueOf(lotSize != null ? lotSize : 1.0));
    }

    /** The call with Kotlin's default arguments, as the order tool makes it (mask bit 32: isClose false). */
    public static BigDecimal calculateAmount$default(AmountCalculator calculator, BigDecimal amount, SymbolInfo symbolInfo, boolean amountInLots, int lotType, ProductType productType, boolean isClose, int mask, Object marker) {
        return calculator.calculateAmount(amount, symbolInfo, amountInLots, lotType, productType, (mask & 32) != 0 ? false : isClose);
    }
}
