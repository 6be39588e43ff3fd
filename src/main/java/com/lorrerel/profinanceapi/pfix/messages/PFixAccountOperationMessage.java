/*
 * Exposes the account id of an account operation, read as any Number and narrowed to int, or 0
 * when absent.
 */
package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.pfix.field.PFixField;

/**
 * An operation on an account.
 */
public class PFixAccountOperationMessage extends PFixAbstractMessage {
    public final int getAccountId() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_ACCOUNT_ID, 0).intValue();
    }
}
