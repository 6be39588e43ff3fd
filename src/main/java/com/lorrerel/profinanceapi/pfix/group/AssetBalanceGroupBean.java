/*
 * Gives typed read access to one asset's balance fields, looked up by their PFixField keys. Every
 * getter passes null as the fallback, so an absent field comes back as null, not zero.
 */
package com.lorrerel.profinanceapi.pfix.group;

import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;

/**
 * Balance of one asset of an account.
 */
public class AssetBalanceGroupBean extends PFixFieldSet {
    public final Integer getAssetId() {
        return this.getFieldValueOrDefault(PFixField.FIELD_ASSET_ID, null);
    }

    /**
     * A Double, not a double, so callers must check for null before unboxing.
     */
    public final Double getBalance() {
        return this.getFieldValueOrDefault(PFixField.FIELD_BALANCE, null);
    }

    public final Double getTradedQty() {
        return this.getFieldValueOrDefault(PFixField.FIELD_TRADED_QTY, null);
    }

    public final Double getTodayTradedQty() {
        return this.getFieldValueOrDefault(PFixField.FIELD_TODAY_TRADED_QTY, null);
    }
}
