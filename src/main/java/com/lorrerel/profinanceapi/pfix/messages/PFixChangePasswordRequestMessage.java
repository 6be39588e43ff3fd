package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.pfix.field.PFixField;

/**
 * Answer to a password change: 0 done, 1 needs verification, 2 verification error.
 */
public class PFixChangePasswordRequestMessage extends PFixAbstractMessage {
    public final int getStatus() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_STATUS, 0).intValue();
    }

    /** The session id the server gives the session after the change. */
    public final String getSessionId() {
        return this.getValueOrDefault(PFixField.FIELD_SESSION_ID, null);
    }
}
