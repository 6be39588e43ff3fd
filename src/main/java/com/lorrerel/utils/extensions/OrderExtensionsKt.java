package com.lorrerel.utils.extensions;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.core.app.settings.AppSettings;
import com.lorrerel.core.app.localization.LocalizedStrings;
import com.lorrerel.profinanceapi.pfix.group.ContractNote;
import com.lorrerel.profinanceapi.enums.ProductType;
import com.lorrerel.profinanceapi.records.Account;
import com.lorrerel.profinanceapi.records.RiskPlanEntry;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.utils.FormatUtil;
import com.lorrerel.profinanceapi.utils.collections.IntKeyMap;
import com.lorrerel.profinanceapi.utils.extensions.DoubleExtensionsKt;
import com.lorrerel.profinanceapi.utils.validation.VolumeValidator;
import com.lorrerel.utradedelta.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import kotlin.Pair;

@Metadata(mv = {1, 1, 15}, d1 = {"\u0000F\n\u0000\n\u0002\u0010\u000e\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0005\n\u0002\u0010\u0006\n\u0000\n\u0002\u0010\b\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0002\u001a\u0012\u0010\u000b\u001a\u00020\f*\u00020\u00022\u0006\u0010\r\u001a\u00020\u000e\u001a\u0012\u0010\u000f\u001a\u00020\u000e*\u00020\u00022\u0006\u0010\u0010\u001a\u00020\u000e\u001a\u0012\u0010\u0011\u001a\u00020\f*\u00020\u00022\u0006\u0010\r\u001a\u00020\u000e\u001a\"\u0010\u0012\u001a\u001a\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00010\u0014\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u000e0\u00140\u0013*\u00020\u0002\u001a*\u0010\u0015\u001a\u001a\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00010\u0014\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u000e0\u00140\u0013*\u00020\u00022\u0006\u0010\u0010\u001a\u00020\u000e\u001a\u001a\u0010\u0016\u001a\u00020\u0006*\u00020\u00022\u0006\u0010\u0010\u001a\u00020\u000e2\u0006\u0010\u0017\u001a\u00020\u000e\u001a\f\u0010\u0018\u001a\u0004\u0018\u00010\u0019*\u00020\u0002\u001a\u0012\u0010\u001a\u001a\u00020\u001b*\u00020\u00022\u0006\u0010\u001c\u001a\u00020\u001b\u001a\u0012\u0010\u001a\u001a\u00020\f*\u00020\u00022\u0006\u0010\u001c\u001a\u00020\f\u001a4\u0010\u001d\u001a\u00020\u0001*\u00020\u00022\u0006\u0010\u001e\u001a\u00020\u001b2\u0006\u0010\u001f\u001a\u00020\u00062\u0006\u0010 \u001a\u00020\u000e2\u0006\u0010!\u001a\u00020\"2\b\b\u0002\u0010#\u001a\u00020\u0006\"\u0015\u0010\u0000\u001a\u00020\u0001*\u00020\u00028F\u00a2\u0006\u0006\u001a\u0004\b\u0003\u0010\u0004\"\u0015\u0010\u0005\u001a\u00020\u0006*\u00020\u00028F\u00a2\u0006\u0006\u001a\u0004\b\u0005\u0010\u0007\"\u0015\u0010\b\u001a\u00020\u0006*\u00020\u00028F\u00a2\u0006\u0006\u001a\u0004\b\b\u0010\u0007\"\u0015\u0010\t\u001a\u00020\u0001*\u00020\u00028F\u00a2\u0006\u0006\u001a\u0004\b\n\u0010\u0004\u00a8\u0006$"}, d2 = {"defaultTrStopPrice", "", "Lcom/lorrerel/profinanceapi/models/records/SymbolInfo;", "getDefaultTrStopPrice", "(Lcom/lorrerel/profinanceapi/models/records/SymbolInfo;)Ljava/lang/String;", "isAllowDeliveryTradingMode", "", "(Lcom/lorrerel/profinanceapi/models/records/SymbolInfo;)Z", "isAllowIntradayTradingMode", "spread", "getSpread", "getBeginPrice", "", "side", "", "getDefaultPriorityTif", "orderType", "getMarketPrice", "getOrderTypesArray", "Lkotlin/Pair;", "Ljava/util/ArrayList;", "getTifArray", "isAvailableTif", "orderTif", "maxExpireDay", "Ljava/util/Date;", "roundPrice", "Ljava/math/BigDecimal;", "price", "validateVolumeToString", "volume", "showAmountInLots", "accountID", "productType", "Lcom/lorrerel/profinanceapi/models/enums/EProductType;", "isCheckMinMax", "app_BrokerRelease"})
public final class OrderExtensionsKt {
    public static String validateVolumeToString$default(SymbolInfo symbolInfo, BigDecimal volume, boolean showAmountInLots, int accountID, ProductType productType, boolean isCheckMinMax, int mask, Object marker) {
        // bit 16 marks isCheckMinMax as omitted, which defaults to true
        if ((mask & 16) != 0) {
            isCheckMinMax = true;
        }
        return validateVolumeToString(symbolInfo, volume, showAmountInLots, accountID, productType, isCheckMinMax);
    }

    public static final BigDecimal roundPrice(SymbolInfo roundPrice, BigDecimal price) {
        Intrinsics.checkParameterIsNotNull(roundPrice, "$this$roundPrice");
        Intrinsics.checkParameterIsNotNull(price, "price");
        ContractNote cn = roundPrice.getContractNoteByPrice(price);
        BigDecimal it = cn != null ? new BigDecimal(String.valueOf(cn.getTickSize())) : null;
        if (it == null) {
            it = BigDecimal.ONE;
        }
        BigDecimal roundingToTickSize = FormatUtil.roundingToTickSize(price, it);
        Intrinsics.checkExpressionValueIsNotNull((Object) roundingToTickSize, "FormatUtil.roundingToTickSize(price, step)");
        return roundingToTickSize;
    }

    public static final String validateVolumeToString(SymbolInfo symbolInfo, BigDecimal volume, boolean showAmountInLots, int accountID, ProductType productType, boolean isCheckMinMax) {
        Intrinsics.checkParameterIsNotNull(symbolInfo, "$this$validateVolumeToString");
        Intrinsics.checkParameterIsNotNull(volume, "volume");
        Intrinsics.checkParameterIsNotNull(productType, "productType");
        String itemProjectSize = FormatUtil.formatQuantityForInstrument(VolumeValidator.validateVolume(volume, symbolInfo, showAmountInLots, accountID, productType, isCheckMinMax), symbolInfo);
        Intrinsics.checkExpressionValueIsNotNull((Object) itemProjectSize, "FormatUtil.formatQuantit\u2026rument(validVolume, this)");
        return itemProjectSize;
    }

    public static final double roundPrice(SymbolInfo roundPrice, double price) {
        Intrinsics.checkParameterIsNotNull(roundPrice, "$this$roundPrice");
        return FormatUtil.roundToTickSize(price, roundPrice.getContractNote(price).getTickSize());
    }

    public static final boolean isAvailableTif(SymbolInfo isAvailableTif, int orderType, int orderTif) {
        Intrinsics.checkParameterIsNotNull(isAvailableTif, "$this$isAvailableTif");
        // type 100 is the stop shown through stop-limit and uses the stop-limit TIF settings
        return orderType == 100 ? isAvailableTif.getTifRules().getAllowedTifs()[4][orderTif] : isAvailableTif.getTifRules().getAllowedTifs()[orderType][orderTif];
    }

    public static final Pair<ArrayList<String>, ArrayList<Integer>> getTifArray(SymbolInfo getTifArray, int orderType) {
        Intrinsics.checkParameterIsNotNull(getTifArray, "$this$getTifArray");
        ArrayList<String> tifStrings = new ArrayList<>();
        ArrayList<Integer> tifIndexes = new ArrayList<>();
        boolean[] arrAllowedTif;
        if (orderType == 100) {
            arrAllowedTif = getTifArray.getTifRules().getAllowedTifs()[4];
        } else {
            arrAllowedTif = getTifArray.getTifRules().getAllowedTifs()[orderType];
        }
        if (arrAllowedTif[1]) {
            tifStrings.add(LocalizedStrings.INSTANCE.getString(R.string.tif_day));
            tifIndexes.add(Integer.valueOf(1));
        }
        if (arrAllowedTif[2]) {
            tifStrings.add(LocalizedStrings.INSTANCE.getString(R.string.tif_gtc));
            tifIndexes.add(Integer.valueOf(2));
        }
        if (arrAllowedTif[3]) {
            tifStrings.add(LocalizedStrings.INSTANCE.getString(R.string.tif_ioc));
            tifIndexes.add(Integer.valueOf(3));
        }
        if (arrAllowedTif[5]) {
            tifStrings.add(LocalizedStrings.INSTANCE.getString(R.string.tif_fok));
            tifIndexes.add(Integer.valueOf(5));
        }
        if (arrAllowedTif[4]) {
            tifStrings.add(LocalizedStrings.INSTANCE.getString(R.string.tif_gtd));
            tifIndexes.add(Integer.valueOf(4));
        }
        return new Pair<>(tifStrings, tifIndexes);
    }

    public static final int getDefaultPriorityTif(SymbolInfo getDefaultPriorityTif, int orderType) {
        Integer num;
        Intrinsics.checkParameterIsNotNull(getDefaultPriorityTif, "$this$getDefaultPriorityTif");
        boolean[] arrAllowedTif = orderType == 100 ? getDefaultPriorityTif.getTifRules().getAllowedTifs()[4] : getDefaultPriorityTif.getTifRules().getAllowedTifs()[orderType];
        // first allowed TIF in priority order, falling back to 1
        Iterator it = ((Iterable) kotlin.collections.CollectionsKt.listOf(new Integer[]{1, 2, 4, 3, 5})).iterator();
        while (true) {
            if (!it.hasNext()) {
                num = null;
                break;
            }
            Object next = it.next();
            if (arrAllowedTif[((Number) next).intValue()]) {
                num = (Integer) next;
                break;
            }
        }
        Integer num2 = num;
        return num2 != null ? num2.intValue() : 1;
    }

    public static final Pair<ArrayList<String>, ArrayList<Integer>> getOrderTypesArray(SymbolInfo getOrderTypesArray) {
        Intrinsics.checkParameterIsNotNull(getOrderTypesArray, "$this$getOrderTypesArray");
        ArrayList<String> orderTypesStrings = new ArrayList<>();
        ArrayList<Integer> orderTypesIndexes = new ArrayList<>();
        Account account = AppSettings.AppSession.getInstance().getCurrentAccount();
        boolean stopAllowed = false;
        if (getOrderTypesArray.isOrderTypeAllowed(1, account)) {
            orderTypesStrings.add(LocalizedStrings.INSTANCE.getString(R.string.or_type_market));
            orderTypesIndexes.add(1);
        }
        if (getOrderTypesArray.isOrderTypeAllowed(3, account)) {
            orderTypesStrings.add(LocalizedStrings.INSTANCE.getString(R.string.or_type_limit));
            orderTypesIndexes.add(3);
        }
        if (getOrderTypesArray.isOrderTypeAllowed(2, account)) {
            stopAllowed = true;
        }
        if (stopAllowed & (!AppSettings.AppSession.isStopAsStopLimit())) {
            orderTypesStrings.add(LocalizedStrings.INSTANCE.getString(R.string.or_type_stop));
            orderTypesIndexes.add(2);
        }
        if (getOrderTypesArray.isOrderTypeAllowed(4, account)) {
            // a stop placed through stop-limit is listed under type 100
            if (AppSettings.AppSession.isStopAsStopLimit()) {
                orderTypesStrings.add(LocalizedStrings.INSTANCE.getString(R.string.or_type_stop));
                orderTypesIndexes.add(Integer.valueOf(100));
            }
            orderTypesStrings.add(LocalizedStrings.INSTANCE.getString(R.string.or_type_stoplimit));
            orderTypesIndexes.add(4);
        }
        if (getOrderTypesArray.isOrderTypeAllowed(5, account)) {
            orderTypesStrings.add(LocalizedStrings.INSTANCE.getString(R.string.or_type_trailingstop));
            orderTypesIndexes.add(5);
        }
        return new Pair<>(orderTypesStrings, orderTypesIndexes);
    }

    public static final double getBeginPrice(SymbolInfo getBeginPrice, int side) {
        Intrinsics.checkParameterIsNotNull(getBeginPrice, "$this$getBeginPrice");
        double price = (side == 0 ? !Double.isNaN(getBeginPrice.getQuote().getBid()) : Double.isNaN(getBeginPrice.getQuote().getAsk())) ? getBeginPrice.getQuote().getBid() : getBeginPrice.getQuote().getAsk();
        if (Double.isNaN(price)) {
            price = getBeginPrice.getQuote().getLast();
        }
        return Double.isNaN(price) ? getBeginPrice.getDetails().getDefaultPrice() : price;
    }

    public static final double getMarketPrice(SymbolInfo getMarketPrice, int side) {
        Intrinsics.checkParameterIsNotNull(getMarketPrice, "$this$getMarketPrice");
        double price = (side == 1 ? !Double.isNaN(getMarketPrice.getQuote().getBid()) : Double.isNaN(getMarketPrice.getQuote().getAsk())) ? getMarketPrice.getQuote().getBid() : getMarketPrice.getQuote().getAsk();
        if (Double.isNaN(price)) {
            price = getMarketPrice.getQuote().getLast();
        }
        return Double.isNaN(price) ? getMarketPrice.getDetails().getDefaultPrice() : price;
    }

    public static final String getSpread(SymbolInfo spread) {
        Intrinsics.checkParameterIsNotNull(spread, "$this$spread");
        if (!DoubleExtensionsKt.isNotNaN(spread.getQuote().getAsk()) || !DoubleExtensionsKt.isNotNaN(spread.getQuote().getBid())) {
            return "-";
        }
        return String.valueOf(spread.toPoints(spread.getQuote().getAsk()) - spread.toPoints(spread.getQuote().getBid()));
    }

    public static final boolean isAllowDeliveryTradingMode(SymbolInfo isAllowDeliveryTradingMode) {
        Intrinsics.checkParameterIsNotNull(isAllowDeliveryTradingMode, "$this$isAllowDeliveryTradingMode");
        IntKeyMap<RiskPlanEntry> riskMap = isAllowDeliveryTradingMode.getRiskPlanEntries(AppSettings.AppSession.getInstance().getCurrentAccount().getRiskPlanId());
        return (riskMap != null ? riskMap.get(2) : null) != null;
    }

    public static final boolean isAllowIntradayTradingMode(SymbolInfo isAllowIntradayTradingMode) {
        Intrinsics.checkParameterIsNotNull(isAllowIntradayTradingMode, "$this$isAllowIntradayTradingMode");
        IntKeyMap<RiskPlanEntry> riskMap = isAllowIntradayTradingMode.getRiskPlanEntries(AppSettings.AppSession.getInstance().getCurrentAccount().getRiskPlanId());
        return (riskMap != null ? riskMap.get(1) : null) != null;
    }

    public static final Date maxExpireDay(SymbolInfo maxExpireDay) {
        Intrinsics.checkParameterIsNotNull(maxExpireDay, "$this$maxExpireDay");
        if (maxExpireDay.isFutures() || maxExpireDay.isOption()) {
            return maxExpireDay.getExpirationDate() != null ? new Date(maxExpireDay.getExpirationDate()) : null;
        }
        return null;
    }

    public static final String getDefaultTrStopPrice(SymbolInfo defaultTrStopPrice) {
        Intrinsics.checkParameterIsNotNull(defaultTrStopPrice, "$this$defaultTrStopPrice");
        return AppSettings.AppSession.useInstrumentTrailingStop() ? defaultTrStopPrice.getDetails().getDefaultTrailingStop() : "1";
    }

    /** A stop loss is a stop order, a take profit a limit order: each is allowed when the symbol allows its type. */
    public static final boolean isStopLossAllowed(SymbolInfo symbolInfo) {
        return symbolInfo.isOrderTypeAllowed(2, AppSettings.AppSession.getInstance().getCurrentAccount());
    }

    public static final boolean isTakeProfitAllowed(SymbolInfo symbolInfo) {
        return symbolInfo.isOrderTypeAllowed(3, AppSettings.AppSession.getInstance().getCurrentAccount());
    }
}
