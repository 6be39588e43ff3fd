/*
 * Reads an account's state from the inherited field set: identity, balances and limits, modes,
 * timestamps and flags, plus two nested group lists. The account id is converted through Number;
 * every other scalar getter is typed to its exact boxed class and passes null as the fallback.
 */
package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.group.AssetAccountGroupBean;
import com.lorrerel.profinanceapi.pfix.group.AssetBalanceGroupBean;
import java.util.List;

/**
 * State of an account.
 */
public class AccountStatusMessage extends PFixAbstractMessage {
    /**
     * Converting through Number accepts any stored numeric type and gives 0 for an absent id, so 0
     * also stands for a missing account id.
     */
    public final int getAccountId() {
        return this.<Number>getValueOrDefault(PFixField.FIELD_ACCOUNT_ID, 0).intValue();
    }

    public final String getName() {
        return this.getValueOrDefault(PFixField.FIELD_NAME, null);
    }

    /**
     * The boxed getters from here on cast the stored value at the call. A field stored as a
     * numeric type other than the declared one, say an Integer balance, throws ClassCastException
     * instead of being converted.
     */
    public final Double getBalance() {
        return this.getValueOrDefault(PFixField.FIELD_BALANCE, null);
    }

    public final Byte getType() {
        return this.getValueOrDefault(PFixField.FIELD_TYPE, null);
    }

    public final Double getCreditLimit() {
        return this.getValueOrDefault(PFixField.FIELD_CREDIT_LIMIT, null);
    }

    public final Double getMaxLeverage() {
        return this.getValueOrDefault(PFixField.FIELD_MAX_LEVERAGE, null);
    }

    public final Double getEquityLimit() {
        return this.getValueOrDefault(PFixField.FIELD_EQUITY_LIMIT, null);
    }

    public final Double getLeverageValue() {
        return this.getValueOrDefault(PFixField.FIELD_LEVERAGE_VALUE, null);
    }

    public final Integer getAccountGroupId() {
        return this.getValueOrDefault(PFixField.FIELD_ACCOUNT_GROUP_ID, null);
    }

    public final Byte getAccountKind() {
        return this.getValueOrDefault(PFixField.FIELD_ACCOUNT_KIND, null);
    }

    public final Integer getUserId() {
        return this.getValueOrDefault(PFixField.FIELD_USER_ID, null);
    }

    public final Integer getParentId() {
        return this.getValueOrDefault(PFixField.FIELD_PARENT_ID, null);
    }

    public final Byte getTradeMode() {
        return this.getValueOrDefault(PFixField.FIELD_TRADE_MODE, null);
    }

    public final String getAccountKey() {
        return this.getValueOrDefault(PFixField.FIELD_ACCOUNT_KEY, null);
    }

    /**
     * Timestamps here come back as raw Long values, not wrapped in Date as
     * InstrumentDayPricesMessage.getDate does.
     */
    public final Long getLastUpdate() {
        return this.getValueOrDefault(PFixField.FIELD_LAST_UPDATE, null);
    }

    public final Long getCreatedAt() {
        return this.getValueOrDefault(PFixField.FIELD_CREATED_AT, null);
    }

    /**
     * The account groups arrive as a single String field, separate from the nested list returned
     * by getAssetAccountGroups.
     */
    public final String getAccountGroups() {
        return this.getValueOrDefault(PFixField.FIELD_ACCOUNT_GROUPS, null);
    }

    public final Double getInterestRate() {
        return this.getValueOrDefault(PFixField.FIELD_INTEREST_RATE, null);
    }

    public final Double getTotalVolume() {
        return this.getValueOrDefault(PFixField.FIELD_TOTAL_VOLUME, null);
    }

    public final Byte getMarginMode() {
        return this.getValueOrDefault(PFixField.FIELD_MARGIN_MODE, null);
    }

    public final Byte getHedgeMode() {
        return this.getValueOrDefault(PFixField.FIELD_HEDGE_MODE, null);
    }

    public final Byte getRiskModel() {
        return this.getValueOrDefault(PFixField.FIELD_RISK_MODEL, null);
    }

    public final Long getLastLoginTime() {
        return this.getValueOrDefault(PFixField.FIELD_LAST_LOGIN_TIME, null);
    }

    public final Boolean getActive() {
        return this.getValueOrDefault(PFixField.FIELD_ACTIVE, null);
    }

    public final Boolean getReadOnly() {
        return this.getValueOrDefault(PFixField.FIELD_READ_ONLY, null);
    }

    public final Integer getFundId() {
        return this.getValueOrDefault(PFixField.FIELD_FUND_ID, null);
    }

    /**
     * Group 67 holds the asset account entries and group 68 the asset balances. Each list comes
     * straight from getGroupList, so its element type is fixed only by the generic assignment.
     */
    public final List<AssetAccountGroupBean> getAssetAccountGroups() {
        return this.getFieldSet().getGroupList(67);
    }

    public final List<AssetBalanceGroupBean> getAssetBalances() {
        return this.getFieldSet().getGroupList(68);
    }
}
