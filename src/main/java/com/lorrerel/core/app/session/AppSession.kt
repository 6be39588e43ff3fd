package com.lorrerel.core.app.session

import com.lorrerel.view.main.chart.proChart.HistoryDataCache

/** What the session shares between screens: the price history cache that the chart and the watch-list's mini charts read. */
object AppSession {
    val historyDataCache: HistoryDataCache get() = HistoryDataCache.instance
}
