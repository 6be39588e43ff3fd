/*
 * Holds one asset's account figures as plain mutable fields and derives summary values from them.
 * Callers fill the input fields through setters, then call recalculateValues, which reads those
 * inputs plus the account's warning level and overwrites the derived fields (equity, projected
 * balance, available funds, margin warning, risk and margin percentages). calculateBuyingPower
 * works apart from that path: it divides marginAvailable by a coefficient looked up in the shared
 * data cache for the account. setAssetType sets the decimal precision that setNetPL rounds with,
 * so the asset type should be set before netPL.
 */
package com.lorrerel.profinanceapi.records;

import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.models.instruments.InstrumentKey;
import com.lorrerel.profinanceapi.pfix.group.MarginCoefficientGroup;
import com.lorrerel.profinanceapi.pfix.messages.PFixAssetTypeMessage;
import com.lorrerel.profinanceapi.records.Account;
import com.lorrerel.profinanceapi.utils.NumberFormatUtil;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DoubleCompanionObject;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Fields split into inputs written by setters and outputs that recalculateValues assigns; several
 * outputs also have setters (accountEquity, availableFunds, marginWarning, projectedBalance,
 * riskLevelPercent, balancePlusAllRisks), and a value set that way lasts only until the next
 * recalculation.
 */
public final class AssetAccountGroup {
    /**
     * The Companion has no members, and its private constructor means this field holds the only
     * instance created in this class.
     */
    public static final AssetAccountGroup.Companion Companion = new AssetAccountGroup.Companion();
    private double initialMarginReqPercents;
    private double blockedForOrders;
    private double reservedBalance;
    private double stocksValue;
    private double initialMarginWithoutWaived;
    private double optionValue;
    private double stockOrdersReq;
    private double marginBeforeWarning;
    private double blockedForStocks;
    private double unsettledCollateral;
    private double positionValue;
    private double collateral;
    private double stocksLiquidity;
    private int orders;
    private int positions;
    private double surplusMargin;
    private double pnlForMargin;
    private double netPL;
    private boolean isCalculating;
    private double tradeAmount;
    private double projectedBalance;
    /**
     * Volatile, so each write from recalculateValues or setAvailableFunds is visible to readers on
     * other threads and reads of the double are atomic; the non-volatile fields get neither
     * guarantee.
     */
    private volatile double availableFunds;
    private double unusedPremiumFromOpenSell;
    private double grossPL;
    private double accountEquity;
    private double fundCapitalGain;
    private double currentFundCapital;
    private double blockedForPamm;
    private double investedFundCapital;
    private double unusedSettledCashForStocks;
    private double unsettledLossAvailableForWithdrawal;
    private double withdrawalAvailable;
    /**
     * Volatile for the same reason as availableFunds; recalculateValues and setMarginWarning are
     * its only writers here.
     */
    private volatile double marginWarning;
    private PFixAssetTypeMessage assetType;
    private double balancePlusAllRisks;
    private double unusedSettledCollateral;
    private double unusedUnsettledNegativeCashForStocks;
    private double optionPremium;
    private double optionPremiumReq;
    private double todayFee;
    private double unusedUnsettledNegativePremium;
    private double unsettledPremiumFromOpenSell;
    private double usedPremiumFromOpenSell;
    private double usedUnsettledNegativeCashForStocks;
    private double usedUnsettledNegativePremium;
    private boolean isOvernightCoefficientsForWaCalculations;
    private double warnMarginReq;
    private double withdrawableUnsettledCollateral;
    private int assetID;
    private double balance;
    private double beginBalance;
    private double unsettledPositivePremium;
    private double usedMargin;
    private double creditBalance;
    private double startFundCapital;
    private double maintenanceMargin;
    private double marginAvailable;
    private double initMargin;
    private double unusedIntradayInitialMargin;
    private double blockedSum;
    private double casheBalance;
    private double withdrawableCashForStocks;
    private double withdrawableUnsettledPnL;
    private double dailyGrossPL;
    private double dailyPnL;
    private double unsettledPositiveCashForStocks;
    private double unsettledProfit;
    private double unsettledLoss;
    private double usedOvernightInitialMarginForIntraday;
    private double riskLevelPercent;
    /**
     * A LinkedHashMap keeps entries in insertion order; getCustomAccInfoMap hands out this same
     * map, so callers add to and read from this object's map directly.
     */
    private Map<String, String> customAccInfoMap = (Map) new LinkedHashMap<>();
    /**
     * Stays -1 until setTradesToday is called; only the getter reads it here.
     */
    private int tradesToday = -1;
    /**
     * Stays -1.0 until setDeficiencyMargin is called; no formula in this class reads it.
     */
    private double deficiencyMargin = -1.0;
    /**
     * Number of decimal places setNetPL rounds to; it is 2 until setAssetType receives a non-null
     * asset type.
     */
    private int assetPrecision = 2;

    public final double getBlockedForOrders() {
        return this.blockedForOrders;
    }

    public final void setMarginBeforeWarning(double value) {
        this.marginBeforeWarning = value;
    }

    public final double getReservedBalance() {
        return this.reservedBalance;
    }

    public final void setBlockedForStocks(double value) {
        this.blockedForStocks = value;
    }

    public final double getStocksValue() {
        return this.stocksValue;
    }

    public final void setUnsettledCollateral(double value) {
        this.unsettledCollateral = value;
    }

    public final double getInitialMarginWithoutWaived() {
        return this.initialMarginWithoutWaived;
    }

    public final void setPositionValue(double value) {
        this.positionValue = value;
    }

    public final double getOptionValue() {
        return this.optionValue;
    }

    public final void setCollateral(double value) {
        this.collateral = value;
    }

    public final double getStockOrdersReq() {
        return this.stockOrdersReq;
    }

    public final void setStocksLiquidity(double value) {
        this.stocksLiquidity = value;
    }

    public final double getMarginBeforeWarning() {
        return this.marginBeforeWarning;
    }

    public final void setSurplusMargin(double value) {
        this.surplusMargin = value;
    }

    public final double getBlockedForStocks() {
        return this.blockedForStocks;
    }

    public final void setPnlForMargin(double value) {
        this.pnlForMargin = value;
    }

    public final double getUnsettledCollateral() {
        return this.unsettledCollateral;
    }

    // Rounded to the precision of the asset
    public final void setNetPL(double value) {
        // The precision in effect at call time is used, so a netPL set before setAssetType keeps
        // the default 2 places even if the asset later gets a different scale.
        this.netPL = NumberFormatUtil.round(value, this.assetPrecision);
    }

    public final double getPositionValue() {
        return this.positionValue;
    }

    public final void setTradeAmount(double value) {
        this.tradeAmount = value;
    }

    public final double getCollateral() {
        return this.collateral;
    }

    public final void setUnusedPremiumFromOpenSell(double value) {
        this.unusedPremiumFromOpenSell = value;
    }

    public final double getStocksLiquidity() {
        return this.stocksLiquidity;
    }

    public final double getGrossPL() {
        return this.grossPL;
    }

    public final void setGrossPL(double value) {
        this.grossPL = value;
    }

    public final int getOrders() {
        return this.orders;
    }

    public final void setCurrentFundCapital(double value) {
        this.currentFundCapital = value;
    }

    public final int getPositions() {
        return this.positions;
    }

    public final void setBlockedForPamm(double value) {
        this.blockedForPamm = value;
    }

    public final double getPnlForMargin() {
        return this.pnlForMargin;
    }

    public final void setUnusedSettledCashForStocks(double value) {
        this.unusedSettledCashForStocks = value;
    }

    public final double getTradeAmount() {
        return this.tradeAmount;
    }

    public final void setUnsettledLossAvailableForWithdrawal(double value) {
        this.unsettledLossAvailableForWithdrawal = value;
    }

    public final double getProjectedBalance() {
        return this.projectedBalance;
    }

    public final void setUnusedSettledCollateral(double value) {
        this.unusedSettledCollateral = value;
    }

    /**
     * Reads the volatile field, so a caller on another thread sees the latest recalculateValues
     * result.
     */
    public final double getAvailableFunds() {
        return this.availableFunds;
    }

    public final void setUnusedUnsettledNegativeCashForStocks(double value) {
        this.unusedUnsettledNegativeCashForStocks = value;
    }

    public final double getUnusedPremiumFromOpenSell() {
        return this.unusedPremiumFromOpenSell;
    }

    public final void setOptionPremium(double value) {
        this.optionPremium = value;
    }

    public final double getUnusedSettledCashForStocks() {
        return this.unusedSettledCashForStocks;
    }

    public final void setOptionPremiumReq(double value) {
        this.optionPremiumReq = value;
    }

    public final double getWithdrawalAvailable() {
        return this.withdrawalAvailable;
    }

    public final void setTodayFee(double value) {
        this.todayFee = value;
    }

    public final double getMarginWarning() {
        return this.marginWarning;
    }

    public final void setUnusedUnsettledNegativePremium(double value) {
        this.unusedUnsettledNegativePremium = value;
    }

    public final PFixAssetTypeMessage getAssetType() {
        return this.assetType;
    }

    public final void setUnsettledPremiumFromOpenSell(double value) {
        this.unsettledPremiumFromOpenSell = value;
    }

    public final double getAccountEquity() {
        return this.accountEquity;
    }

    public final double getNetPL() {
        return this.netPL;
    }

    public final double getSurplusMargin() {
        return this.surplusMargin;
    }

    /**
     * Only stored here; setCalculating is its single writer and nothing in this class branches on
     * it.
     */
    public final boolean isCalculating() {
        return this.isCalculating;
    }

    public final int getAssetPrecision() {
        return this.assetPrecision;
    }

    public final void setUsedPremiumFromOpenSell(double value) {
        this.usedPremiumFromOpenSell = value;
    }

    public final double getBalancePlusAllRisks() {
        return this.balancePlusAllRisks;
    }

    public final void setUsedUnsettledNegativeCashForStocks(double value) {
        this.usedUnsettledNegativeCashForStocks = value;
    }

    public final double getUnusedSettledCollateral() {
        return this.unusedSettledCollateral;
    }

    public final void setUsedUnsettledNegativePremium(double value) {
        this.usedUnsettledNegativePremium = value;
    }

    /**
     * Returns marginAvailable divided by a margin coefficient for the account; for example 5000
     * over a coefficient of 0.25 gives 20000. account must be non-null because its id is read at
     * once, and the result is NaN whenever no coefficient is found.
     */
    public final double calculateBuyingPower(Account account) {
        // Read once into a local, so a concurrent setMarginAvailable during the lookups does not
        // change the numerator.
        double marginAvailable = this.marginAvailable;
        // The margin status comes from the shared server data cache keyed by account id and may be
        // null when nothing is cached for this account.
        MarginStatus requestStatus = ServerApi.Companion.getDataCache()
                .getMarginStatusByAccount().get(account.getAccountId());
        // The three keys differ only in their last argument (0, 1 and 2); the map lookups rely on
        // InstrumentKey equality and hashing, so they hit only entries stored under keys equal to
        // these.
        InstrumentKey primaryKey = new InstrumentKey(-1, -1, -1L, -1L, -1, 0);
        InstrumentKey secondaryKey = new InstrumentKey(-1, -1, -1L, -1L, -1, 1);
        InstrumentKey tertiaryKey = new InstrumentKey(-1, -1, -1L, -1L, -1, 2);
        MarginInfo marginInfo = null;
        ConcurrentHashMap<InstrumentKey, MarginInfo> map;
        MarginInfo candidate;
        // Look up the margin info by the first key, then fall back to the second and third
        if (requestStatus == null || (map = requestStatus.getMarginInfoMap()) == null
                || (candidate = map.get(primaryKey)) == null) {
            // Reached when the status is null, its map is null, or the first key has no entry;
            // when the first key is found, candidate already holds it from the condition above and
            // this block is skipped.
            if (requestStatus != null) {
                ConcurrentHashMap<InstrumentKey, MarginInfo> fallbackMap = requestStatus.getMarginInfoMap();
                if (fallbackMap != null) {
                    candidate = fallbackMap.get(secondaryKey);
                } else {
                    candidate = null;
                }
            } else {
                candidate = null;
            }
        }
        // candidate is still null only if neither of the first two keys matched; then the third
        // key is tried, and marginInfo stays null when the status or its map is missing.
        if (candidate != null) {
            marginInfo = candidate;
        } else if (requestStatus != null) {
            ConcurrentHashMap<InstrumentKey, MarginInfo> fallbackMap = requestStatus.getMarginInfoMap();
            if (fallbackMap != null) {
                marginInfo = fallbackMap.get(tertiaryKey);
            }
        }
        List<MarginCoefficientGroup> groups;
        MarginCoefficientGroup group;
        double coefficient;
        // The coefficient is taken from the group selected out of the margin info's coefficient
        // list. If the margin info, its list or that selected group is null, NaN is used instead.
        if (marginInfo != null && (groups = marginInfo.getCoefficientGroups()) != null
                && (group = CollectionsKt.firstOrNull(groups)) != null) {
            // Only the first element of the coefficient list is ever used; later groups are
            // ignored.
            coefficient = group.getCoefficient();
        } else {
            // firstOrNull returns null on an empty list, so an empty coefficient list also ends up
            // with NaN here.
            coefficient = DoubleCompanionObject.INSTANCE.getNaN();
        }
        // NaN makes the result NaN; a coefficient of 0.0 gives positive or negative Infinity, or
        // NaN when marginAvailable is also 0.0.
        return marginAvailable / coefficient;
    }

    public final Map<String, String> getCustomAccInfoMap() {
        return this.customAccInfoMap;
    }

    /**
     * balance feeds accountEquity, projectedBalance and balancePlusAllRisks in recalculateValues.
     */
    public final void setBalance(double value) {
        this.balance = value;
    }

    public final void setAssetID(int value) {
        this.assetID = value;
    }

    /**
     * A null asset type keeps the current precision but still clears assetType to null.
     */
    public final void setAssetType(PFixAssetTypeMessage assetType) {
        if (assetType != null) {
            // Precision becomes whatever NumberFormatUtil.scaleOf reports for the asset's minimum
            // change, and it applies to later setNetPL calls only.
            this.assetPrecision = NumberFormatUtil.scaleOf(assetType.getMinChange());
        }
        this.assetType = assetType;
    }

    /**
     * Only sets the flag; no method here checks it before recalculating.
     */
    public final void setCalculating(boolean value) {
        this.isCalculating = value;
    }

    public final double getUnusedUnsettledNegativeCashForStocks() {
        return this.unusedUnsettledNegativeCashForStocks;
    }

    public final void setWarnMarginReq(double value) {
        this.warnMarginReq = value;
    }

    public final double getOptionPremium() {
        return this.optionPremium;
    }

    public final void setWithdrawableUnsettledCollateral(double value) {
        this.withdrawableUnsettledCollateral = value;
    }

    public final double getOptionPremiumReq() {
        return this.optionPremiumReq;
    }

    public final double getTodayFee() {
        return this.todayFee;
    }

    public final double getUnusedUnsettledNegativePremium() {
        return this.unusedUnsettledNegativePremium;
    }

    public final double getUnsettledPremiumFromOpenSell() {
        return this.unsettledPremiumFromOpenSell;
    }

    public final double getUsedPremiumFromOpenSell() {
        return this.usedPremiumFromOpenSell;
    }

    public final double getUsedUnsettledNegativeCashForStocks() {
        return this.usedUnsettledNegativeCashForStocks;
    }

    public final double getUsedUnsettledNegativePremium() {
        return this.usedUnsettledNegativePremium;
    }

    public final boolean isOvernightCoefficientsForWaCalculations() {
        return this.isOvernightCoefficientsForWaCalculations;
    }

    public final double getWarnMarginReq() {
        return this.warnMarginReq;
    }

    public final double getWithdrawableUnsettledCollateral() {
        return this.withdrawableUnsettledCollateral;
    }

    public final int getAssetID() {
        return this.assetID;
    }

    public final void setBeginBalance(double value) {
        this.beginBalance = value;
    }

    public final void setTradesToday(int value) {
        this.tradesToday = value;
    }

    /**
     * Derives every output from the fields as they stand, so all inputs must be set first; account
     * must be non-null for its margin warning level. Earlier derived values are overwritten, not
     * combined.
     */
    public final void recalculateValues(Account account) {
        // With balance 10000 and pnlForMargin -250, accountEquity becomes 9750.
        this.accountEquity = this.balance + this.pnlForMargin;
        this.fundCapitalGain = this.currentFundCapital - this.blockedForPamm;
        this.investedFundCapital = this.startFundCapital + this.blockedForPamm;
        this.withdrawalAvailable = this.withdrawableCashForStocks + this.withdrawableUnsettledPnL;
        // Sum of the used margin, overnight margin used intraday and unused intraday margin; for
        // example 1500 + 300 + 200 gives 2000.
        this.maintenanceMargin = this.usedMargin + this.usedOvernightInitialMarginForIntraday + this.unusedIntradayInitialMargin;
        double unsettledResult = this.unsettledProfit + this.unsettledLoss;
        double totalCollateral = this.unsettledCollateral + this.collateral;
        double stocksBalance = this.stocksValue + this.optionValue - this.stockOrdersReq;
        // Example: balance 10000, grossPL 500 and todayFee 20 with every other term zero gives a
        // projected balance of 10480.
        this.projectedBalance = this.balance + this.grossPL + unsettledResult + totalCollateral + stocksBalance
                - this.blockedForStocks + this.optionPremium - this.optionPremiumReq - this.todayFee;
        // Continuing that example with initMargin 1000 and blockedForOrders 200, and credit and
        // reserved balance zero, availableFunds becomes 9280.
        this.availableFunds = this.projectedBalance - this.initMargin - this.blockedForOrders + this.creditBalance
                - this.reservedBalance;
        // Unlike projectedBalance, this sum uses pnlForMargin rather than grossPL and adds only
        // the positive and withdrawable unsettled amounts.
        this.balancePlusAllRisks = this.balance + this.unsettledPositiveCashForStocks + this.pnlForMargin
                + this.unsettledPositivePremium + this.unsettledLossAvailableForWithdrawal
                + this.unsettledPremiumFromOpenSell;
        // Same expression as the denominator of the two percentages below; it also equals
        // availableFunds plus initMargin.
        double adjustedEquity = this.projectedBalance - this.blockedForOrders - this.reservedBalance + this.creditBalance;
        double warningLevel = account.getMarginWarningLevel();
        double percent = 100;
        // warningLevel is treated as a percentage: a level of 50 on an adjusted equity of 10000
        // gives a margin warning of 5000.
        this.marginWarning = adjustedEquity * (warningLevel / percent);
        // The guard checks only projectedBalance and maintenanceMargin, not the denominator, so
        // when that adjusted equity is exactly 0.0 the result is an infinity; otherwise 2000 over
        // 8000 gives 25.0.
        this.riskLevelPercent = this.projectedBalance != 0.0 && this.maintenanceMargin != 0.0
                ? this.maintenanceMargin / (this.projectedBalance - this.blockedForOrders + this.creditBalance - this.reservedBalance) * percent
                : 0.0;
        // This is 0.0 when either projectedBalance or initMargin is exactly zero. Otherwise,
        // initMargin 1000 over an adjusted equity of 10000 gives 10.0.
        this.initialMarginReqPercents = this.projectedBalance != 0.0 && this.initMargin != 0.0
                ? this.initMargin / (this.projectedBalance - this.blockedForOrders + this.creditBalance - this.reservedBalance) * percent
                : 0.0;
    }

    public final void setOvernightCoefficientsForWaCalculations(boolean value) {
        this.isOvernightCoefficientsForWaCalculations = value;
    }

    public final double getBalance() {
        return this.balance;
    }

    public final void setUnsettledPositivePremium(double value) {
        this.unsettledPositivePremium = value;
    }

    public final void setOrders(int value) {
        this.orders = value;
    }

    public final double getBeginBalance() {
        return this.beginBalance;
    }

    public final void setUsedMargin(double value) {
        this.usedMargin = value;
    }

    public final void setPositions(int value) {
        this.positions = value;
    }

    public final double getUnsettledPositivePremium() {
        return this.unsettledPositivePremium;
    }

    /**
     * creditBalance is added in availableFunds, the adjusted equity and both percentage
     * denominators.
     */
    public final void setCreditBalance(double value) {
        this.creditBalance = value;
    }

    public final double getUsedMargin() {
        return this.usedMargin;
    }

    public final void setStartFundCapital(double value) {
        this.startFundCapital = value;
    }

    public final double getCreditBalance() {
        return this.creditBalance;
    }

    /**
     * Only calculateBuyingPower reads this value in this class; recalculateValues never changes
     * it.
     */
    public final void setMarginAvailable(double value) {
        this.marginAvailable = value;
    }

    public final double getStartFundCapital() {
        return this.startFundCapital;
    }

    /**
     * initMargin is subtracted in availableFunds and is the numerator of initialMarginReqPercents.
     */
    public final void setInitMargin(double value) {
        this.initMargin = value;
    }

    public final double getMaintenanceMargin() {
        return this.maintenanceMargin;
    }

    public final void setUnusedIntradayInitialMargin(double value) {
        this.unusedIntradayInitialMargin = value;
    }

    public final double getMarginAvailable() {
        return this.marginAvailable;
    }

    public final void setBlockedSum(double value) {
        this.blockedSum = value;
    }

    public final double getInitMargin() {
        return this.initMargin;
    }

    public final void setCasheBalance(double value) {
        this.casheBalance = value;
    }

    public final double getUnusedIntradayInitialMargin() {
        return this.unusedIntradayInitialMargin;
    }

    public final void setWithdrawableCashForStocks(double value) {
        this.withdrawableCashForStocks = value;
    }

    public final double getBlockedSum() {
        return this.blockedSum;
    }

    public final void setWithdrawableUnsettledPnL(double value) {
        this.withdrawableUnsettledPnL = value;
    }

    public final double getCasheBalance() {
        return this.casheBalance;
    }

    public final void setDailyGrossPL(double value) {
        this.dailyGrossPL = value;
    }

    public final double getWithdrawableCashForStocks() {
        return this.withdrawableCashForStocks;
    }

    public final void setDailyPnL(double value) {
        this.dailyPnL = value;
    }

    public final double getWithdrawableUnsettledPnL() {
        return this.withdrawableUnsettledPnL;
    }

    public final void setUnsettledPositiveCashForStocks(double value) {
        this.unsettledPositiveCashForStocks = value;
    }

    public final double getDailyGrossPL() {
        return this.dailyGrossPL;
    }

    public final void setUnsettledProfit(double value) {
        this.unsettledProfit = value;
    }

    public final double getDailyPnL() {
        return this.dailyPnL;
    }

    public final void setUnsettledLoss(double value) {
        this.unsettledLoss = value;
    }

    public final double getUnsettledPositiveCashForStocks() {
        return this.unsettledPositiveCashForStocks;
    }

    public final void setUsedOvernightInitialMarginForIntraday(double value) {
        this.usedOvernightInitialMarginForIntraday = value;
    }

    public final double getUnsettledProfit() {
        return this.unsettledProfit;
    }

    /**
     * Replaces the -1.0 default; nothing in this class reads the value back except the getter.
     */
    public final void setDeficiencyMargin(double value) {
        this.deficiencyMargin = value;
    }

    public final double getUnsettledLoss() {
        return this.unsettledLoss;
    }

    /**
     * blockedForOrders is subtracted in availableFunds, the adjusted equity and both percentage
     * denominators.
     */
    public final void setBlockedForOrders(double value) {
        this.blockedForOrders = value;
    }

    public final double getUsedOvernightInitialMarginForIntraday() {
        return this.usedOvernightInitialMarginForIntraday;
    }

    /**
     * reservedBalance is subtracted in the same four places as blockedForOrders.
     */
    public final void setReservedBalance(double value) {
        this.reservedBalance = value;
    }

    public final int getTradesToday() {
        return this.tradesToday;
    }

    public final void setStocksValue(double value) {
        this.stocksValue = value;
    }

    public final double getDeficiencyMargin() {
        return this.deficiencyMargin;
    }

    public final void setInitialMarginWithoutWaived(double value) {
        this.initialMarginWithoutWaived = value;
    }

    public final double getRiskLevelPercent() {
        return this.riskLevelPercent;
    }

    public final void setOptionValue(double value) {
        this.optionValue = value;
    }

    public final double getInitialMarginReqPercents() {
        return this.initialMarginReqPercents;
    }

    public final void setStockOrdersReq(double value) {
        this.stockOrdersReq = value;
    }

    /**
     * Has no fields or methods; the class exposes it only through the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

    }

    /**
     * These three fields are declared after the nested class but belong to the outer class;
     * recalculateValues neither reads nor writes them.
     */
    private double equityForAccount;
    private double stopOut;
    private double marginLevel;

    /**
     * getAssetId and setAssetId delegate to getAssetID and setAssetID, so both spellings share the
     * one assetID field.
     */
    public final int getAssetId() { return this.getAssetID(); }
    public final void setAssetId(int value) { this.setAssetID(value); }
    /**
     * Any value set here is replaced by balance plus pnlForMargin on the next recalculateValues
     * call.
     */
    public final void setAccountEquity(double value) { this.accountEquity = value; }
    public final double getEquityForAccount() { return this.equityForAccount; }
    public final void setEquityForAccount(double value) { this.equityForAccount = value; }
    public final double getStopOut() { return this.stopOut; }
    public final void setStopOut(double value) { this.stopOut = value; }
    public final double getMarginLevel() { return this.marginLevel; }
    public final void setMarginLevel(double value) { this.marginLevel = value; }
    public final double getBlockedForPamm() { return this.blockedForPamm; }
    /**
     * These setters write derived fields directly; recalculateValues recomputes and overwrites all
     * five.
     */
    public final void setAvailableFunds(double value) { this.availableFunds = value; }
    public final void setMarginWarning(double value) { this.marginWarning = value; }
    public final void setProjectedBalance(double value) { this.projectedBalance = value; }
    public final void setRiskLevelPercent(double value) { this.riskLevelPercent = value; }
    public final void setBalancePlusAllRisks(double value) { this.balancePlusAllRisks = value; }

    /** The performance screen's name for the group's currency (its asset type). */
    public final PFixAssetTypeMessage getCurrency() { return getAssetType(); }
}
