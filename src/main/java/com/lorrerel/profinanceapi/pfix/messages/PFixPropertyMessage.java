/*
 * Carries one named server property as a name and value pair of strings, each null when its field
 * is absent.
 */
package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.pfix.field.PFixField;

/**
 * A named server property.
 */
public class PFixPropertyMessage extends PFixAbstractMessage {
    public final String getPropertyName() {
        return this.getValueOrDefault(PFixField.FIELD_PROPERTY_NAME, null);
    }

    public final String getPropertyValue() {
        return this.getValueOrDefault(PFixField.FIELD_PROPERTY_VALUE, null);
    }
}
