/*
 * Builds the text and colour for one watchlist cell, given a column and a symbol's quote data.
 * getWatchlistData picks a private builder by column; each builder fills only the value text and,
 * for most columns, its colour. The title, key and value resource ids and the column are then
 * stamped on by getWatchlistData itself. The three change-percent colours are read from the theme
 * on first use and kept for the life of the instance. Strings come through a CacheContextString
 * built from the same context.
 */
package com.lorrerel.core.models.processors;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lorrerel.core.events.WatchlistKeyItem;
import com.lorrerel.profinanceapi.records.PriceStrHolder;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.utils.CacheContextString;
import com.lorrerel.utils.extensions.Formatter;
import com.lorrerel.utils.extensions.ThemeAttributes;
import com.lorrerel.utradedelta.R;

import java.util.Arrays;

public class WatchlistInfoMaker {
    private final Context context;
    private final CacheContextString cacheContextString;
    /**
     * Reads the theme attribute only when getValue is first called, then returns the same int
     * afterwards; Kotlin's default lazy mode synchronises, so concurrent first calls still compute
     * it once.
     */
    private final Lazy positiveColorLazy = LazyKt.lazy(new Function0<Integer>() {
        public final int getColor() {
            return ThemeAttributes.getColor(WatchlistInfoMaker.this.getContext(), R.attr.color_watchlist_change_percent_positive_color);
        }

        @Override
        public Integer invoke() {
            return Integer.valueOf(getColor());
        }
    });
    private final Lazy negativeColorLazy = LazyKt.lazy(new Function0<Integer>() {
        public final int getColor() {
            return ThemeAttributes.getColor(WatchlistInfoMaker.this.getContext(), R.attr.color_watchlist_change_percent_negative_color);
        }

        @Override
        public Integer invoke() {
            return Integer.valueOf(getColor());
        }
    });
    private final Lazy neutralColorLazy = LazyKt.lazy(new Function0<Integer>() {
        public final int getColor() {
            return ThemeAttributes.getColor(WatchlistInfoMaker.this.getContext(), R.attr.color_watchlist_change_percent_neutral_color);
        }

        @Override
        public Integer invoke() {
            return Integer.valueOf(getColor());
        }
    });

    // Property references backing the lazily resolved change-percent colours.
    static final KProperty[] propertyDelegates = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WatchlistInfoMaker.class), "mChangePercentPositiveColor", "getMChangePercentPositiveColor()I")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WatchlistInfoMaker.class), "mChangePercentNegativeColor", "getMChangePercentNegativeColor()I")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WatchlistInfoMaker.class), "mChangePercentNeutralColor", "getMChangePercentNeutralColor()I"))};

    public final Context getContext() {
        return this.context;
    }

    public WatchlistInfoMaker(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        // Shares the constructor's context so resource strings resolve against the same
        // configuration as the colours.
        this.cacheContextString = new CacheContextString(this.context);
    }

    /**
     * Needs a non-null symbolInfo; a null column gives a blank item with no title, ids or column
     * set.
     */
    public final WatchlistKeyItem getWatchlistData(WatchlistColumn watchlistColumn, SymbolInfo symbolInfo) {
        WatchlistKeyItem watchlistKeyItem;
        Intrinsics.checkParameterIsNotNull(symbolInfo, "symbolInfo");
        if (watchlistColumn == null) {
            return new WatchlistKeyItem();
        }
        switch (watchlistColumn) {
            case FULL_SYMBOL_NAME:
                watchlistKeyItem = getSymbolName(symbolInfo);
                break;
            case DESCRIPTION:
                watchlistKeyItem = getDescription(symbolInfo);
                break;
            case BID:
                watchlistKeyItem = getBid(symbolInfo);
                break;
            case ASK:
                watchlistKeyItem = getAsk(symbolInfo);
                break;
            case CHANGE_PERCENT:
                watchlistKeyItem = getChangePercent(symbolInfo);
                break;
            case LAST:
                watchlistKeyItem = getLast(symbolInfo);
                break;
            // Any column besides the six handled above ends here with an exception rather than an
            // item lacking a value.
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Header fields are set after the dispatch so each builder only fills the value and
        // colour; a new builder needs no extra setup.
        WatchlistKeyItem watchlistKeyItem2 = watchlistKeyItem;
        watchlistKeyItem2.setTitle(this.cacheContextString.getString(watchlistColumn.getStrResId()));
        watchlistKeyItem2.setKeyResId(watchlistColumn.getKeyResId());
        watchlistKeyItem2.setValueResId(watchlistColumn.getValueResId());
        watchlistKeyItem2.setColumn(watchlistColumn);
        return watchlistKeyItem2;
    }

    /**
     * A NaN last price shows the no_value_one string and keeps the item's default colour;
     * otherwise the last price is formatted against the symbol and coloured by its last-price
     * trend.
     */
    private final WatchlistKeyItem getLast(SymbolInfo symbolInfo) {
        WatchlistKeyItem watchlistKeyItem = new WatchlistKeyItem();
        if (Double.isNaN(symbolInfo.getQuote().getLast())) {
            watchlistKeyItem.setValue(this.cacheContextString.getString(R.string.no_value_one));
        } else {
            watchlistKeyItem.setValue(PriceStrHolder.toString$default(symbolInfo.getQuote().getLastPrice(), symbolInfo, false, false, 6, null));
            watchlistKeyItem.setValueColor(Formatter.getValueStyle(symbolInfo.getQuote().getLastTrend(), this.context));
        }
        return watchlistKeyItem;
    }

    /**
     * Picks colour and text by the sign of the change: -1.2 gives the negative colour and the text
     * unchanged, 0.5 gives the positive colour with the text inserted into the plus_placeholder
     * format, and exactly 0 gives the neutral colour. NaN fails both comparisons, so it also falls
     * to the neutral branch.
     */
    private final WatchlistKeyItem getChangePercent(SymbolInfo symbolInfo) {
        WatchlistKeyItem watchlistKeyItem = new WatchlistKeyItem();
        double changePercent = symbolInfo.getQuote().getChangePercent();
        String changePercentText = symbolInfo.getQuote().getChangePercentText();
        Pair pair = changePercent < 0.0d ? new Pair(getChangePercentNegativeColor(), changePercentText) : changePercent > 0.0d ? new Pair(getChangePercentPositiveColor(), String.format(this.cacheContextString.getString(R.string.plus_placeholder), Arrays.copyOf(new Object[]{changePercentText}, 1))) : new Pair(getChangePercentNeutralColor(), changePercentText);
        watchlistKeyItem.setValue((String) pair.getSecond());
        watchlistKeyItem.setValueColor(((Number) pair.getFirst()).intValue());
        return watchlistKeyItem;
    }

    /**
     * Formats the ask through the symbol's own price formatting and colours it by the ask trend;
     * unlike getLast there is no NaN check here.
     */
    private final WatchlistKeyItem getAsk(SymbolInfo symbolInfo) {
        WatchlistKeyItem watchlistKeyItem = new WatchlistKeyItem();
        watchlistKeyItem.setValue(symbolInfo.formatPrice(symbolInfo.getQuote().getAsk(), true, true));
        watchlistKeyItem.setValueColor(Formatter.getValueStyle(symbolInfo.getQuote().getAskTrend(), this.context));
        return watchlistKeyItem;
    }

    /**
     * Same as getAsk but for the bid side and its trend.
     */
    private final WatchlistKeyItem getBid(SymbolInfo symbolInfo) {
        WatchlistKeyItem watchlistKeyItem = new WatchlistKeyItem();
        watchlistKeyItem.setValue(symbolInfo.formatPrice(symbolInfo.getQuote().getBid(), true, true));
        watchlistKeyItem.setValueColor(Formatter.getValueStyle(symbolInfo.getQuote().getBidTrend(), this.context));
        return watchlistKeyItem;
    }

    /**
     * Shows only the description text and leaves the colour at the item's default.
     */
    private final WatchlistKeyItem getDescription(SymbolInfo symbolInfo) {
        WatchlistKeyItem watchlistKeyItem = new WatchlistKeyItem();
        watchlistKeyItem.setValue(symbolInfo.getDescription());
        return watchlistKeyItem;
    }

    /**
     * Resolves the symbol-name colour from the theme on each call rather than caching it like the
     * change-percent colours.
     */
    private final WatchlistKeyItem getSymbolName(SymbolInfo symbolInfo) {
        WatchlistKeyItem watchlistKeyItem = new WatchlistKeyItem();
        watchlistKeyItem.setValueColor(ThemeAttributes.getColor(this.context, R.attr.color_symbol_name));
        watchlistKeyItem.setValue(symbolInfo.getName());
        return watchlistKeyItem;
    }

    /**
     * Returns the cached positive colour, resolving it from the theme on the first call; the two
     * getters below work the same way for the negative and neutral colours.
     */
    private final int getChangePercentPositiveColor() {
        Lazy lazy = this.positiveColorLazy;
        KProperty kProperty = propertyDelegates[0];
        return ((Number) lazy.getValue()).intValue();
    }

    private final int getChangePercentNegativeColor() {
        Lazy lazy = this.negativeColorLazy;
        KProperty kProperty = propertyDelegates[1];
        return ((Number) lazy.getValue()).intValue();
    }

    private final int getChangePercentNeutralColor() {
        Lazy lazy = this.neutralColorLazy;
        KProperty kProperty = propertyDelegates[2];
        return ((Number) lazy.getValue()).intValue();
    }
}
