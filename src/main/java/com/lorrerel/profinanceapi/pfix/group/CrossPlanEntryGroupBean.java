/*
 * Reads one cross-rate entry: base and quote currency codes and a rate value, each by PFixField
 * key with a null fallback, so missing fields come back as null.
 */
package com.lorrerel.profinanceapi.pfix.group;

import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;

/**
 * A cross-rate entry of a markup.
 */
public class CrossPlanEntryGroupBean extends PFixFieldSet {
    public final String getBaseCurrency() {
        return this.getFieldValueOrDefault(PFixField.FIELD_BASE_CURRENCY, null);
    }

    public final String getQuoteCurrency() {
        return this.getFieldValueOrDefault(PFixField.FIELD_QUOTE_CURRENCY, null);
    }

    public final Double getValue() {
        return this.getFieldValueOrDefault(PFixField.FIELD_VALUE, null);
    }
}
