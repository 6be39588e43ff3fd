package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.pfix.field.PFixField;

/**
 * A text message of the server to the user, code 506 (the code the client's own text messages go out with); the
 * report of an executed trade (its deal ticket) also names the trade's order.
 */
public class ServerTextMessage extends PFixAbstractMessage {
    public final long getMessageId() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_ID, 0).longValue();
    }

    public final String getText() {
        return this.getValueOrDefault(PFixField.FIELD_TEXT, "");
    }

    public final long getOrderId() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_ORDER_ID, 0).longValue();
    }

    public final long getTime() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_TIME, 0).longValue();
    }
}
