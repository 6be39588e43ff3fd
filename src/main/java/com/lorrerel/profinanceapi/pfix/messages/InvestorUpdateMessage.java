/*
 * Reads an investor assignment change: the assignment id, portfolio id and new status.
 */
package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.enums.AssignmentStatus;
import com.lorrerel.profinanceapi.pfix.field.PFixField;

/**
 * Change of an investor assignment.
 */
public class InvestorUpdateMessage extends PFixAbstractMessage {
    public final int getAssignmentId() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_ASSIGNMENT_ID, 0).intValue();
    }

    public final int getPortfolioId() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_PORTFOLIO_ID, 0).intValue();
    }

    public final AssignmentStatus getStatus() {
        // The stored number indexes AssignmentStatus.values(), so an absent status maps to the
        // first constant, and an out-of-range one throws ArrayIndexOutOfBoundsException.
        return AssignmentStatus.values()[this.<Number>getValueOrDefault(PFixField.FIELD_STATUS, 0).intValue()];
    }
}
