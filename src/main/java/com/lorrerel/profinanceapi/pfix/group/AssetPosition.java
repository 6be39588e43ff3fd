/*
 * Reads a portfolio position's source, symbol and value by PFixField key, each with a null
 * fallback. A missing field therefore surfaces as null to the caller.
 */
package com.lorrerel.profinanceapi.pfix.group;

import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;

/**
 * A position of a portfolio model.
 */
public class AssetPosition extends PFixFieldSet {
    public final Integer getSourceId() {
        return this.getFieldValueOrDefault(PFixField.FIELD_SOURCE_ID, null);
    }

    public final Long getSymbolId() {
        return this.getFieldValueOrDefault(PFixField.FIELD_SYMBOL_ID, null);
    }

    public final Double getValue() {
        return this.getFieldValueOrDefault(PFixField.FIELD_VALUE, null);
    }
}
