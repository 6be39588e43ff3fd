package com.lorrerel.profinanceapi.pfix.group;

import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;

/**
 * Performance of a symbol in an account.
 */
public class PerformanceItem extends PFixFieldSet {
    public final Long getAccountId() {
        return this.getFieldValueOrDefault(PFixField.FIELD_ACCOUNT_ID, null);
    }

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
