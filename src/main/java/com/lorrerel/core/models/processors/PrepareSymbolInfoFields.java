/*
 * Builds the titled sections of a symbol's details screen as an ordered map from section title to
 * display rows. The section order comes from a comma-separated resource string. Each section is
 * dispatched through getSectionData to a builder, which asks SymbolInfoMaker for the KeyItem of
 * each field and lets that item append its SingleKeyItem rows to a list. The general and trading
 * sections walk fixed field lists, minus the fields named in hide-list resources that the
 * constructor parses once. The rebates, fee, margin and session sections use one field each and
 * may return null, and getSymbolInfoData leaves those sections out.
 */
package com.lorrerel.core.models.processors;

import android.content.Context;

import com.lorrerel.core.events.KeyItem;
import com.lorrerel.core.models.data.SingleKeyItem;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.utradedelta.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PrepareSymbolInfoFields {
    private final Context context;
    private final SymbolInfoMaker symbolInfoMaker;
    /**
     * Ordered general fields; this order becomes the row order of the general section, and
     * getGeneralInfo removes hidden fields from this list in place.
     */
    private final ArrayList<SymbolInfoData> mGeneralInfo;
    private final ArrayList<SymbolInfoData> mTradingInfo;
    /**
     * Fields parsed from the general hide-list resource in the constructor and not changed
     * afterwards.
     */
    private final List<SymbolInfoData> mGeneralFieldsToHide;
    private final List<SymbolInfoData> mTradingFieldsToHide;

    /**
     * Routes one section constant to its builder. The result is null when the rebates, fee, margin
     * or session builder drops its section, and any constant outside the six cases reaches the
     * default and throws.
     */
    private final kotlin.Pair<java.lang.String, java.util.ArrayList<SingleKeyItem>> getSectionData(final SymbolInfoSectionData sectionData, final SymbolInfo symbolInfo) {
        final kotlin.Pair<java.lang.String, java.util.ArrayList<SingleKeyItem>> invoke;
        final SymbolInfoSectionData symbolInfoSection = sectionData;
        switch (symbolInfoSection) {
            case GENERAL: {
                invoke = this.getGeneralInfo(symbolInfo);
                break;
            }
            case TRADING: {
                invoke = this.getTradingInfo(symbolInfo);
                break;
            }
            case REBATES: {
                invoke = this.getRebatesInfo(symbolInfo);
                break;
            }
            case FEE: {
                invoke = this.getFeeInfo(symbolInfo);
                break;
            }
            case MARGIN: {
                invoke = this.getMarginInfo(symbolInfo);
                break;
            }
            case SESSION: {
                invoke = this.getSessionInfo(symbolInfo);
                break;
            }
            default: {
                throw new kotlin.NoWhenBranchMatchedException();
            }
        }
        return invoke;
    }
    
    private final kotlin.Pair<java.lang.String, java.util.ArrayList<SingleKeyItem>> getGeneralInfo(final SymbolInfo symbolInfo) {
        final ArrayList<SingleKeyItem> list = new ArrayList<SingleKeyItem>();
        List<SymbolInfoData> mGeneralInfo = this.mGeneralInfo;
        // The removal changes the field itself, so hidden fields stay gone for every later call,
        // and repeat calls find nothing left to remove.
        mGeneralInfo.removeAll((Collection<?>)this.mGeneralFieldsToHide);
        mGeneralInfo = this.mGeneralInfo;
        for (final SymbolInfoData next : mGeneralInfo) {
            final KeyItem symbolInfoData = this.symbolInfoMaker.getSymbolInfoData(next, symbolInfo);
            // A null KeyItem means the maker produced nothing for this field, so no row is added;
            // otherwise the item appends its own rows to the list.
            if (symbolInfoData != null) {
                symbolInfoData.addItemsTo(list);
            }
        }
        // The general section is returned even when no rows were added, so it appears whenever the
        // section is configured.
        return new kotlin.Pair<java.lang.String, java.util.ArrayList<SingleKeyItem>>(this.context.getString(R.string.si_general), list);
    }
    
    private final kotlin.Pair<java.lang.String, java.util.ArrayList<SingleKeyItem>> getTradingInfo(final SymbolInfo symbolInfo) {
        final ArrayList<SingleKeyItem> list = new ArrayList<SingleKeyItem>();
        List<SymbolInfoData> mTradingInfo = this.mTradingInfo;
        // Uses the same in-place removal as the general list, but with the trading hide list.
        mTradingInfo.removeAll((Collection<?>)this.mTradingFieldsToHide);
        mTradingInfo = this.mTradingInfo;
        for (final SymbolInfoData next : mTradingInfo) {
            final KeyItem symbolInfoData = this.symbolInfoMaker.getSymbolInfoData(next, symbolInfo);
            if (symbolInfoData != null) {
                symbolInfoData.addItemsTo(list);
            }
        }
        // Like the general section, this one is returned even when the list is empty.
        return new kotlin.Pair<java.lang.String, java.util.ArrayList<SingleKeyItem>>(this.context.getString(R.string.si_trading), list);
    }
    
    private final kotlin.Pair<java.lang.String, java.util.ArrayList<SingleKeyItem>> getRebatesInfo(final SymbolInfo symbolInfo) {
        final ArrayList<SingleKeyItem> list = new ArrayList<SingleKeyItem>();
        final KeyItem symbolInfoData = this.symbolInfoMaker.getSymbolInfoData(SymbolInfoData.REBATES_INFO, symbolInfo);
        if (symbolInfoData != null) {
            symbolInfoData.addItemsTo(list);
        }
        // The rebates section is dropped when the maker returned null or added no rows.
        if (!list.isEmpty()) {
            return new kotlin.Pair<java.lang.String, java.util.ArrayList<SingleKeyItem>>(this.context.getString(R.string.si_rebates), list);
        }
        return null;
    }
    
    @org.jetbrains.annotations.Nullable
    private final kotlin.Pair<java.lang.String, java.util.ArrayList<SingleKeyItem>> getFeeInfo(@org.jetbrains.annotations.NotNull
    final SymbolInfo symbolInfo) {
        // Rows are built before the visibility checks, so the maker is consulted even when the
        // section is then dropped.
        final ArrayList feeInfo = new ArrayList();
        final KeyItem symbolInfoData = this.symbolInfoMaker.getSymbolInfoData(SymbolInfoData.FEE_INFO, symbolInfo);
        if (symbolInfoData != null) {
            symbolInfoData.addItemsTo(feeInfo);
        }
        // Fees are shown only when bit 2 of the flags is set
        int n;
        // n is 1 when the 0x2 option flag is clear. For example, flags 3 gives 3 & 2 = 2, so n =
        // 0, while flags 1 gives 0, so n = 1.
        if ((symbolInfo.getOptions().getFlags() & 0x2) != 0x2) {
            n = 1;
        }
        else {
            n = 0;
        }
        // The fee section is dropped when the instrument is restricted, when the 0x2 flag is
        // clear, or when no rows were produced.
        if (symbolInfo.getInstrument().isRestricted() || n != 0 || feeInfo.isEmpty()) {
            return null;
        }
        return new kotlin.Pair<java.lang.String, java.util.ArrayList<SingleKeyItem>>(this.context.getString(R.string.si_fees), feeInfo);
    }
    
    @org.jetbrains.annotations.Nullable
    private final kotlin.Pair<java.lang.String, java.util.ArrayList<SingleKeyItem>> getMarginInfo(@org.jetbrains.annotations.NotNull
    final SymbolInfo symbolInfo) {
        // Margin requirements are shown only when bit 2 of the flags is set
        int n;
        if ((symbolInfo.getOptions().getFlags() & 0x2) != 0x2) {
            n = 1;
        }
        else {
            n = 0;
        }
        // The margin section is shown only when the delivery method is not the PHYSICALLY constant
        // (compared by ordinal), the instrument is not restricted and the 0x2 flag is set. Unlike
        // the fee section, it is kept even when the maker adds no rows.
        if (symbolInfo.getInstrument().getDeliveryMethod() != SymbolInfo.DeliveryType.PHYSICALLY.ordinal() && !symbolInfo.getInstrument().isRestricted() && n == 0) {
            final ArrayList marginInfo = new ArrayList();
            final KeyItem symbolInfoData = this.symbolInfoMaker.getSymbolInfoData(SymbolInfoData.MARGIN_INFO, symbolInfo);
            if (symbolInfoData != null) {
                symbolInfoData.addItemsTo(marginInfo);
            }
            return new kotlin.Pair<java.lang.String, java.util.ArrayList<SingleKeyItem>>(this.context.getString(R.string.si_margin_requirements), marginInfo);
        }
        return null;
    }
    
    private final kotlin.Pair<java.lang.String, java.util.ArrayList<SingleKeyItem>> getSessionInfo(final SymbolInfo symbolInfo) {
        final ArrayList<SingleKeyItem> list = new ArrayList<SingleKeyItem>();
        final KeyItem symbolInfoData = this.symbolInfoMaker.getSymbolInfoData(SymbolInfoData.SESSION_INFO, symbolInfo);
        if (symbolInfoData != null) {
            symbolInfoData.addItemsTo(list);
        }
        // The schedule section is dropped when the maker returned null or added no rows.
        if (!list.isEmpty()) {
            return new kotlin.Pair<java.lang.String, java.util.ArrayList<SingleKeyItem>>(this.context.getString(R.string.si_Schedule), list);
        }
        return null;
    }
    
    /**
     * Only forwards the symbol to SymbolInfoMaker.initSymbolInfo; this class keeps no reference to
     * it.
     */
    public final void initSymbolInfoData(@NotNull final SymbolInfo symbolInfo) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(symbolInfo, "symbolInfo");
        this.symbolInfoMaker.initSymbolInfo(symbolInfo);
    }
    
    /**
     * Returns a map from section title to rows, in the order named by the default section
     * resource.
     */
    @NotNull
    public final Map<String, ArrayList<SingleKeyItem>> getSymbolInfoData(@NotNull final SymbolInfo symbolInfo) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(symbolInfo, "symbolInfo");
        final String string = this.context.getString(R.string.default_symbol_info_section);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.stri\u2026ault_symbol_info_section)");
        // Sections are listed by enum name in resources; unknown names are skipped
        final List<SymbolInfoSectionData> list = new ArrayList<SymbolInfoSectionData>();
        // Splits on commas without trimming. "GENERAL,FEE" gives GENERAL and FEE, but "GENERAL,
        // FEE" yields " FEE", which matches no constant. An empty resource gives no sections and
        // so an empty map.
        for (final String name : kotlin.text.StringsKt.split((CharSequence)string, new char[] { ',' }, false, 0)) {
            final SymbolInfoSectionData sectionData = kotlin.collections.ArraysKt.firstOrNull(SymbolInfoSectionData.values(), data -> data.name().equals(name));
            if (sectionData != null) {
                list.add(sectionData);
            }
        }
        final Collection<kotlin.Pair<String, ArrayList<SingleKeyItem>>> collection = new ArrayList<kotlin.Pair<String, ArrayList<SingleKeyItem>>>();
        for (final SymbolInfoSectionData symbolInfoSection : list) {
            final kotlin.Pair<String, ArrayList<SingleKeyItem>> section = this.getSectionData(symbolInfoSection, symbolInfo);
            // Null results from the rebates, fee, margin or session builders are left out here.
            if (section != null) {
                collection.add(section);
            }
        }
        // Keeps the sections in the configured order
        final Map<String, ArrayList<SingleKeyItem>> map = new LinkedHashMap<String, ArrayList<SingleKeyItem>>(kotlin.ranges.RangesKt.coerceAtLeast(kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(collection, 10)), 16));
        for (final kotlin.Pair<String, ArrayList<SingleKeyItem>> section : collection) {
            map.put(section.getFirst(), section.getSecond());
        }
        return map;
    }
    
    /**
     * The context supplies every resource string, and the maker turns each field into rows. The
     * field lists and hide lists are all fixed here.
     */
    public PrepareSymbolInfoFields(@NotNull final Context context, @NotNull final SymbolInfoMaker symbolInfoMaker) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(symbolInfoMaker, "symbolInfoMaker");
        this.context = context;
        this.symbolInfoMaker = symbolInfoMaker;
        // The order of this list is the row order of the general section.
        this.mGeneralInfo = kotlin.collections.CollectionsKt.arrayListOf(new SymbolInfoData[] { SymbolInfoData.FULL_SYMBOL_NAME, SymbolInfoData.DESCRIPTION, SymbolInfoData.TRADING_EXCHANGE, SymbolInfoData.MARKET_DATA_EXCHANGE, SymbolInfoData.INSTRUMENT_TYPE, SymbolInfoData.UNDERLIER, SymbolInfoData.CONTRACT_MONTH, SymbolInfoData.FIRST_TRADE_DATE, SymbolInfoData.LAST_TRADE_DATE, SymbolInfoData.NOTICE_DATE, SymbolInfoData.DELIVERY_METHOD, SymbolInfoData.SETTLEMENT_DATE, SymbolInfoData.STRIKE_PRICE, SymbolInfoData.SETTLEMENT_SYSTEM, SymbolInfoData.MATURITY_DATE_FOR_BOND, SymbolInfoData.FACE_VALUE_FOR_BOND, SymbolInfoData.FACE_VALUE_FOR_T_BILL, SymbolInfoData.COUPON_RATE_PERCENT, SymbolInfoData.COUPON_CYCLE, SymbolInfoData.YTM, SymbolInfoData.ACCRUED_INTEREST, SymbolInfoData.PREVIOUS_PAYMENT_DATE, SymbolInfoData.NEXT_PAYMENT_DATE, SymbolInfoData.YIELD, SymbolInfoData.MATURITY_DATE_FOR_T_BILL, SymbolInfoData.MATURITY_DATE_FOR_CORPORATE, SymbolInfoData.MATURITY_DATE_FOR_SPOT_AND_FORWARD, SymbolInfoData.ASSET_SHARES_NAMES, SymbolInfoData.ISIN, SymbolInfoData.INDUSTRY, SymbolInfoData.SECTOR, SymbolInfoData.EXERCISE_STYLE, SymbolInfoData.ASSET });
        this.mTradingInfo = kotlin.collections.CollectionsKt.arrayListOf(new SymbolInfoData[] { SymbolInfoData.SYMBOL_STATUS, SymbolInfoData.ALLOWED_OPERATIONS, SymbolInfoData.ALLOWED_ORDER_TYPE, SymbolInfoData.DELIVERY_STATUS, SymbolInfoData.PRODUCT_TYPE, SymbolInfoData.EXCHANGE_SESSION_NAME, SymbolInfoData.SESSION_STATUS, SymbolInfoData.TRADING_BLOCKED, SymbolInfoData.NEXT_HOLIDAY, SymbolInfoData.QUOTING_CURRENCY, SymbolInfoData.INTRADAY_MIN_LOT, SymbolInfoData.DELIVERY_MIN_LOT, SymbolInfoData.MIN_LOT, SymbolInfoData.INTRADAY_MAX_LOT, SymbolInfoData.DELIVERY_MAX_LOT, SymbolInfoData.MAX_LOT, SymbolInfoData.INTRADAY_MAX_POS_QTY, SymbolInfoData.DELIVERY_MAX_POS_QTY, SymbolInfoData.MAX_POS_QTY, SymbolInfoData.LOT_STEP, SymbolInfoData.INTRADAY_TRADING_ALLOW, SymbolInfoData.DELIVERY_TRADING_ALLOW, SymbolInfoData.SHORT_POSITION_ALLOW, SymbolInfoData.ALLOW_OVERNIGHT_TRADING, SymbolInfoData.LIMIT_MEASURE_PERCENTEGE_HIGH, SymbolInfoData.LIMIT_MEASURE_PERCENTEGE_LOW, SymbolInfoData.LIMIT_MEASURE_OFFSET_HIGH, SymbolInfoData.LIMIT_MEASURE_OFFSET_LOW, SymbolInfoData.LIMIT_MEASURE_EXCHANGE_HIGH, SymbolInfoData.LIMIT_MEASURE_EXCHANGE_LOW, SymbolInfoData.LIMIT_MEASURE_PERCENT_CHANGE_FROM_PREV_CLOSE_PRICE_HIGH, SymbolInfoData.LIMIT_MEASURE_PERCENT_CHANGE_FROM_PREV_CLOSE_PRICE_LOW, SymbolInfoData.LIMIT_MEASURE_TICKS_OFFSET_FROM_PREV_CLOSE_PRICE_HIGH, SymbolInfoData.LIMIT_MEASURE_TICKS_OFFSET_FROM_PREV_CLOSE_PRICE_LOW, SymbolInfoData.LIMIT_MEASURE_PERCENTAGE_CHANGE_FROM_REFERENCE_PRICE_HIGH, SymbolInfoData.LIMIT_MEASURE_PERCENTAGE_CHANGE_FROM_REFERENCE_PRICE_LOW, SymbolInfoData.NORMAL_MARKET_SIZE, SymbolInfoData.TICK_COST, SymbolInfoData.TICK_SIZE, SymbolInfoData.LOT_SIZE });
        // Fields to hide are listed by enum name in resources; unknown names are skipped
        final String string = context.getString(R.string.general_section_hide_fields);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.stri\u2026eral_section_hide_fields)");
        final List<SymbolInfoData> collection = new ArrayList<SymbolInfoData>();
        // Names are matched exactly and case-sensitively against constant names, with no trimming
        // of spaces.
        final Iterator<String> iterator = kotlin.text.StringsKt.split((CharSequence)string, new char[] { ',' }, false, 0).iterator();
        while (iterator.hasNext()) {
            final String name = iterator.next();
            final SymbolInfoData symbolInfoData = kotlin.collections.ArraysKt.firstOrNull(SymbolInfoData.values(), data -> data.name().equals(name));
            if (symbolInfoData != null) {
                collection.add(symbolInfoData);
            }
        }
        this.mGeneralFieldsToHide = collection;
        // The trading hide list is parsed the same way as the general one.
        final String string2 = context.getString(R.string.trading_section_hide_fields);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(string2, "context.getString(R.stri\u2026ding_section_hide_fields)");
        final List<SymbolInfoData> collection2 = new ArrayList<SymbolInfoData>();
        final Iterator<String> iterator2 = kotlin.text.StringsKt.split((CharSequence)string2, new char[] { ',' }, false, 0).iterator();
        while (iterator2.hasNext()) {
            final String name = iterator2.next();
            final SymbolInfoData symbolInfoData2 = kotlin.collections.ArraysKt.firstOrNull(SymbolInfoData.values(), data -> data.name().equals(name));
            if (symbolInfoData2 != null) {
                collection2.add(symbolInfoData2);
            }
        }
        this.mTradingFieldsToHide = collection2;
    }
}
