package com.lorrerel.profinanceapi.pfix.group;

import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;

/** The margin an order of a margin group takes, as the server's margin check answers it. */
public class MarginGroup extends PFixFieldSet {
    public final byte getGroupId() { return this.getFieldValueOrDefault(PFixField.FIELD_ID, (byte) 0); }

    public final double getMargin() { return this.getFieldValueOrDefault(PFixField.FIELD_MARGIN, Double.NaN); }
}
