package com.lorrerel.profinanceapi.pfix.group;

import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;

/** One expiration date (contract) of an instrument. */
public class ExpirationDateGroupBean extends PFixFieldSet {
    public final boolean isContinuous() {
        return this.getFieldValueOrDefault(PFixField.FIELD_IS_CONTINUOUS, false);
    }
}
