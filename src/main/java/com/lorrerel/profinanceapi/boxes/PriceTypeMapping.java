/*
 * Builds a table, filled once when the class loads, that maps each listed PriceType constant's
 * ordinal to a fixed number from 1 to 5, so code can branch on a price type by number.
 */
package com.lorrerel.profinanceapi.boxes;

import com.lorrerel.profinanceapi.enums.PriceType;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 15})
public final class PriceTypeMapping {
    // Sized to the count of PriceType constants and indexed by ordinal; a constant not set below
    // keeps 0.
    public static final int[] $SwitchMap$com$lorrerel$profinanceapi$models$enums$PriceType = new int[PriceType.values().length];

    static {
        $SwitchMap$com$lorrerel$profinanceapi$models$enums$PriceType[PriceType.BID.ordinal()] = 1;
        $SwitchMap$com$lorrerel$profinanceapi$models$enums$PriceType[PriceType.BID_ASK.ordinal()] = 2;
        $SwitchMap$com$lorrerel$profinanceapi$models$enums$PriceType[PriceType.LIMEN.ordinal()] = 3;
        $SwitchMap$com$lorrerel$profinanceapi$models$enums$PriceType[PriceType.ASK.ordinal()] = 4;
        $SwitchMap$com$lorrerel$profinanceapi$models$enums$PriceType[PriceType.NOT_FIXED.ordinal()] = 5;
    }
}
