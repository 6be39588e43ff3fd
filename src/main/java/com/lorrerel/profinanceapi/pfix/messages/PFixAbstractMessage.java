/*
 * Gives every message type one field set plus typed lookups with defaults. The message code is the
 * MESSAGE_TYPE field, or 0 when it is absent.
 */
package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.messagefactory.Message;
import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;

/**
 * Base of every PFix message: its fields live in one [PFixFieldSet].
 */
public class PFixAbstractMessage implements Message {
    private PFixFieldSet fieldSet = new PFixFieldSet();

    public PFixAbstractMessage() {
    }

    @Override
    public int getCode() {
        return this.<Number>getValueOrDefault(PFixField.MESSAGE_TYPE, 0).intValue();
    }

    public final Integer getRequestId() {
        return this.getValueOrDefault(PFixField.FIELD_REQUEST_ID, null);
    }

    /**
     * Numeric getters ask for Number and then convert, so a field stored as any Number subtype
     * reads correctly.
     */
    public final <T> T getValueOrDefault(PFixField field, T defaultValue) {
        return this.fieldSet.getFieldValueOrDefault(field, defaultValue);
    }

    public final PFixFieldSet getFieldSet() {
        return this.fieldSet;
    }

    /**
     * Replaces the whole field set, so every getter reads from the new set afterwards.
     */
    public void setFieldSet(PFixFieldSet fieldSet) {
        this.fieldSet = fieldSet;
    }
}
