/*
 * Reports whether trading was unlocked. A missing trade-allowed field reads as false, so an absent
 * field means trading is not allowed.
 */
package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.pfix.field.PFixField;

/**
 * Answer to a trading unlock request.
 */
public class PFixTradingUnlockMessageResponse extends PFixAbstractMessage {
    public final boolean isTradeAllowed() {
        return this.getValueOrDefault(PFixField.FIELD_TRADE_ALLOWED, false);
    }
}
