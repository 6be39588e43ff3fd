package com.lorrerel.profinanceapi.pfix.group;

import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;

/** An option group of an instrument list reply (group 700). */
public class OptionGroup extends PFixFieldSet {
    public final int getId() {
        return this.<Number>getFieldValueOrDefault(PFixField.FIELD_ID, 0).intValue();
    }
}
