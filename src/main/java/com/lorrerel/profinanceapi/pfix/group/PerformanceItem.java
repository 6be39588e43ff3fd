package com.lorrerel.profinanceapi.pfix.group;

import com.lorrerel.profinanceapi.pfix.field.PFixField;

/**
 * Performance of a symbol in an account: a symbol's value, as a model's position, with its account.
 */
public class PerformanceItem extends AssetPosition {
    public final Long getAccountId() {
        return this.getFieldValueOrDefault(PFixField.FIELD_ACCOUNT_ID, null);
    }
}
