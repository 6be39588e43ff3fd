/*
 * Reads one localized entry's language, name and value, each by PFixField key with a null
 * fallback. InstrumentInfoGroupBean reads these entries from group 61.
 */
package com.lorrerel.profinanceapi.pfix.group;

import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;

/**
 * Localized name of an instrument.
 */
public class I18NGroupBean extends PFixFieldSet {
    public final String getLanguage() {
        return this.getFieldValueOrDefault(PFixField.FIELD_LANGUAGE, null);
    }

    public final String getName() {
        return this.getFieldValueOrDefault(PFixField.FIELD_NAME, null);
    }

    public final String getValue() {
        return this.getFieldValueOrDefault(PFixField.FIELD_VALUE, null);
    }
}
