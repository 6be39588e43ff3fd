/*
 * Holds one account as the client knows it: its ids, connection, limits, balances, modes and
 * flags, all kept in plain fields set through setters. A single AccountDetails object is created
 * with the account and passed to the constructors of its TradingRules and AccountLimits. Asset
 * groups live in an insertion-ordered map that the inner Settings view reads. getPermissions,
 * details() and getSpreadGroupKey return the same objects or values as getTradingRules, getDetails
 * and getSpreadGroupId.
 */
package com.lorrerel.profinanceapi.records;

/** An account, the server connection it trades on and its state from the server. */
public class Account {
    private int accountId;
    /**
     * Boxed, so it stays null until setConnectionId runs, while the int ids start at 0.
     */
    private Integer connectionId;
    private int spreadGroupId;
    private double marginWarningLevel;
    // The account's kind (AccountType ordinal), waived margin (-1 when not known) and the pattern day trader protection.
    private int accountType;
    private Double waivedMargin;
    private boolean dayTraderPatternProtection;
    private boolean dayTraderPatternProtectionEnabled;
    /**
     * Null until setAvailableDayTrades runs, so a caller can tell an unset count from 0.
     */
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
        // Returns spreadGroupId itself; there is no separate key field, so setSpreadGroupId
        // changes both getters.
        return this.spreadGroupId;
    }

    /** Margin warning level, in percent of the adjusted equity. */
    public final double getMarginWarningLevel() {
        return this.marginWarningLevel;
    }

    public final void setMarginWarningLevel(double marginWarningLevel) {
        this.marginWarningLevel = marginWarningLevel;
    }

    // The account as its status messages give it; hedgeMode -1 means no status request is due.
    private String name = "";
    /**
     * The name above starts as an empty string, while the String and boxed fields below (type,
     * accountKey, accountGroups, marginMode, riskModel, assetAccountGroup and the rest) start as
     * null until set.
     */
    private double balance;
    /**
     * The Byte fields are boxed, so reading one into a plain byte while it is unset throws
     * NullPointerException.
     */
    private Byte type;
    private double creditLimit;
    private double maxLeverage;
    private double equityLimit;
    private double leverageValue;
    private int accountGroupId;
    private Byte accountKind;
    private int userId;
    private int parentId;
    private Byte tradeMode;
    private String accountKey;
    private long lastUpdate;
    private long createdAt;
    private String accountGroups;
    private double interestRate;
    private double totalVolume;
    private Byte marginMode;
    private byte hedgeMode = -1;
    private Byte riskModel;
    private long lastLoginTime;
    private int fundId;
    private int serverId;
    /**
     * One asset group held on its own, separate from the map below; setting it does not add it to
     * assetAccountGroups.
     */
    private AssetAccountGroup assetAccountGroup;
    /**
     * active, readOnly and calculating start false until set.
     */
    private boolean active;
    private boolean readOnly;
    private boolean calculating;
    /**
     * Declared as HashMap but built as LinkedHashMap, so iteration follows insertion order. The
     * map is final and getAssetAccountGroups returns it live, so callers fill it in place, and
     * Settings.isAssetsAllowed turns true once it holds any entry.
     */
    private final java.util.HashMap<Integer, AssetAccountGroup> assetAccountGroups = new java.util.LinkedHashMap<>();
    /**
     * Keyed by Object, so lookups need a key whose equals and hashCode match the one used to store
     * the asset.
     */
    private final java.util.HashMap<Object, AccountAsset> assets = new java.util.HashMap<>();
    /**
     * Must stay declared above tradingRules and limits. Fields are initialised in textual order,
     * so moving it below them would pass null to their constructors.
     */
    private final com.lorrerel.profinanceapi.models.rules.AccountDetails details = new com.lorrerel.profinanceapi.models.rules.AccountDetails();

    public final String getName() { return this.name; }
    public final void setName(String name) { this.name = name; }
    public final double getBalance() { return this.balance; }
    public final void setBalance(double balance) { this.balance = balance; }
    public final Byte getType() { return this.type; }
    public final void setType(Byte type) { this.type = type; }
    public final double getCreditLimit() { return this.creditLimit; }
    public final void setCreditLimit(double creditLimit) { this.creditLimit = creditLimit; }
    public final double getMaxLeverage() { return this.maxLeverage; }
    public final void setMaxLeverage(double maxLeverage) { this.maxLeverage = maxLeverage; }
    public final double getEquityLimit() { return this.equityLimit; }
    public final void setEquityLimit(double equityLimit) { this.equityLimit = equityLimit; }
    public final double getLeverageValue() { return this.leverageValue; }
    public final void setLeverageValue(double leverageValue) { this.leverageValue = leverageValue; }
    public final int getAccountGroupId() { return this.accountGroupId; }
    public final void setAccountGroupId(int accountGroupId) { this.accountGroupId = accountGroupId; }
    public final Byte getAccountKind() { return this.accountKind; }
    public final void setAccountKind(Byte accountKind) { this.accountKind = accountKind; }
    public final int getUserId() { return this.userId; }
    public final void setUserId(int userId) { this.userId = userId; }
    public final int getParentId() { return this.parentId; }
    public final void setParentId(int parentId) { this.parentId = parentId; }
    public final Byte getTradeMode() { return this.tradeMode; }
    public final void setTradeMode(Byte tradeMode) { this.tradeMode = tradeMode; }
    public final String getAccountKey() { return this.accountKey; }
    public final void setAccountKey(String accountKey) { this.accountKey = accountKey; }
    public final long getLastUpdate() { return this.lastUpdate; }
    public final void setLastUpdate(long lastUpdate) { this.lastUpdate = lastUpdate; }
    public final long getCreatedAt() { return this.createdAt; }
    public final void setCreatedAt(long createdAt) { this.createdAt = createdAt; }
    public final String getAccountGroups() { return this.accountGroups; }
    public final void setAccountGroups(String accountGroups) { this.accountGroups = accountGroups; }
    public final double getInterestRate() { return this.interestRate; }
    public final void setInterestRate(double interestRate) { this.interestRate = interestRate; }
    public final double getTotalVolume() { return this.totalVolume; }
    public final void setTotalVolume(double totalVolume) { this.totalVolume = totalVolume; }
    public final Byte getMarginMode() { return this.marginMode; }
    public final void setMarginMode(Byte marginMode) { this.marginMode = marginMode; }
    public final byte getHedgeMode() { return this.hedgeMode; }
    public final void setHedgeMode(byte hedgeMode) { this.hedgeMode = hedgeMode; }
    public final Byte getRiskModel() { return this.riskModel; }
    public final void setRiskModel(Byte riskModel) { this.riskModel = riskModel; }
    public final long getLastLoginTime() { return this.lastLoginTime; }
    public final void setLastLoginTime(long lastLoginTime) { this.lastLoginTime = lastLoginTime; }
    /**
     * A non-zero fundId makes isPortfolioAccount true: a fundId of 0 gives false and 12 gives
     * true.
     */
    public final int getFundId() { return this.fundId; }
    public final void setFundId(int fundId) { this.fundId = fundId; }
    public final int getServerId() { return this.serverId; }
    public final void setServerId(int serverId) { this.serverId = serverId; }
    public final AssetAccountGroup getAssetAccountGroup() { return this.assetAccountGroup; }
    public final void setAssetAccountGroup(AssetAccountGroup assetAccountGroup) { this.assetAccountGroup = assetAccountGroup; }
    public final boolean isActive() { return this.active; }
    public final void setActive(boolean active) { this.active = active; }
    public final boolean isReadOnly() { return this.readOnly; }
    public final void setReadOnly(boolean readOnly) { this.readOnly = readOnly; }
    /** Set while the account is a member of a MAM group. */
    public final boolean isCalculating() { return this.calculating; }
    public final void setCalculating(boolean calculating) { this.calculating = calculating; }
    /** An account of a fund (portfolio) rather than a trading one. */
    public final boolean isPortfolioAccount() { return this.fundId != 0; }
    public final java.util.HashMap<Integer, AssetAccountGroup> getAssetAccountGroups() { return this.assetAccountGroups; }
    public final java.util.HashMap<Object, AccountAsset> getAssets() { return this.assets; }
    /**
     * The same object is returned by details() and was passed to the TradingRules and
     * AccountLimits constructors.
     */
    public final com.lorrerel.profinanceapi.models.rules.AccountDetails getDetails() { return this.details; }
    // The account's trading status (AccountStatus ordinal), rules and risk plan, and whether it is a MAM account.
    private int tradingStatus;
    /**
     * Built once from details at construction. The final field cannot be swapped, so rule changes
     * must go through the TradingRules object itself; limits below follows the same pattern.
     */
    private final com.lorrerel.profinanceapi.models.rules.TradingRules tradingRules = new com.lorrerel.profinanceapi.models.rules.TradingRules(this.details);
    /**
     * Starts at -1 rather than 0, so an account with no risk plan set can be told apart from plan
     * id 0.
     */
    private int riskPlanId = -1;
    private boolean mamAccount;

    public final int getTradingStatus() { return this.tradingStatus; }
    public final void setTradingStatus(int tradingStatus) { this.tradingStatus = tradingStatus; }
    /**
     * getPermissions returns this same object, and isTradingAllowed asks it rather than any field
     * of Account.
     */
    public final com.lorrerel.profinanceapi.models.rules.TradingRules getTradingRules() { return this.tradingRules; }
    public final int getRiskPlanId() { return this.riskPlanId; }
    public final void setRiskPlanId(int riskPlanId) { this.riskPlanId = riskPlanId; }
    public final boolean isMamAccount() { return this.mamAccount; }
    public final void setMamAccount(boolean mamAccount) { this.mamAccount = mamAccount; }
    private final com.lorrerel.profinanceapi.models.rules.AccountLimits limits = new com.lorrerel.profinanceapi.models.rules.AccountLimits(this.details);
    public final com.lorrerel.profinanceapi.models.rules.AccountLimits getLimits() { return this.limits; }
    /**
     * There is one Settings instance per account. As an inner class it reads the outer
     * assetAccountGroups on each call, so its answer follows later changes to the map.
     */
    private final Settings settings = new Settings();
    public final Settings getSettings() { return this.settings; }
    /** The server's rules let the account trade. */
    public final boolean isTradingAllowed() { return this.tradingRules.isTradingAllowed(); }

    /** What the account's screens may show: its assets tab only when the account holds asset groups. */
    public final class Settings {
        /**
         * An empty map gives false, and a map with one entry gives true.
         */
        public final boolean isAssetsAllowed() { return !assetAccountGroups.isEmpty(); }
    }

    /** The lookup's call form of getDetails(). */
    public final com.lorrerel.profinanceapi.models.rules.AccountDetails details() { return this.details; }

    /** The SL tool's name for the account's trading rules. */
    public final com.lorrerel.profinanceapi.models.rules.TradingRules getPermissions() { return this.tradingRules; }
}
