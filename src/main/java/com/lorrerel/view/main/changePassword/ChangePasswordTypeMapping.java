/*
 * Lookup tables indexed by enum ordinal that give each listed constant a case number starting at
 * 1. Two tables cover the change password type and one covers three password-change event types.
 * Constants without an entry keep the array default of 0.
 */
package com.lorrerel.view.main.changePassword;

import com.lorrerel.profinanceapi.models.messages.ReconnectEvent;

// Ordinal lookup tables for switches over the change password type and event type enums
public final class ChangePasswordTypeMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[ChangePasswordType.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        $EnumSwitchMapping$0[ChangePasswordType.CHANGE_PASSWORD.ordinal()] = 1;
        $EnumSwitchMapping$0[ChangePasswordType.CHANGE_TRADE_PASSWORD.ordinal()] = 2;
        $EnumSwitchMapping$1 = new int[ChangePasswordType.values().length];
        $EnumSwitchMapping$1[ChangePasswordType.CHANGE_PASSWORD.ordinal()] = 1;
        $EnumSwitchMapping$1[ChangePasswordType.CHANGE_TRADE_PASSWORD.ordinal()] = 2;
        $EnumSwitchMapping$2 = new int[ReconnectEvent.values().length];
        // Example: PASSWORD_CHANGE_OK gets 1 and PASSWORD_CHANGE_VERIFICATION_ERROR gets 3, while
        // any other event type stays 0.
        $EnumSwitchMapping$2[ReconnectEvent.PASSWORD_CHANGE_OK.ordinal()] = 1;
        $EnumSwitchMapping$2[ReconnectEvent.PASSWORD_CHANGE_NEED_VERIFICATION.ordinal()] = 2;
        $EnumSwitchMapping$2[ReconnectEvent.PASSWORD_CHANGE_VERIFICATION_ERROR.ordinal()] = 3;
    }
}
