/*
 * Reads one PAMM investor's figures by PFixField key. The id falls back to 0 when missing;
 * capital, share, balance, profit and status fall back to null.
 */
package com.lorrerel.profinanceapi.pfix.group;

import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;

/**
 * An investor of a PAMM account.
 */
public class PammInvestorGroupBean extends PFixFieldSet {
    public final int getInvestorId() {
        // A missing investor id gives 0, which a caller can't tell apart from a real id 0.
        return this.<Number>getFieldValueOrDefault(PFixField.FIELD_INVESTOR_ID, 0).intValue();
    }

    public final Double getCapital() {
        return this.getFieldValueOrDefault(PFixField.FIELD_CAPITAL, null);
    }

    public final Double getShare() {
        return this.getFieldValueOrDefault(PFixField.FIELD_SHARE, null);
    }

    public final Double getBalance() {
        return this.getFieldValueOrDefault(PFixField.FIELD_BALANCE, null);
    }

    public final Double getProfit() {
        // Boxed, unlike AssetBalance's primitive profit, so copying a null profit there by
        // unboxing would throw NullPointerException.
        return this.getFieldValueOrDefault(PFixField.FIELD_PROFIT, null);
    }

    public final Byte getStatus() {
        return this.getFieldValueOrDefault(PFixField.FIELD_STATUS, null);
    }
}
