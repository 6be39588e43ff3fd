/*
 * Holds a risk plan as plain Java fields rather than in the message's field set, so its values
 * exist only once the setters have been called. The scalar properties have getter and setter
 * pairs. The per-scope groups live in one list that callers fill directly, since that list has no
 * setter.
 */
package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.pfix.group.RiskPlanGroup;
import java.util.ArrayList;
import java.util.List;

/**
 * A risk plan: its trading limits and margin coefficients by route, instrument type, instrument and contract, filled by RiskPlanMessageDecoder.
 */
public class RiskPlanMessage extends PFixAbstractMessage {
    /**
     * Zero until setRiskPlanID runs.
     */
    private long riskPlanID;
    private String description;
    private String name;
    private boolean allowInterMonthSpread;
    private boolean interCommoditySpreadChange;
    private boolean deliveryMonthSpreadChange;
    /**
     * Created empty with the message and never reassigned, so getRiskPlanGroups never returns
     * null.
     */
    private List<RiskPlanGroup> riskPlanGroups = new ArrayList<>();

    public final long getRiskPlanID() {
        return this.riskPlanID;
    }

    public final void setRiskPlanID(long riskPlanID) {
        this.riskPlanID = riskPlanID;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final boolean getAllowInterMonthSpread() {
        return this.allowInterMonthSpread;
    }

    public final void setAllowInterMonthSpread(boolean allowInterMonthSpread) {
        this.allowInterMonthSpread = allowInterMonthSpread;
    }

    public final boolean getInterCommoditySpreadChange() {
        return this.interCommoditySpreadChange;
    }

    public final void setInterCommoditySpreadChange(boolean interCommoditySpreadChange) {
        this.interCommoditySpreadChange = interCommoditySpreadChange;
    }

    public final boolean getDeliveryMonthSpreadChange() {
        return this.deliveryMonthSpreadChange;
    }

    public final void setDeliveryMonthSpreadChange(boolean deliveryMonthSpreadChange) {
        this.deliveryMonthSpreadChange = deliveryMonthSpreadChange;
    }

    public final List<RiskPlanGroup> getRiskPlanGroups() {
        // Returns the stored list itself, not a copy, so adding or removing RiskPlanGroup entries
        // here changes the message.
        return this.riskPlanGroups;
    }
}
