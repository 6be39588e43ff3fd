/*
 * Gives the id of the portfolio model being removed, read as any Number and 0 when absent.
 */
package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.pfix.field.PFixField;

/**
 * Removal of a portfolio model.
 */
public class PortfolioCancelMessage extends PFixAbstractMessage {
    public final int getId() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_ID, 0).intValue();
    }
}
