package com.lorrerel.core.models.processors;

import android.content.Context;

import kotlin.Metadata;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.app.localization.LocalizedStrings;
import com.lorrerel.core.events.CommissionItem;
import com.lorrerel.core.events.KeyItem;
import com.lorrerel.profinanceapi.messagefactory.AssetInfo;
import com.lorrerel.profinanceapi.models.enums.AccountType;
import com.lorrerel.profinanceapi.records.Account;
import com.lorrerel.profinanceapi.records.AssetAccountGroup;
import com.lorrerel.profinanceapi.utils.FormatUtil;
import com.lorrerel.utils.CacheContextString;
import com.lorrerel.utils.Descriptions;
import com.lorrerel.utils.extensions.Formatter;
import com.lorrerel.utradedelta.R;

public class AccountInfoBuilder {
    private final Context appContext;
    private final CacheContextString cacheStrings;
    private final String calculatingText;

    final class TodayFeeCallback extends Lambda implements Function1 {
        final CommissionItem mData;

        TodayFeeCallback(CommissionItem commissionItem) {
            super(1);
            this.mData = commissionItem;
        }

        @Override
        public Object invoke(Object obj) {
            invoke(((Number) obj).doubleValue());
            return Unit.INSTANCE;
        }

        public final void invoke(double it) {
            this.mData.setValueStyle(Formatter.getValueStyle(it, AccountInfoBuilder.this.appContext));
        }
    }

    final class NegatedTodayFeeCallback extends Lambda implements Function1 {
        final CommissionItem mData;

        NegatedTodayFeeCallback(CommissionItem commissionItem) {
            super(1);
            this.mData = commissionItem;
        }

        @Override
        public Object invoke(Object obj) {
            invoke(((Number) obj).doubleValue());
            return Unit.INSTANCE;
        }

        public final void invoke(double it) {
            this.mData.setValueStyle(Formatter.getValueStyle(it, AccountInfoBuilder.this.appContext));
        }
    }

    final class CollateralCallback extends Lambda implements Function1 {
        final CommissionItem mData;

        CollateralCallback(CommissionItem commissionItem) {
            super(1);
            this.mData = commissionItem;
        }

        @Override
        public Object invoke(Object obj) {
            invoke(((Number) obj).doubleValue());
            return Unit.INSTANCE;
        }

        public final void invoke(double it) {
            this.mData.setValueStyle(Formatter.getValueStyle(it, AccountInfoBuilder.this.appContext));
        }
    }

    final class AccBalanceCallback extends Lambda implements Function1 {
        final CommissionItem mData;

        AccBalanceCallback(CommissionItem commissionItem) {
            super(1);
            this.mData = commissionItem;
        }

        @Override
        public Object invoke(Object obj) {
            invoke(((Number) obj).doubleValue());
            return Unit.INSTANCE;
        }

        public final void invoke(double it) {
            this.mData.setValueStyle(Formatter.getValueStyle(it, AccountInfoBuilder.this.appContext));
        }
    }

    final class WaivedMarginCallback extends Lambda implements Function1 {
        final CommissionItem mData;

        WaivedMarginCallback(CommissionItem commissionItem) {
            super(1);
            this.mData = commissionItem;
        }

        @Override
        public Object invoke(Object obj) {
            invoke(((Number) obj).doubleValue());
            return Unit.INSTANCE;
        }

        public final void invoke(double it) {
            this.mData.setValueStyle(Formatter.getValueStyle(it, AccountInfoBuilder.this.appContext));
        }
    }

    final class InitialMarginWithoutWaivedCallback extends Lambda implements Function1 {
        final CommissionItem mData;

        InitialMarginWithoutWaivedCallback(CommissionItem commissionItem) {
            super(1);
            this.mData = commissionItem;
        }

        @Override
        public Object invoke(Object obj) {
            invoke(((Number) obj).doubleValue());
            return Unit.INSTANCE;
        }

        public final void invoke(double it) {
            this.mData.setValueStyle(Formatter.getValueStyle(it, AccountInfoBuilder.this.appContext));
        }
    }

    final class ProjectedBalanceCallback extends Lambda implements Function1 {
        final CommissionItem mData;

        ProjectedBalanceCallback(CommissionItem commissionItem) {
            super(1);
            this.mData = commissionItem;
        }

        @Override
        public Object invoke(Object obj) {
            invoke(((Number) obj).doubleValue());
            return Unit.INSTANCE;
        }

        public final void invoke(double it) {
            this.mData.setValueStyle(Formatter.getValueStyle(it, AccountInfoBuilder.this.appContext));
        }
    }

    final class BuyingPowerCallback extends Lambda implements Function1 {
        final CommissionItem mData;

        BuyingPowerCallback(CommissionItem commissionItem) {
            super(1);
            this.mData = commissionItem;
        }

        @Override
        public Object invoke(Object obj) {
            invoke(((Number) obj).doubleValue());
            return Unit.INSTANCE;
        }

        public final void invoke(double it) {
            this.mData.setValueStyle(Formatter.getValueStyle(it, AccountInfoBuilder.this.appContext));
        }
    }

    final class AvailableFundsCallback extends Lambda implements Function1 {
        final CommissionItem mData;

        AvailableFundsCallback(CommissionItem commissionItem) {
            super(1);
            this.mData = commissionItem;
        }

        @Override
        public Object invoke(Object obj) {
            invoke(((Number) obj).doubleValue());
            return Unit.INSTANCE;
        }

        public final void invoke(double it) {
            this.mData.setValueStyle(Formatter.getValueStyle(it, AccountInfoBuilder.this.appContext));
        }
    }

    final class MarginAvailableCallback extends Lambda implements Function1 {
        final CommissionItem mData;

        MarginAvailableCallback(CommissionItem commissionItem) {
            super(1);
            this.mData = commissionItem;
        }

        @Override
        public Object invoke(Object obj) {
            invoke(((Number) obj).doubleValue());
            return Unit.INSTANCE;
        }

        public final void invoke(double it) {
            this.mData.setValueStyle(Formatter.getValueStyle(it, AccountInfoBuilder.this.appContext));
        }
    }

    final class InitMarginReqCallback extends Lambda implements Function1 {
        final CommissionItem mData;

        InitMarginReqCallback(CommissionItem commissionItem) {
            super(1);
            this.mData = commissionItem;
        }

        @Override
        public Object invoke(Object obj) {
            invoke(((Number) obj).doubleValue());
            return Unit.INSTANCE;
        }

        public final void invoke(double it) {
            this.mData.setValueStyle(Formatter.getValueStyle(it, AccountInfoBuilder.this.appContext));
        }
    }

    final class WarnMarginReqCallback extends Lambda implements Function1 {
        final CommissionItem mData;

        WarnMarginReqCallback(CommissionItem commissionItem) {
            super(1);
            this.mData = commissionItem;
        }

        @Override
        public Object invoke(Object obj) {
            invoke(((Number) obj).doubleValue());
            return Unit.INSTANCE;
        }

        public final void invoke(double it) {
            this.mData.setValueStyle(Formatter.getValueStyle(it, AccountInfoBuilder.this.appContext));
        }
    }

    final class MarginBeforeWarningCallback extends Lambda implements Function1 {
        final CommissionItem mData;

        MarginBeforeWarningCallback(CommissionItem commissionItem) {
            super(1);
            this.mData = commissionItem;
        }

        @Override
        public Object invoke(Object obj) {
            invoke(((Number) obj).doubleValue());
            return Unit.INSTANCE;
        }

        public final void invoke(double it) {
            this.mData.setValueStyle(Formatter.getValueStyle(it, AccountInfoBuilder.this.appContext));
        }
    }

    final class MarginWarningCallback extends Lambda implements Function1 {
        final CommissionItem mData;

        MarginWarningCallback(CommissionItem commissionItem) {
            super(1);
            this.mData = commissionItem;
        }

        @Override
        public Object invoke(Object obj) {
            invoke(((Number) obj).doubleValue());
            return Unit.INSTANCE;
        }

        public final void invoke(double it) {
            this.mData.setValueStyle(Formatter.getValueStyle(it, AccountInfoBuilder.this.appContext));
        }
    }

    final class BlockedBalanceCallback extends Lambda implements Function1 {
        final CommissionItem mData;

        BlockedBalanceCallback(CommissionItem commissionItem) {
            super(1);
            this.mData = commissionItem;
        }

        @Override
        public Object invoke(Object obj) {
            invoke(((Number) obj).doubleValue());
            return Unit.INSTANCE;
        }

        public final void invoke(double it) {
            this.mData.setValueStyle(Formatter.getValueStyle(it, AccountInfoBuilder.this.appContext));
        }
    }

    final class CacheBalanceCallback extends Lambda implements Function1 {
        final CommissionItem mData;

        CacheBalanceCallback(CommissionItem commissionItem) {
            super(1);
            this.mData = commissionItem;
        }

        @Override
        public Object invoke(Object obj) {
            invoke(((Number) obj).doubleValue());
            return Unit.INSTANCE;
        }

        public final void invoke(double it) {
            this.mData.setValueStyle(Formatter.getValueStyle(it, AccountInfoBuilder.this.appContext));
        }
    }

    final class UnsettledCashCallback extends Lambda implements Function1 {
        final CommissionItem mData;

        UnsettledCashCallback(CommissionItem commissionItem) {
            super(1);
            this.mData = commissionItem;
        }

        @Override
        public Object invoke(Object obj) {
            invoke(((Number) obj).doubleValue());
            return Unit.INSTANCE;
        }

        public final void invoke(double it) {
            this.mData.setValueStyle(Formatter.getValueStyle(it, AccountInfoBuilder.this.appContext));
        }
    }

    final class BlockedForStocksCallback extends Lambda implements Function1 {
        final CommissionItem mData;

        BlockedForStocksCallback(CommissionItem commissionItem) {
            super(1);
            this.mData = commissionItem;
        }

        @Override
        public Object invoke(Object obj) {
            invoke(((Number) obj).doubleValue());
            return Unit.INSTANCE;
        }

        public final void invoke(double it) {
            this.mData.setValueStyle(Formatter.getValueStyle(it, AccountInfoBuilder.this.appContext));
        }
    }

    final class WithdrawalAvailableCallback extends Lambda implements Function1 {
        final CommissionItem mData;

        WithdrawalAvailableCallback(CommissionItem commissionItem) {
            super(1);
            this.mData = commissionItem;
        }

        @Override
        public Object invoke(Object obj) {
            invoke(((Number) obj).doubleValue());
            return Unit.INSTANCE;
        }

        public final void invoke(double it) {
            this.mData.setValueStyle(Formatter.getValueStyle(it, AccountInfoBuilder.this.appContext));
        }
    }

    final class StocksValueCallback extends Lambda implements Function1 {
        final CommissionItem mData;

        StocksValueCallback(CommissionItem commissionItem) {
            super(1);
            this.mData = commissionItem;
        }

        @Override
        public Object invoke(Object obj) {
            invoke(((Number) obj).doubleValue());
            return Unit.INSTANCE;
        }

        public final void invoke(double it) {
            this.mData.setValueStyle(Formatter.getValueStyle(it, AccountInfoBuilder.this.appContext));
        }
    }

    final class StockOrderReqCallback extends Lambda implements Function1 {
        final CommissionItem mData;

        StockOrderReqCallback(CommissionItem commissionItem) {
            super(1);
            this.mData = commissionItem;
        }

        @Override
        public Object invoke(Object obj) {
            invoke(((Number) obj).doubleValue());
            return Unit.INSTANCE;
        }

        public final void invoke(double it) {
            this.mData.setValueStyle(Formatter.getValueStyle(it, AccountInfoBuilder.this.appContext));
        }
    }

    final class OptionValueCallback extends Lambda implements Function1 {
        final CommissionItem mData;

        OptionValueCallback(CommissionItem commissionItem) {
            super(1);
            this.mData = commissionItem;
        }

        @Override
        public Object invoke(Object obj) {
            invoke(((Number) obj).doubleValue());
            return Unit.INSTANCE;
        }

        public final void invoke(double it) {
            this.mData.setValueStyle(Formatter.getValueStyle(it, AccountInfoBuilder.this.appContext));
        }
    }

    final class OptionPremiumReqCallback extends Lambda implements Function1 {
        final CommissionItem mData;

        OptionPremiumReqCallback(CommissionItem commissionItem) {
            super(1);
            this.mData = commissionItem;
        }

        @Override
        public Object invoke(Object obj) {
            invoke(((Number) obj).doubleValue());
            return Unit.INSTANCE;
        }

        public final void invoke(double it) {
            this.mData.setValueStyle(Formatter.getValueStyle(it, AccountInfoBuilder.this.appContext));
        }
    }

    final class StocksLiquidityCallback extends Lambda implements Function1 {
        final CommissionItem mData;

        StocksLiquidityCallback(CommissionItem commissionItem) {
            super(1);
            this.mData = commissionItem;
        }

        @Override
        public Object invoke(Object obj) {
            invoke(((Number) obj).doubleValue());
            return Unit.INSTANCE;
        }

        public final void invoke(double it) {
            this.mData.setValueStyle(Formatter.getValueStyle(it, AccountInfoBuilder.this.appContext));
        }
    }

    final class GrossPlCallback extends Lambda implements Function1 {
        final CommissionItem mData;

        GrossPlCallback(CommissionItem commissionItem) {
            super(1);
            this.mData = commissionItem;
        }

        @Override
        public Object invoke(Object obj) {
            invoke(((Number) obj).doubleValue());
            return Unit.INSTANCE;
        }

        public final void invoke(double it) {
            this.mData.setValueStyle(Formatter.getValueStyle(it, AccountInfoBuilder.this.appContext));
        }
    }

    final class TodayNetProfitCallback extends Lambda implements Function1 {
        final CommissionItem mData;

        TodayNetProfitCallback(CommissionItem commissionItem) {
            super(1);
            this.mData = commissionItem;
        }

        @Override
        public Object invoke(Object obj) {
            invoke(((Number) obj).doubleValue());
            return Unit.INSTANCE;
        }

        public final void invoke(double it) {
            this.mData.setValueStyle(Formatter.getValueStyle(it, AccountInfoBuilder.this.appContext));
        }
    }

    public AccountInfoBuilder(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.appContext = context;
        this.cacheStrings = new CacheContextString(this.appContext);
        String string = this.appContext.getString(R.string.calculating);
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.calculating)");
        this.calculatingText = string;
    }

    private final CommissionItem buildTodayFee(AssetAccountGroup accGrp) {
        CommissionItem mData = new CommissionItem();
        mData.setTitle(this.cacheStrings.getString(AccountInfoData.TODAY_FEE.getStrResId()));
        // A non-zero fee is shown with its sign inverted
        if (accGrp.getTodayFee() == 0.0d) {
            mData.setValue(Descriptions.describe(Formatter.formatAmount(accGrp.getTodayFee(), accGrp.getAssetPrecision(), new TodayFeeCallback(mData)), accGrp));
        } else {
            mData.setValue(Descriptions.describe(Formatter.formatAmount(accGrp.getTodayFee() * -1.0d, accGrp.getAssetPrecision(), new NegatedTodayFeeCallback(mData)), accGrp));
        }
        return mData;
    }

    private final CommissionItem buildCollateral(AssetAccountGroup accGrp) {
        CommissionItem mData = new CommissionItem();
        mData.setTitle(this.cacheStrings.getString(AccountInfoData.COLLATERAL.getStrResId()));
        double collateral = accGrp.getCollateral();
        AssetInfo assetType = accGrp.getAssetType();
        mData.setValue(Descriptions.describe(Formatter.formatAmount(collateral, assetType != null ? assetType.getPrecision() : 0, new CollateralCallback(mData)), accGrp));
        return mData;
    }

    private final CommissionItem buildDayTraderPatternProtection(Account acc) {
        if (acc.hasDayTraderPatternProtection()) {
            CommissionItem mData = new CommissionItem();
            mData.setTitle(this.cacheStrings.getString(AccountInfoData.DAY_TRADER_PATTERN_PROTECTION.getStrResId()));
            mData.setValue(acc.isDayTraderPatternProtectionEnabled() ? LocalizedStrings.INSTANCE.getString(R.string.acc_setting_enabled) : LocalizedStrings.INSTANCE.getString(R.string.acc_setting_disabled));
            return mData;
        }
        return null;
    }

    private final CommissionItem buildAccBalance(AssetAccountGroup accGrp) {
        CommissionItem mData = new CommissionItem();
        mData.setTitle(this.cacheStrings.getString(AccountInfoData.ACC_BALANCE.getStrResId()));
        double balance = accGrp.getBalance();
        AssetInfo assetType = accGrp.getAssetType();
        mData.setValue(Descriptions.describe(Formatter.formatAmount(balance, assetType != null ? assetType.getPrecision() : 0, new AccBalanceCallback(mData)), accGrp));
        return mData;
    }

    private final CommissionItem buildAvailableDayTrades(Account acc) {
        Integer available = acc.getAvailableDayTrades();
        if (acc.hasDayTraderPatternProtection() && available != null) {
            CommissionItem mData = new CommissionItem();
            mData.setTitle(this.cacheStrings.getString(AccountInfoData.AVAILABLE_DAY_TRADES.getStrResId()));
            mData.setValue(String.valueOf(available.intValue()));
            return mData;
        }
        return null;
    }

    private final CommissionItem buildWaivedMargin(Account acc, AssetAccountGroup accGrp) {
        CommissionItem commissionItem;
        if (acc.getAccountType() == AccountType.MULTI_ASSET.ordinal()) {
            commissionItem = null;
        } else {
            CommissionItem mData = new CommissionItem();
            mData.setTitle(this.cacheStrings.getString(AccountInfoData.WAIVED_MARGIN.getStrResId()));
            Double it = acc.getWaivedMargin();
            String string;
            // -1 marks a waived margin that is not available
            if (it == null || Intrinsics.areEqual(it, -1.0)) {
                string = this.appContext.getString(R.string.no_value_one);
                Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.no_value_one)");
            } else {
                double waivedMargin = it;
                AssetInfo assetType = accGrp.getAssetType();
                string = Descriptions.describe(Formatter.formatAmount(waivedMargin, assetType != null ? assetType.getPrecision() : 0, new WaivedMarginCallback(mData)), accGrp);
            }
            mData.setValue(string);
            commissionItem = mData;
        }
        return commissionItem;
    }

    private final CommissionItem buildProjectedBalance(AssetAccountGroup accGrp) {
        CommissionItem mData = new CommissionItem();
        mData.setTitle(this.cacheStrings.getString(AccountInfoData.PROJECTED_BALANCE.getStrResId()));
        double projectedBalance = accGrp.getProjectedBalance();
        AssetInfo assetType = accGrp.getAssetType();
        mData.setValue(Descriptions.describe(Formatter.formatAmount(projectedBalance, assetType != null ? assetType.getPrecision() : 0, new ProjectedBalanceCallback(mData)), accGrp));
        return mData;
    }

    private final CommissionItem buildBuyingPower(Account acc, AssetAccountGroup accGrp) {
        CommissionItem mData = new CommissionItem();
        mData.setTitle(this.cacheStrings.getString(AccountInfoData.BUYING_POWER.getStrResId()));
        double buyingPower = accGrp.calculateBuyingPower(acc);
        String string;
        if (Double.isNaN(buyingPower)) {
            string = this.appContext.getString(R.string.no_value_one);
            Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.no_value_one)");
        } else {
            AssetInfo assetInfo = accGrp.getAssetType();
            string = Descriptions.describe(Formatter.formatAmount(buyingPower, assetInfo != null ? assetInfo.getPrecision() : 0, new BuyingPowerCallback(mData)), accGrp);
        }
        mData.setValue(string);
        return mData;
    }

    private final CommissionItem buildAvailableFunds(AssetAccountGroup accGrp) {
        CommissionItem mData = new CommissionItem();
        mData.setTitle(this.cacheStrings.getString(AccountInfoData.AVAILABLE_FUNDS.getStrResId()));
        double availableFunds = accGrp.getAvailableFunds();
        AssetInfo assetType = accGrp.getAssetType();
        mData.setValue(Descriptions.describe(Formatter.formatAmount(availableFunds, assetType != null ? assetType.getPrecision() : 0, new AvailableFundsCallback(mData)), accGrp));
        return mData;
    }

    private final CommissionItem buildMarginAvailable(AssetAccountGroup accGrp) {
        CommissionItem mData = new CommissionItem();
        mData.setTitle(this.cacheStrings.getString(AccountInfoData.MARGIN_AVAILABLE.getStrResId()));
        double marginAvailable = accGrp.getMarginAvailable();
        AssetInfo assetType = accGrp.getAssetType();
        mData.setValue(Descriptions.describe(Formatter.formatAmount(marginAvailable, assetType != null ? assetType.getPrecision() : 0, new MarginAvailableCallback(mData)), accGrp));
        return mData;
    }

    private final CommissionItem buildInitMarginReq(AssetAccountGroup accGrp) {
        CommissionItem mData = new CommissionItem();
        mData.setTitle(this.cacheStrings.getString(AccountInfoData.INIT_MARGIN_REQ.getStrResId()));
        double initMargin = accGrp.getInitMargin();
        AssetInfo assetType = accGrp.getAssetType();
        mData.setValue(Descriptions.describe(Formatter.formatAmount(initMargin, assetType != null ? assetType.getPrecision() : 0, new InitMarginReqCallback(mData)), accGrp));
        return mData;
    }

    private final CommissionItem buildWarnMarginReq(AssetAccountGroup accGrp) {
        CommissionItem mData = new CommissionItem();
        mData.setTitle(this.cacheStrings.getString(AccountInfoData.WARN_MARGIN_REQ.getStrResId()));
        double warnMarginReq = accGrp.getWarnMarginReq();
        AssetInfo assetType = accGrp.getAssetType();
        mData.setValue(Descriptions.describe(Formatter.formatAmount(warnMarginReq, assetType != null ? assetType.getPrecision() : 0, new WarnMarginReqCallback(mData)), accGrp));
        return mData;
    }

    private final CommissionItem buildWarnMarginReqPercent(AssetAccountGroup accGrp) {
        CommissionItem mData = new CommissionItem();
        double warnMarginReq = accGrp.getWarnMarginReq();
        AssetInfo assetType = accGrp.getAssetType();
        // Rounded warning margin as a percentage of the projected balance less what orders block and what is reserved, plus credit
        double warnMarginBase = accGrp.getProjectedBalance() - accGrp.getBlockedForOrders() + accGrp.getCreditBalance() - accGrp.getReservedBalance();
        double warnMarginReqPercent = Formatter.round(warnMarginReq, assetType != null ? assetType.getPrecision() : 0) / warnMarginBase * 100;
        mData.setTitle(this.cacheStrings.getString(AccountInfoData.WARN_MARGIN_REQ_PERCENT.getStrResId()));
        mData.setValue(warnMarginBase == 0.0d ? this.appContext.getString(R.string.no_value_one) : Formatter.formatDefault(warnMarginReqPercent, assetType != null ? assetType.getPrecision() : 0));
        return mData;
    }

    private final CommissionItem buildMarginBeforeWarning(AssetAccountGroup accGrp) {
        CommissionItem mData = new CommissionItem();
        mData.setTitle(this.cacheStrings.getString(AccountInfoData.MARGIN_BEFORE_WARNING.getStrResId()));
        double marginBeforeWarning = accGrp.getMarginBeforeWarning();
        AssetInfo assetType = accGrp.getAssetType();
        mData.setValue(Descriptions.describe(Formatter.formatAmount(marginBeforeWarning, assetType != null ? assetType.getPrecision() : 0, new MarginBeforeWarningCallback(mData)), accGrp));
        return mData;
    }

    private final CommissionItem buildMarginWarning(AssetAccountGroup accGrp) {
        CommissionItem mData = new CommissionItem();
        mData.setTitle(this.cacheStrings.getString(AccountInfoData.MARGIN_WARNING.getStrResId()));
        double marginWarning = accGrp.getMarginWarning();
        AssetInfo assetType = accGrp.getAssetType();
        mData.setValue(Descriptions.describe(Formatter.formatAmount(marginWarning, assetType != null ? assetType.getPrecision() : 0, new MarginWarningCallback(mData)), accGrp));
        return mData;
    }

    private final CommissionItem buildBlockedBalance(AssetAccountGroup accGrp) {
        CommissionItem mData = new CommissionItem();
        mData.setTitle(this.cacheStrings.getString(AccountInfoData.BLOCKED_BALANCE.getStrResId()));
        double blockedSum = accGrp.getBlockedSum();
        AssetInfo assetType = accGrp.getAssetType();
        mData.setValue(Descriptions.describe(Formatter.formatAmount(blockedSum, assetType != null ? assetType.getPrecision() : 0, new BlockedBalanceCallback(mData)), accGrp));
        return mData;
    }

    private final CommissionItem buildCacheBalance(AssetAccountGroup accGrp) {
        CommissionItem mData = new CommissionItem();
        mData.setTitle(this.cacheStrings.getString(AccountInfoData.CACHE_BALANCE.getStrResId()));
        double cashBalance = accGrp.getCasheBalance();
        AssetInfo assetType = accGrp.getAssetType();
        mData.setValue(Descriptions.describe(Formatter.formatAmount(cashBalance, assetType != null ? assetType.getPrecision() : 0, new CacheBalanceCallback(mData)), accGrp));
        return mData;
    }

    private final CommissionItem buildUnsettledCash(AssetAccountGroup accGrp) {
        CommissionItem mData = new CommissionItem();
        mData.setTitle(this.cacheStrings.getString(AccountInfoData.UNSETTLED_CASH.getStrResId()));
        double withdrawableUnsettledCollateral = accGrp.getWithdrawableUnsettledCollateral();
        AssetInfo assetType = accGrp.getAssetType();
        mData.setValue(Descriptions.describe(Formatter.formatAmount(withdrawableUnsettledCollateral, assetType != null ? assetType.getPrecision() : 0, new UnsettledCashCallback(mData)), accGrp));
        return mData;
    }

    private final CommissionItem buildBlockedForStocks(AssetAccountGroup accGrp) {
        CommissionItem mData = new CommissionItem();
        mData.setTitle(this.cacheStrings.getString(AccountInfoData.BLOCKED_FOR_STOCKS.getStrResId()));
        double blockedForStocks = accGrp.getBlockedForStocks();
        AssetInfo assetType = accGrp.getAssetType();
        mData.setValue(Descriptions.describe(Formatter.formatAmount(blockedForStocks, assetType != null ? assetType.getPrecision() : 0, new BlockedForStocksCallback(mData)), accGrp));
        return mData;
    }

    private final CommissionItem buildWithdrawalAvailable(AssetAccountGroup accGrp) {
        CommissionItem mData = new CommissionItem();
        mData.setTitle(this.cacheStrings.getString(AccountInfoData.WITHDRAWAL_AVAILABLE.getStrResId()));
        double withdrawalAvailable = accGrp.getWithdrawalAvailable();
        AssetInfo assetType = accGrp.getAssetType();
        mData.setValue(Descriptions.describe(Formatter.formatAmount(withdrawalAvailable, assetType != null ? assetType.getPrecision() : 0, new WithdrawalAvailableCallback(mData)), accGrp));
        return mData;
    }

    private final CommissionItem buildInitMarginReqPercent(AssetAccountGroup accGrp) {
        CommissionItem mData = new CommissionItem();
        mData.setTitle(this.cacheStrings.getString(AccountInfoData.INITIAL_MARGIN_REQ_PERCENT.getStrResId()));
        mData.setValue(Formatter.formatDefault(accGrp.getInitialMarginReqPercents(), 2));
        return mData;
    }

    private final CommissionItem buildStocksValue(AssetAccountGroup accGrp) {
        CommissionItem mData = new CommissionItem();
        mData.setTitle(this.cacheStrings.getString(AccountInfoData.ACC_STOCK_VALUE.getStrResId()));
        double stocksValue = accGrp.getStocksValue();
        AssetInfo assetType = accGrp.getAssetType();
        mData.setValue(Descriptions.describe(Formatter.formatAmount(stocksValue, assetType != null ? assetType.getPrecision() : 0, new StocksValueCallback(mData)), accGrp));
        return mData;
    }

    private final CommissionItem buildStockOrderReq(AssetAccountGroup accGrp) {
        CommissionItem mData = new CommissionItem();
        mData.setTitle(this.cacheStrings.getString(AccountInfoData.ACC_STOCK_ORDERS_REQ.getStrResId()));
        double stockOrdersReq = accGrp.getStockOrdersReq();
        AssetInfo assetType = accGrp.getAssetType();
        mData.setValue(Descriptions.describe(Formatter.formatAmount(stockOrdersReq, assetType != null ? assetType.getPrecision() : 0, new StockOrderReqCallback(mData)), accGrp));
        return mData;
    }

    private final CommissionItem buildOptionValue(AssetAccountGroup accGrp) {
        CommissionItem mData = new CommissionItem();
        mData.setTitle(this.cacheStrings.getString(AccountInfoData.ACC_OPTION_VALUE.getStrResId()));
        double optionValue = accGrp.getOptionValue();
        AssetInfo assetType = accGrp.getAssetType();
        mData.setValue(Descriptions.describe(Formatter.formatAmount(optionValue, assetType != null ? assetType.getPrecision() : 0, new OptionValueCallback(mData)), accGrp));
        return mData;
    }

    private final CommissionItem buildOptionPremiumReq(AssetAccountGroup accGrp) {
        CommissionItem mData = new CommissionItem();
        mData.setTitle(this.cacheStrings.getString(AccountInfoData.ACC_OPTION_PREMIUM_REQ.getStrResId()));
        double optionPremiumReq = accGrp.getOptionPremiumReq();
        AssetInfo assetType = accGrp.getAssetType();
        mData.setValue(Descriptions.describe(Formatter.formatAmount(optionPremiumReq, assetType != null ? assetType.getPrecision() : 0, new OptionPremiumReqCallback(mData)), accGrp));
        return mData;
    }

    private final CommissionItem buildStocksLiquidity(AssetAccountGroup accGrp) {
        CommissionItem mData = new CommissionItem();
        mData.setTitle(this.cacheStrings.getString(AccountInfoData.ACC_STOCKS_LIQUIDITY.getStrResId()));
        double stocksLiquidity = accGrp.getStocksLiquidity();
        AssetInfo assetType = accGrp.getAssetType();
        mData.setValue(Descriptions.describe(Formatter.formatAmount(stocksLiquidity, assetType != null ? assetType.getPrecision() : 0, new StocksLiquidityCallback(mData)), accGrp));
        return mData;
    }

    private final CommissionItem buildOpenPositions(AssetAccountGroup accGrp) {
        CommissionItem mData = new CommissionItem();
        mData.setTitle(this.cacheStrings.getString(AccountInfoData.POSITIONS.getStrResId()));
        mData.setValue(String.valueOf(accGrp.getPositions()));
        return mData;
    }

    private final CommissionItem buildWorkingOrders(AssetAccountGroup accGrp) {
        CommissionItem mData = new CommissionItem();
        mData.setTitle(this.cacheStrings.getString(AccountInfoData.ORDERS.getStrResId()));
        mData.setValue(String.valueOf(accGrp.getOrders()));
        return mData;
    }

    private final CommissionItem buildGrossPl(AssetAccountGroup accGrp) {
        CommissionItem mData = new CommissionItem();
        mData.setTitle(this.cacheStrings.getString(AccountInfoData.GROSS_PL.getStrResId()));
        mData.setValue(Descriptions.describe(Formatter.formatAmount(accGrp.getGrossPL(), accGrp.getAssetPrecision(), new GrossPlCallback(mData)), accGrp));
        return mData;
    }

    private final CommissionItem buildTrades(AssetAccountGroup accGrp) {
        CommissionItem mData = new CommissionItem();
        mData.setTitle(this.cacheStrings.getString(AccountInfoData.TRADES.getStrResId()));
        mData.setValue(accGrp.getTradesToday() == -1 ? this.calculatingText : String.valueOf(accGrp.getTradesToday()));
        return mData;
    }

    private final CommissionItem buildTodayNetProfit(AssetAccountGroup accGrp) {
        CommissionItem mData = new CommissionItem();
        mData.setTitle(this.cacheStrings.getString(AccountInfoData.TODAY_NET_PROFIT.getStrResId()));
        mData.setValue(Descriptions.describe(Formatter.formatAmount(accGrp.getNetPL(), accGrp.getAssetPrecision(), new TodayNetProfitCallback(mData)), accGrp));
        return mData;
    }

    private final CommissionItem buildVolume(AssetAccountGroup accGrp) {
        CommissionItem mData = new CommissionItem();
        mData.setTitle(this.cacheStrings.getString(AccountInfoData.VOLUME.getStrResId()));
        if (accGrp.getTradeAmount() == -1.0d) {
            mData.setValue(this.calculatingText);
        } else {
            String volume = FormatUtil.formatNumber(accGrp.getTradeAmount(), accGrp.getAssetPrecision(), accGrp.getAssetPrecision(), true);
            Intrinsics.checkExpressionValueIsNotNull((Object) volume, "FormatUtil.formatNumber(\u2026Grp.assetPrecision, true)");
            mData.setValue(volume);
        }
        return mData;
    }

    public final CommissionItem getInitialMarginWithoutWaived(Account acc, AssetAccountGroup accGrp) {
        String string;
        Intrinsics.checkParameterIsNotNull(acc, "acc");
        Intrinsics.checkParameterIsNotNull(accGrp, "accGrp");
        if (acc.getAccountType() == AccountType.MULTI_ASSET.ordinal()) {
            return null;
        }
        CommissionItem mData = new CommissionItem();
        mData.setTitle(this.cacheStrings.getString(AccountInfoData.INITIAL_MARGIN_WITHOUT_WAIVED.getStrResId()));
        double initialMarginWithoutWaived = accGrp.getInitialMarginWithoutWaived();
        if (initialMarginWithoutWaived == -1.0d) {
            string = this.appContext.getString(R.string.no_value_one);
            Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.no_value_one)");
        } else {
            AssetInfo assetInfo = accGrp.getAssetType();
            string = Descriptions.describe(Formatter.formatAmount(initialMarginWithoutWaived, assetInfo != null ? assetInfo.getPrecision() : 0, new InitialMarginWithoutWaivedCallback(mData)), accGrp);
        }
        mData.setValue(string);
        return mData;
    }

    public final KeyItem getAccountInfo(AccountInfoData accountInfoData, Account acc, AssetAccountGroup accGrp) {
        Intrinsics.checkParameterIsNotNull(accountInfoData, "accountInfoData");
        Intrinsics.checkParameterIsNotNull(acc, "acc");
        Intrinsics.checkParameterIsNotNull(accGrp, "accGrp");
        CommissionItem mData;
        switch (accountInfoData) {
            case POSITIONS:
                mData = buildOpenPositions(accGrp);
                break;
            case ORDERS:
                mData = buildWorkingOrders(accGrp);
                break;
            case GROSS_PL:
                mData = buildGrossPl(accGrp);
                break;
            case TRADES:
                mData = buildTrades(accGrp);
                break;
            case TODAY_FEE:
                mData = buildTodayFee(accGrp);
                break;
            case TODAY_NET_PROFIT:
                mData = buildTodayNetProfit(accGrp);
                break;
            case VOLUME:
                mData = buildVolume(accGrp);
                break;
            case ACC_BALANCE:
                mData = buildAccBalance(accGrp);
                break;
            case ACC_STOCK_VALUE:
                mData = buildStocksValue(accGrp);
                break;
            case ACC_STOCK_ORDERS_REQ:
                mData = buildStockOrderReq(accGrp);
                break;
            case ACC_OPTION_VALUE:
                mData = buildOptionValue(accGrp);
                break;
            case ACC_OPTION_PREMIUM_REQ:
                mData = buildOptionPremiumReq(accGrp);
                break;
            case ACC_STOCKS_LIQUIDITY:
                mData = buildStocksLiquidity(accGrp);
                break;
            case PROJECTED_BALANCE:
                mData = buildProjectedBalance(accGrp);
                break;
            case MARGIN_AVAILABLE:
                mData = buildMarginAvailable(accGrp);
                break;
            case INIT_MARGIN_REQ:
                mData = buildInitMarginReq(accGrp);
                break;
            case WARN_MARGIN_REQ:
                mData = buildWarnMarginReq(accGrp);
                break;
            case WARN_MARGIN_REQ_PERCENT:
                mData = buildWarnMarginReqPercent(accGrp);
                break;
            case MARGIN_BEFORE_WARNING:
                mData = buildMarginBeforeWarning(accGrp);
                break;
            case MARGIN_WARNING:
                mData = buildMarginWarning(accGrp);
                break;
            case BLOCKED_BALANCE:
                mData = buildBlockedBalance(accGrp);
                break;
            case CACHE_BALANCE:
                mData = buildCacheBalance(accGrp);
                break;
            case WITHDRAWAL_AVAILABLE:
                mData = buildWithdrawalAvailable(accGrp);
                break;
            case AVAILABLE_FUNDS:
                mData = buildAvailableFunds(accGrp);
                break;
            case INITIAL_MARGIN_REQ_PERCENT:
                mData = buildInitMarginReqPercent(accGrp);
                break;
            case BLOCKED_FOR_STOCKS:
                mData = buildBlockedForStocks(accGrp);
                break;
            case UNSETTLED_CASH:
                mData = buildUnsettledCash(accGrp);
                break;
            case COLLATERAL:
                mData = buildCollateral(accGrp);
                break;
            case WAIVED_MARGIN:
                mData = buildWaivedMargin(acc, accGrp);
                break;
            case INITIAL_MARGIN_WITHOUT_WAIVED:
                mData = getInitialMarginWithoutWaived(acc, accGrp);
                break;
            case BUYING_POWER:
                mData = buildBuyingPower(acc, accGrp);
                break;
            case DAY_TRADER_PATTERN_PROTECTION:
                mData = buildDayTraderPatternProtection(acc);
                break;
            case AVAILABLE_DAY_TRADES:
                mData = buildAvailableDayTrades(acc);
                break;
            default:
                mData = getCustomData(accountInfoData, accGrp);
                break;
        }
        if (mData != null) {
            mData.setResIds(accountInfoData.getKeyResId(), accountInfoData.getValueResId());
        }
        if (mData != null) {
            mData.setKey(accountInfoData.name());
        }
        return (KeyItem) mData;
    }

    private final CommissionItem getCustomData(AccountInfoData accInfoData, AssetAccountGroup accGrp) {
        CommissionItem mData = new CommissionItem();
        String string = this.appContext.getString(accInfoData.getStrResId());
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(accInfoData.strResId)");
        mData.setTitle(string);
        String it = accGrp.getCustomAccInfoMap().get(accInfoData.name());
        if (it != null) {
            mData.setValue(it);
            return mData;
        }
        return null;
    }
}
