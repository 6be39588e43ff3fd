/*
 * Reads the SOAP response text from the field set. It returns an empty string rather than null
 * when the field is absent.
 */
package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.pfix.field.PFixField;

public class PFixSoapResponseImpl extends PFixAbstractMessage implements PFixSoapResponse {
    @Override
    public final String responseText() {
        return this.getValueOrDefault(PFixField.FIELD_RESPONSE_TEXT, "");
    }
}
