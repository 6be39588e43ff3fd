package com.lorrerel.profinanceapi.records;

/** Smallest form for ConnectionManager: the account and the server connection it trades on. */
public class Account {
    private int accountId;
    private Integer connectionId;
    private int spreadGroupId;
    private double marginWarningLevel;
    // The account's kind (AccountType ordinal), waived margin (-1 when not known) and the pattern day trader protection.
    private int accountType;
    private Double waivedMargin;
    private boolean dayTraderPatternProtection;
    private boolean dayTraderPatternProtectionEnabled;
    private Integer availableDayTrades;

    public final int getAccountType() { return this.accountType; }
    public final void setAccountType(int accountType) { this.accountType = accountType; }
    public final Double getWaivedMargin() { return this.waivedMargin; }
    public final void setWaivedMargin(Double waivedMargin) { this.waivedMargin = waivedMargin; }
    public final boolean hasDayTraderPatternProtection() { return this.dayTraderPatternProtection; }
    public final void setDayTraderPatternProtection(boolean value) { this.dayTraderPatternProtection = value; }
    public final boolean isDayTraderPatternProtectionEnabled() { return this.dayTraderPatternProtectionEnabled; }
    public final void setDayTraderPatternProtectionEnabled(boolean value) { this.dayTraderPatternProtectionEnabled = value; }
    public final Integer getAvailableDayTrades() { return this.availableDayTrades; }
    public final void setAvailableDayTrades(Integer availableDayTrades) { this.availableDayTrades = availableDayTrades; }

    public final int getAccountId() {
        return this.accountId;
    }

    public final void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public final Integer getConnectionId() {
        return this.connectionId;
    }

    public final void setConnectionId(Integer connectionId) {
        this.connectionId = connectionId;
    }

    public final int getSpreadGroupId() {
        return this.spreadGroupId;
    }

    public final void setSpreadGroupId(int spreadGroupId) {
        this.spreadGroupId = spreadGroupId;
    }

    /** Key of the account's spread group among the account groups. */
    public final int getSpreadGroupKey() {
        return this.spreadGroupId;
    }

    /** Margin warning level, in percent of the adjusted equity. */
    public final double getMarginWarningLevel() {
        return this.marginWarningLevel;
    }

    public final void setMarginWarningLevel(double marginWarningLevel) {
        this.marginWarningLevel = marginWarningLevel;
    }

    // The account's name, trading status (AccountStatus ordinal), rules and risk plan, and whether it is a MAM account.
    private String name = "";
    private int tradingStatus;
    private final com.lorrerel.profinanceapi.models.rules.TradingRules tradingRules = new com.lorrerel.profinanceapi.models.rules.TradingRules();
    private int riskPlanId = -1;
    private boolean mamAccount;

    public final String getName() { return this.name; }
    public final void setName(String name) { this.name = name; }
    public final int getTradingStatus() { return this.tradingStatus; }
    public final void setTradingStatus(int tradingStatus) { this.tradingStatus = tradingStatus; }
    public final com.lorrerel.profinanceapi.models.rules.TradingRules getTradingRules() { return this.tradingRules; }
    public final int getRiskPlanId() { return this.riskPlanId; }
    public final void setRiskPlanId(int riskPlanId) { this.riskPlanId = riskPlanId; }
    public final boolean isMamAccount() { return this.mamAccount; }
    public final void setMamAccount(boolean mamAccount) { this.mamAccount = mamAccount; }
    private final com.lorrerel.profinanceapi.models.rules.AccountLimits limits = new com.lorrerel.profinanceapi.models.rules.AccountLimits();
    public final com.lorrerel.profinanceapi.models.rules.AccountLimits getLimits() { return this.limits; }
}
