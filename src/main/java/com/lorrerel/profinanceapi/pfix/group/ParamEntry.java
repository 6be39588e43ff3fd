/*
 * Reads one parameter's key and value strings, each with a null fallback.
 */
package com.lorrerel.profinanceapi.pfix.group;

import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;

/**
 * A key/value parameter of an instrument.
 */
public class ParamEntry extends PFixFieldSet {
    public final String getKey() {
        return this.getFieldValueOrDefault(PFixField.FIELD_KEY, null);
    }

    public final String getValue() {
        return this.getFieldValueOrDefault(PFixField.FIELD_VALUE, null);
    }
}
