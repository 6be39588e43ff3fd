/*
 * Lists the watch-list columns, each with a title string and the ids of its key and value views.
 * Each column also gives a comparator so rows of SymbolInfo can be sorted by it. Names and
 * descriptions compare as text ignoring case, while bid, ask, change percent and last compare as
 * doubles from the symbol's quote.
 */
package com.lorrerel.core.models.processors;

import com.lorrerel.utradedelta.R;

public enum WatchlistColumn {
    FULL_SYMBOL_NAME(R.string.wl_symbol, R.id.id_watchlist_symbol_key, R.id.id_watchlist_symbol_value),
    DESCRIPTION(R.string.wl_description, R.id.id_watchlist_description_key, R.id.id_watchlist_description_value),
    BID(R.string.wl_bid, R.id.id_watchlist_bid_key, R.id.id_watchlist_bid_value),
    ASK(R.string.wl_ask, R.id.id_watchlist_ask_key, R.id.id_watchlist_ask_value),
    CHANGE_PERCENT(R.string.wl_change_percent, R.id.id_watchlist_change_percent_key, R.id.id_watchlist_change_percent_value),
    LAST(R.string.wl_last, R.id.id_watchlist_last_key, R.id.id_watchlist_last_value);

    private final int strResId;
    private final int keyResId;
    private final int valueResId;

    WatchlistColumn(int strResId, int keyResId, int valueResId) {
        this.strResId = strResId;
        this.keyResId = keyResId;
        this.valueResId = valueResId;
    }

    public final int getStrResId() {
        return this.strResId;
    }

    public final int getKeyResId() {
        return this.keyResId;
    }

    public final int getValueResId() {
        return this.valueResId;
    }

    /** The rows' order by this column, ascending: names and descriptions as text, prices by value (no price last). */
    public final java.util.Comparator<com.lorrerel.profinanceapi.models.records.SymbolInfo> getComparator() {
        switch (this) {
            case FULL_SYMBOL_NAME:
                // Both names must be non-null: compareToIgnoreCase is called on the first and
                // given the second.
                return (first, second) -> first.getName().compareToIgnoreCase(second.getName());
            case DESCRIPTION:
                return (first, second) -> first.getDescription().compareToIgnoreCase(second.getDescription());
            case BID:
                // Double.compare ranks NaN above every number, so ascending puts a NaN bid after
                // 1.2; it also puts -0.0 before 0.0.
                return (first, second) -> Double.compare(first.getQuote().getBid(), second.getQuote().getBid());
            case ASK:
                return (first, second) -> Double.compare(first.getQuote().getAsk(), second.getQuote().getAsk());
            case CHANGE_PERCENT:
                return (first, second) -> Double.compare(first.getQuote().getChangePercent(), second.getQuote().getChangePercent());
            default:
                // LAST has no case of its own and takes the default, as would any constant added
                // without one.
                return (first, second) -> Double.compare(first.getQuote().getLast(), second.getQuote().getLast());
        }
    }
}
