/*
 * Gives END_OF_RECONNECT case number 1 in a table indexed by ConnectionStatus ordinal, and every
 * other status keeps the array default of 0.
 */
package com.lorrerel.view.main.timeAndSales;


import com.lorrerel.profinanceapi.model.connection.ConnectionStatus;

public final class ReconnectStatusMapping {
    // Maps enum ordinals to switch case indices.
    public static final int[] $SwitchMap$com$lorrerel$profinanceapi$models$enums$ConnectionStatus = new int[ConnectionStatus.values().length];

    static {
        // The array is sized from values(), so this ordinal is always in range, and an entry of 0
        // matches no case.
        $SwitchMap$com$lorrerel$profinanceapi$models$enums$ConnectionStatus[ConnectionStatus.END_OF_RECONNECT.ordinal()] = 1;
    }
}
