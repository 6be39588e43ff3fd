package com.lorrerel.profinanceapi.pfix.group;

import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;

/**
 * Contract note of an instrument.
 */
public class ContractNote extends PFixFieldSet {
    /** The price from which the note's tick size applies. */
    public final double getLowLimit() { return this.getFieldValueOrDefault(PFixField.FIELD_LOW_LIMIT, 0.0); }

    public final double getTickSize() { return this.getFieldValueOrDefault(PFixField.FIELD_TICK_SIZE, 0.01); }

    /** The note's price format: the denominator of fractional prices (32 for 32nds), 0 for decimal prices. */
    public final byte getPriceFormat() { return this.<Number>getFieldValueOrDefault(PFixField.FIELD_FRACTION, 0).byteValue(); }
}
