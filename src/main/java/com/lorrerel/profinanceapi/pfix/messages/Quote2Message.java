package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.pfix.field.PFixField;

/**
 * Level-2 (market depth) price entry.
 */
public class Quote2Message extends PFixAbstractMessage {
    public final double getPrice() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_PRICE, 0).doubleValue();
    }
}
