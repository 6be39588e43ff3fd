/*
 * Read-only view of one report part. The header, report id and last-part flag come from single
 * fields, and getRows collects the row texts of group 69.
 */
package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;
import java.util.ArrayList;
import java.util.List;

/**
 * One part of a report: header and rows; isLast marks the last part.
 */
public class ReportMessage extends PFixAbstractMessage {
    public final String getHeader() {
        return this.getValueOrDefault(PFixField.FIELD_HEADER, null);
    }

    public final int getReportId() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_REPORT_ID, 0).intValue();
    }

    public final List<String> getRows() {
        // A new list is built on each call, so callers may change it without touching the message,
        // and rows keep the order of the group entries.
        List<String> rows = new ArrayList<>();
        for (PFixFieldSet entry : this.getFieldSet().getGroupList(69)) {
            rows.add(entry.<String>getFieldValue(PFixField.FIELD_TEXT));
        }
        return rows;
    }

    public final boolean isLast() {
        return this.getValueOrDefault(PFixField.FIELD_IS_LAST, false);
    }
}
