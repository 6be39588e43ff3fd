package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.pfix.field.PFixField;

/** A text message of the server to the user, code 506 (the code the client's own text messages go out with). */
public class ServerTextMessage extends PFixAbstractMessage {
    public final long getMessageId() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_ID, 0).longValue();
    }

    public final String getText() {
        return this.getValueOrDefault(PFixField.FIELD_TEXT, "");
    }

    public final long getTime() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_TIME, 0).longValue();
    }
}
