/*
 * Maps each listed enum constant's ordinal to a small case number, so a switch can branch on an
 * int array lookup. Both arrays are filled once, in the static initializer.
 */
package com.lorrerel.utils;

import kotlin.Metadata;

import com.lorrerel.profinanceapi.enums.ProductType;
import com.lorrerel.profinanceapi.models.enums.QuantityUnit;

// Ordinal-to-case tables used by switches over these enums.
@Metadata(mv = {1, 1, 15})
public final class EnumSwitchMaps {
    // Sized by values().length so every ordinal is in range; any constant not set below keeps the
    // default 0.
    public static final int[] $SwitchMap$com$lorrerel$profinanceapi$models$enums$QuantityUnit = new int[QuantityUnit.values().length];
    public static final int[] $SwitchMap$com$lorrerel$profinanceapi$models$enums$ProductType;

    static {
        $SwitchMap$com$lorrerel$profinanceapi$models$enums$QuantityUnit[QuantityUnit.CONTRACT.ordinal()] = 1;
        $SwitchMap$com$lorrerel$profinanceapi$models$enums$QuantityUnit[QuantityUnit.BETS.ordinal()] = 2;
        $SwitchMap$com$lorrerel$profinanceapi$models$enums$QuantityUnit[QuantityUnit.SECURITIES.ordinal()] = 3;
        $SwitchMap$com$lorrerel$profinanceapi$models$enums$QuantityUnit[QuantityUnit.DEFAULT.ordinal()] = 4;
        // Created inside the static block, so it must come before the writes that follow it.
        $SwitchMap$com$lorrerel$profinanceapi$models$enums$ProductType = new int[ProductType.values().length];
        $SwitchMap$com$lorrerel$profinanceapi$models$enums$ProductType[ProductType.INTRADAY_DELIVERY.ordinal()] = 1;
        $SwitchMap$com$lorrerel$profinanceapi$models$enums$ProductType[ProductType.INTRADAY.ordinal()] = 2;
        $SwitchMap$com$lorrerel$profinanceapi$models$enums$ProductType[ProductType.DELIVERY.ordinal()] = 3;
    }
}
