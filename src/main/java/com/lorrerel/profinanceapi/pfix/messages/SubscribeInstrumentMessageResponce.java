package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.pfix.field.PFixField;

/**
 * Answer to a quote subscription.
 */
public class SubscribeInstrumentMessageResponce extends PFixAbstractMessage {
    public final short getStatus() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_STATUS, 0).shortValue();
    }

    public final int getSubscribeLevelKey() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_SUBSCRIBE_LEVEL_KEY, 0).intValue();
    }
}
