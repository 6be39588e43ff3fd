package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.pfix.field.PFixField;

/**
 * Answer to a login verification request; error text is null when verified.
 */
public class PFixVerificationMessage extends PFixAbstractMessage {
    public final String getErrorText() {
        return this.getValueOrDefault(PFixField.FIELD_ERROR_TEXT, null);
    }
}
