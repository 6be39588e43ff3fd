package com.lorrerel.profinanceapi.pfix.group;

import com.lorrerel.profinanceapi.models.keys.OptionKey;
import java.util.concurrent.ConcurrentHashMap;

import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;

/** One expiration date (contract) of an instrument. */
public class ExpirationDateGroupBean extends PFixFieldSet {
    public final boolean isContinuous() {
        return this.getFieldValueOrDefault(PFixField.FIELD_IS_CONTINUOUS, false);
    }

    private String code = "";
    private final ConcurrentHashMap<OptionKey, OptionContractGroup> optionContracts = new ConcurrentHashMap<>();

    public final Long getId() {
        return this.<Number>getFieldValueOrDefault(PFixField.FIELD_EXPIRATION_ID, 0L).longValue();
    }

    public final String getCode() {
        return this.code;
    }

    /** The option contracts of this expiration by strike and type. */
    public final ConcurrentHashMap<OptionKey, OptionContractGroup> getOptionContracts$ProfinanceApi_release() {
        return this.optionContracts;
    }

    public final void prepare() {
        this.code = this.getFieldValueOrDefault(PFixField.FIELD_INSTRUMENT_CODE, "");
    }
}
