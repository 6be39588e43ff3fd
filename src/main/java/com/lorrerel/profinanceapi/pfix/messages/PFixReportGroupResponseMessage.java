/*
 * Pairs a report's id, 0 when absent, with its name, null when absent, both read from the
 * message's field set.
 */
package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.pfix.field.PFixField;

/**
 * Name of a report.
 */
public class PFixReportGroupResponseMessage extends PFixAbstractMessage {
    public final int getReportId() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_REPORT_ID, 0).intValue();
    }

    public final String getReportName() {
        return this.getValueOrDefault(PFixField.FIELD_REPORT_NAME, null);
    }
}
