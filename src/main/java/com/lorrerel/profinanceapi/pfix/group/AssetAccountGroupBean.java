/*
 * Typed view over the inherited field set. Every getter reads one PFixField through
 * getFieldValueOrDefault with a null default, so a field the server left out reads as null.
 * Unboxing to a primitive is left to the caller.
 */
package com.lorrerel.profinanceapi.pfix.group;

import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;
import java.util.List;

/**
 * Margin and balance figures of one asset of an account.
 */
public class AssetAccountGroupBean extends PFixFieldSet {
    /**
     * The cast is unchecked, so the stored value must already be an Integer; otherwise the
     * caller's assignment throws ClassCastException.
     */
    public final Integer getAssetId() {
        return this.getFieldValueOrDefault(PFixField.FIELD_ASSET_ID, null);
    }

    /**
     * Each Double getter follows this pattern, so a value stored as another Number type fails in
     * the same way when it is used as a Double.
     */
    public final Double getTradeAmount() {
        return this.getFieldValueOrDefault(PFixField.FIELD_TRADE_AMOUNT, null);
    }

    public final Double getUnusedSettledCollateral() {
        return this.getFieldValueOrDefault(PFixField.FIELD_UNUSED_SETTLED_COLLATERAL, null);
    }

    public final Double getAccountEquity() {
        return this.getFieldValueOrDefault(PFixField.FIELD_ACCOUNT_EQUITY, null);
    }

    public final Double getUnsettledCollateral() {
        return this.getFieldValueOrDefault(PFixField.FIELD_UNSETTLED_COLLATERAL, null);
    }

    public final Double getUnsettledProfit() {
        return this.getFieldValueOrDefault(PFixField.FIELD_UNSETTLED_PROFIT, null);
    }

    public final Double getStocksValue() {
        return this.getFieldValueOrDefault(PFixField.FIELD_STOCKS_VALUE, null);
    }

    public final Double getSurplusMargin() {
        return this.getFieldValueOrDefault(PFixField.FIELD_SURPLUS_MARGIN, null);
    }

    public final Double getEquityForAccount() {
        return this.getFieldValueOrDefault(PFixField.FIELD_EQUITY_FOR_ACCOUNT, null);
    }

    public final Double getUsedMargin() {
        return this.getFieldValueOrDefault(PFixField.FIELD_USED_MARGIN, null);
    }

    /**
     * Null, not 0.0, when absent; a caller unboxing into a double must check for null first.
     */
    public final Double getAvailableFunds() {
        return this.getFieldValueOrDefault(PFixField.FIELD_AVAILABLE_FUNDS, null);
    }

    public final Double getCreditBalance() {
        return this.getFieldValueOrDefault(PFixField.FIELD_CREDIT_BALANCE, null);
    }

    public final Double getUnusedIntradayInitialMargin() {
        return this.getFieldValueOrDefault(PFixField.FIELD_UNUSED_INTRADAY_INITIAL_MARGIN, null);
    }

    public final Double getUnusedPremiumFromOpenSell() {
        return this.getFieldValueOrDefault(PFixField.FIELD_UNUSED_PREMIUM_FROM_OPEN_SELL, null);
    }

    public final Double getUnusedSettledCashForStocks() {
        return this.getFieldValueOrDefault(PFixField.FIELD_UNUSED_SETTLED_CASH_FOR_STOCKS, null);
    }

    public final Double getUnusedUnsettledNegativeCashForStocks() {
        return this.getFieldValueOrDefault(PFixField.FIELD_UNUSED_UNSETTLED_NEGATIVE_CASH_FOR_STOCKS, null);
    }

    public final Double getUsedPremiumFromOpenSell() {
        return this.getFieldValueOrDefault(PFixField.FIELD_USED_PREMIUM_FROM_OPEN_SELL, null);
    }

    public final Double getUsedUnsettledNegativePremium() {
        return this.getFieldValueOrDefault(PFixField.FIELD_USED_UNSETTLED_NEGATIVE_PREMIUM, null);
    }

    public final Double getWithdrawableCashForStocks() {
        return this.getFieldValueOrDefault(PFixField.FIELD_WITHDRAWABLE_CASH_FOR_STOCKS, null);
    }

    public final Double getWithdrawableUnsettledCollateral() {
        return this.getFieldValueOrDefault(PFixField.FIELD_WITHDRAWABLE_UNSETTLED_COLLATERAL, null);
    }

    public final Double getWithdrawableUnsettledPnL() {
        return this.getFieldValueOrDefault(PFixField.FIELD_WITHDRAWABLE_UNSETTLED_PN_L, null);
    }

    public final Double getUnsettledPremiumFromOpenSell() {
        return this.getFieldValueOrDefault(PFixField.FIELD_UNSETTLED_PREMIUM_FROM_OPEN_SELL, null);
    }

    /**
     * Returned as stored; no range or sign is checked here.
     */
    public final Double getStopOut() {
        return this.getFieldValueOrDefault(PFixField.FIELD_STOP_OUT, null);
    }

    public final Double getMarginLevel() {
        return this.getFieldValueOrDefault(PFixField.FIELD_MARGIN_LEVEL, null);
    }

    /**
     * Reads FIELD_BALANCE, a separate field from FIELD_BEGIN_BALANCE and FIELD_CASHE_BALANCE, and
     * each can be absent on its own.
     */
    public final Double getBalance() {
        return this.getFieldValueOrDefault(PFixField.FIELD_BALANCE, null);
    }

    public final Double getBeginBalance() {
        return this.getFieldValueOrDefault(PFixField.FIELD_BEGIN_BALANCE, null);
    }

    public final Double getBlockedForOrders() {
        return this.getFieldValueOrDefault(PFixField.FIELD_BLOCKED_FOR_ORDERS, null);
    }

    public final Double getBlockedForPamm() {
        return this.getFieldValueOrDefault(PFixField.FIELD_BLOCKED_FOR_PAMM, null);
    }

    public final Double getCollateral() {
        return this.getFieldValueOrDefault(PFixField.FIELD_COLLATERAL, null);
    }

    public final Double getBlockedSum() {
        return this.getFieldValueOrDefault(PFixField.FIELD_BLOCKED_SUM, null);
    }

    public final Double getBalancePlusAllRisks() {
        return this.getFieldValueOrDefault(PFixField.FIELD_BALANCE_PLUS_ALL_RISKS, null);
    }

    public final Double getBlockedForStocks() {
        return this.getFieldValueOrDefault(PFixField.FIELD_BLOCKED_FOR_STOCKS, null);
    }

    /**
     * Reads FIELD_CASHE_BALANCE under that name; it is a separate field from FIELD_BALANCE.
     */
    public final Double getCasheBalance() {
        return this.getFieldValueOrDefault(PFixField.FIELD_CASHE_BALANCE, null);
    }

    public final Double getMarginAvailable() {
        return this.getFieldValueOrDefault(PFixField.FIELD_MARGIN_AVAILABLE, null);
    }

    public final Double getNetPL() {
        return this.getFieldValueOrDefault(PFixField.FIELD_NET_P_L, null);
    }

    public final Double getOptionPremium() {
        return this.getFieldValueOrDefault(PFixField.FIELD_OPTION_PREMIUM, null);
    }

    public final Double getOptionPremiumReq() {
        return this.getFieldValueOrDefault(PFixField.FIELD_OPTION_PREMIUM_REQ, null);
    }

    public final Double getOptionValue() {
        return this.getFieldValueOrDefault(PFixField.FIELD_OPTION_VALUE, null);
    }

    /**
     * An Integer, unlike the Double getters around it, so the stored value must be an Integer.
     */
    public final Integer getOrders() {
        return this.getFieldValueOrDefault(PFixField.FIELD_ORDERS, null);
    }

    public final Double getPnlForMargin() {
        return this.getFieldValueOrDefault(PFixField.FIELD_PNL_FOR_MARGIN, null);
    }

    public final Double getPositionValue() {
        return this.getFieldValueOrDefault(PFixField.FIELD_POSITION_VALUE, null);
    }

    /**
     * An Integer like getOrders; it reads as null rather than 0 when absent.
     */
    public final Integer getPositions() {
        return this.getFieldValueOrDefault(PFixField.FIELD_POSITIONS, null);
    }

    public final Double getProjectedBalance() {
        return this.getFieldValueOrDefault(PFixField.FIELD_PROJECTED_BALANCE, null);
    }

    public final Double getReservedBalance() {
        return this.getFieldValueOrDefault(PFixField.FIELD_RESERVED_BALANCE, null);
    }

    public final Double getRiskLevelPercent() {
        return this.getFieldValueOrDefault(PFixField.FIELD_RISK_LEVEL_PERCENT, null);
    }

    /** How many trades the account made today. */
    public final Integer getTradesToday() {
        // An Integer like getOrders and getPositions, and null when the field is missing.
        return this.getFieldValueOrDefault(PFixField.FIELD_TRADES_TODAY, null);
    }

    /**
     * A Boolean, so an absent field reads as null rather than false.
     */
    public final Boolean getCalculating() {
        return this.getFieldValueOrDefault(PFixField.FIELD_CALCULATING, null);
    }

    /** Custom account info (group 702, each with its params, group 64). */
    public final List<ParamGroup> getParamGroups() {
        // getGroupList returns a fresh empty list when group 702 is absent. Its cast to ParamGroup
        // is unchecked, so the entries must have been added as ParamGroup instances or reading one
        // throws ClassCastException.
        return this.getGroupList(702);
    }
}
