/*
 * Read-only view of a portfolio statistics answer. Each of the seven getters returns the entries
 * of one group, with ids 73 to 79 each used once, typed as the group class the caller expects.
 */
package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.group.GrowthEntry;
import com.lorrerel.profinanceapi.pfix.group.MonthlyBestWorstData;
import com.lorrerel.profinanceapi.pfix.group.MonthlyReturnItem;
import com.lorrerel.profinanceapi.pfix.group.MonthlyReturnsEntry;
import com.lorrerel.profinanceapi.pfix.group.PerformanceEntry;
import com.lorrerel.profinanceapi.pfix.group.PerformanceItem;
import com.lorrerel.profinanceapi.pfix.group.ReturnsPoint;
import java.util.List;

/**
 * Answer to a portfolio statistics request.
 */
public class StatisticsResponseMessage extends PFixAbstractMessage {
    /**
     * The element type is inferred from the return type, so entries are cast only when read. A
     * group holding entries of another class throws ClassCastException on access, not here.
     */
    public final List<MonthlyBestWorstData> getBestWorstData() {
        return this.getFieldSet().getGroupList(79);
    }

    public final List<GrowthEntry> getGrowthEntries() {
        return this.getFieldSet().getGroupList(75);
    }

    public final List<MonthlyReturnItem> getMonthlyReturnItems() {
        return this.getFieldSet().getGroupList(78);
    }

    public final List<MonthlyReturnsEntry> getMonthlyReturns() {
        return this.getFieldSet().getGroupList(77);
    }

    public final List<PerformanceEntry> getPerformanceEntries() {
        return this.getFieldSet().getGroupList(74);
    }

    public final List<PerformanceItem> getPerformanceItems() {
        return this.getFieldSet().getGroupList(73);
    }

    public final List<ReturnsPoint> getReturnsPoints() {
        return this.getFieldSet().getGroupList(76);
    }
}
