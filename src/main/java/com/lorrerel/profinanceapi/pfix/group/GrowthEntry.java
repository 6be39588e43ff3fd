/*
 * Reads one account's growth: the account id with a null fallback, and the value as a double with
 * a 0 fallback.
 */
package com.lorrerel.profinanceapi.pfix.group;

import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;

/**
 * Growth of an account.
 */
public class GrowthEntry extends PFixFieldSet {
    public final Long getAccountId() {
        return this.getFieldValueOrDefault(PFixField.FIELD_ACCOUNT_ID, null);
    }

    public final double getValue() {
        return this.<Number>getFieldValueOrDefault(PFixField.FIELD_VALUE, 0).doubleValue();
    }
}
