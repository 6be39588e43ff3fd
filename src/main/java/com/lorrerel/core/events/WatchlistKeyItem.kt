package com.lorrerel.core.events

import com.lorrerel.core.models.processors.WatchlistColumn

/** One cell of a watch-list row: its column's title and the symbol's value there; valueColor is a colour. */
class WatchlistKeyItem(
        var title: String? = null,
        var value: String? = null,
        var keyResId: Int = 0,
        var valueResId: Int = 0,
        var valueColor: Int = 0,
        var column: WatchlistColumn? = null)
