package com.lorrerel.profinanceapi.pfix.group;

import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;

/** An option contract of an instrument list reply (group 57): strike and type in an expiration. */
public class OptionContractGroup extends PFixFieldSet {
    private String key = "";

    public final long getContractId() {
        return this.<Number>getFieldValueOrDefault(PFixField.FIELD_CONTRACT_ID, 0L).longValue();
    }

    public final long getExpirationId() {
        return this.<Number>getFieldValueOrDefault(PFixField.FIELD_EXPIRATION_ID, 0L).longValue();
    }

    public final double getStrike() {
        return this.<Number>getFieldValueOrDefault(PFixField.FIELD_STRIKE_PRICE, 0.0).doubleValue();
    }

    public final int getType() {
        return this.<Number>getFieldValueOrDefault(PFixField.FIELD_TYPE, 0).intValue();
    }

    public final String getKey() {
        return this.key;
    }

    /** The key of a contract is its expiration, strike and type. */
    public final void parseOptionContract() {
        this.key = this.getExpirationId() + "_" + this.getStrike() + "_" + this.getType();
    }

    public final void prepare() {
        this.parseOptionContract();
    }
}
