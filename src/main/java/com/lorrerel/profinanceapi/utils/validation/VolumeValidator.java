/*
 * Rounds an order volume down to a whole multiple of a lot and, when asked, clamps it into the
 * instrument's minimum and maximum volume, both counted in lots.
 */
package com.lorrerel.profinanceapi.utils.validation;

import com.lorrerel.profinanceapi.enums.ProductType;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import java.math.BigDecimal;
import java.math.RoundingMode;

/** An order volume brought to whole lots (to whole units when shown in lots) and, when asked, into the instrument's min/max lots. */
public final class VolumeValidator {
    private VolumeValidator() {
    }

    public static BigDecimal validateVolume(BigDecimal volume, SymbolInfo symbolInfo, boolean showAmountInLots, int accountID, ProductType productType, boolean isCheckMinMax) {
        // The step is one unit when amounts are shown in lots, and the instrument's lot size
        // otherwise.
        BigDecimal lot = showAmountInLots ? BigDecimal.ONE : BigDecimal.valueOf(symbolInfo.getInstrument().getLotSize());
        // Truncates toward zero: with a lot size of 100, a volume of 250 becomes 2 × 100 = 200.
        BigDecimal result = volume.divide(lot, 0, RoundingMode.DOWN).multiply(lot);
        if (isCheckMinMax) {
            Double min = symbolInfo.getInstrument().getMinVolume();
            Integer max = symbolInfo.getInstrument().getMaxVolume();
            // Example: volume 50 with lot 100 rounds down to 0, and a minimum of 1 then raises it
            // to 100.
            if (min != null && result.compareTo(BigDecimal.valueOf(min).multiply(lot)) < 0) {
                result = BigDecimal.valueOf(min).multiply(lot);
            }
            // A null, zero or negative maximum leaves the volume unbounded above.
            if (max != null && max > 0 && result.compareTo(BigDecimal.valueOf(max).multiply(lot)) > 0) {
                result = BigDecimal.valueOf(max).multiply(lot);
            }
        }
        return result;
    }
}
