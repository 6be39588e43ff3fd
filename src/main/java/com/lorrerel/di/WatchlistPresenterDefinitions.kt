/*
 * Adds the watch-list area's field preparer, quote preparer and presenters to the calling scope,
 * each scoped so one instance lives with it.
 */
package com.lorrerel.di

import com.lorrerel.core.models.processors.PrepareQuoteInfoFields
import com.lorrerel.core.models.processors.PrepareWatchlistInfoFields
import com.lorrerel.core.models.processors.WatchlistInfoMaker
import com.lorrerel.view.main.lookup.LookupPresenter
import com.lorrerel.view.main.marketDepth.MarketDepthPresenter
import com.lorrerel.view.main.symbolInfo.InfoPresenter
import com.lorrerel.view.main.timeAndSales.TimeAndSalesPresenter
import com.lorrerel.view.main.watchlist.WatchlistPresenter
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.ScopeDSL

/** The watch-list, lookup, info, depth and time-and-sales presenters, for the main activity's scope (MainActivityDefinition). */
fun ScopeDSL.watchlistPresenters() {
    // Builds its WatchlistInfoMaker directly instead of resolving one. Being scoped, it keeps one
    // preparer for the scope, while the info module's factory of the same type builds a new one
    // per get().
    scoped { PrepareWatchlistInfoFields(androidContext(), WatchlistInfoMaker(androidContext())) }
    // Koin resolves definitions when they are requested, so the order of these lines does not
    // matter.
    scoped { PrepareQuoteInfoFields(get()) }
    scoped { WatchlistPresenter(androidContext(), get(), get(), get()) }
    scoped { LookupPresenter(get(), androidContext()) }
    scoped { InfoPresenter(get(), get()) }
    scoped { MarketDepthPresenter() }
    scoped { TimeAndSalesPresenter() }
}
