/*
 * Reads one account's performance: the account id and value, each with a null fallback.
 */
package com.lorrerel.profinanceapi.pfix.group;

import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;

/**
 * Performance of an account.
 */
public class PerformanceEntry extends PFixFieldSet {
    public final Long getAccountId() {
        return this.getFieldValueOrDefault(PFixField.FIELD_ACCOUNT_ID, null);
    }

    public final Double getValue() {
        return this.getFieldValueOrDefault(PFixField.FIELD_VALUE, null);
    }
}
