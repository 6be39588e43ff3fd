/*
 * Links an investor to a portfolio through an assignment id and a status. The three ids default to
 * 0 when absent.
 */
package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.enums.AssignmentStatus;
import com.lorrerel.profinanceapi.pfix.field.PFixField;

/**
 * Investor assignment to a portfolio.
 */
public class PortfolioInvestorMessage extends PFixAbstractMessage {
    public final int getAssignmentId() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_ASSIGNMENT_ID, 0).intValue();
    }

    public final int getInvestorId() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_INVESTOR_ID, 0).intValue();
    }

    public final int getPortfolioId() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_PORTFOLIO_ID, 0).intValue();
    }

    public final AssignmentStatus getStatus() {
        // The status is the AssignmentStatus at the field's ordinal. A missing field gives the
        // first constant, and an out-of-range value throws.
        return AssignmentStatus.values()[this.<Number>getValueOrDefault(PFixField.FIELD_STATUS, 0).intValue()];
    }
}
