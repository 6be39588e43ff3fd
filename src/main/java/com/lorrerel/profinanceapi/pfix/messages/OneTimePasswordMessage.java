/*
 * Reads a one-time trading password challenge and its sequence number from the message's fields.
 * An absent challenge gives null and an absent sequence number gives 0.
 */
package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.pfix.field.PFixField;

/**
 * Challenge for the one-time trading password.
 */
public class OneTimePasswordMessage extends PFixAbstractMessage {
    public final String getChallenge() {
        return this.getValueOrDefault(PFixField.FIELD_CHALLENGE, null);
    }

    public final long getSeqNum() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_SEQ_NUM, 0).longValue();
    }
}
