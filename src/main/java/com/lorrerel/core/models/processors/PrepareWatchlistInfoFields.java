/*
 * Builds watchlist rows and column headers from the visible columns that AppSettings reports,
 * asking WatchlistInfoMaker for one cell per column. Rows, titles and column lookups all read that
 * same list, so while the settings stay unchanged, index i in a row's cells, in the titles and in
 * getWatchlistDataByColumnNumber refers to the same column.
 */
package com.lorrerel.core.models.processors;

import android.content.Context;

import com.lorrerel.core.app.settings.AppSettings;
import com.lorrerel.core.events.WatchListItem;
import com.lorrerel.core.events.WatchlistKeyItem;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PrepareWatchlistInfoFields {
    @NotNull
    private final Context context;
    @NotNull
    private final WatchlistInfoMaker watchlistInfoMaker;
    
    @NotNull
    public final WatchListItem getWatchlistVisibleInfoItem(@NotNull final SymbolInfo symbolInfo) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(symbolInfo, "symbolInfo");
        // The description item is built separately, whether or not DESCRIPTION is among the
        // visible columns, and is passed apart from the column cells.
        final WatchlistKeyItem watchlistData = this.watchlistInfoMaker.getWatchlistData(WatchlistColumn.DESCRIPTION, symbolInfo);
        final Iterable<WatchlistColumn> iterable = AppSettings.Companion.getVisibleWatchlistColumns();
        final Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        // Makes one cell per visible column, in the order the settings return them.
        for (final WatchlistColumn watchlistColumn : iterable) {
            collection.add(this.watchlistInfoMaker.getWatchlistData(watchlistColumn, symbolInfo));
        }
        final List<WatchlistKeyItem> list = kotlin.collections.CollectionsKt.toMutableList((Collection<? extends WatchlistKeyItem>)collection);
        return new WatchListItem(symbolInfo, watchlistData, list);
    }
    
    @NotNull
    public final List<String> getWatchlistVisibleColumnTitle() {
        final List<String> list = new ArrayList<String>();
        final Iterable<WatchlistColumn> iterable = AppSettings.Companion.getVisibleWatchlistColumns();
        final Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (final WatchlistColumn watchlistColumn : iterable) {
            // Titles come from each column's string resource, in the same order as the row cells.
            collection.add(this.context.getString(watchlistColumn.getStrResId()));
        }
        list.addAll((Collection<? extends String>)collection);
        return list;
    }
    
    /**
     * n is a position in the visible-column list, not a fixed column id, so the same n picks a
     * different column after the visible set changes.
     */
    public final WatchlistColumn getWatchlistDataByColumnNumber(int n) {
        return AppSettings.Companion.getVisibleWatchlistColumns().get(n);
    }
    
    public PrepareWatchlistInfoFields(@NotNull final Context context, @NotNull final WatchlistInfoMaker watchlistInfoMaker) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(watchlistInfoMaker, "watchlistInfoMaker");
        this.context = context;
        this.watchlistInfoMaker = watchlistInfoMaker;
    }
}
