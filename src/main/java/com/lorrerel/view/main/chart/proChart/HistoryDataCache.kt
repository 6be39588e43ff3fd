/*
 * Caches bar history per route, instrument and period under a string key that joins the three. get
 * returns what has already arrived. request queues a callback under the key and sends a quote
 * history request. The shared instance listens to the server's event bus; for each
 * QuoteHistoryMessage it builds the bars, stores them, and then takes and runs the callbacks
 * queued under the same key. The concurrent map and copy-on-write lists let requests and replies
 * come from different threads.
 */
package com.lorrerel.view.main.chart.proChart

import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.models.keys.SymbolID
import com.lorrerel.profinanceapi.pfix.field.PFixField
import com.lorrerel.profinanceapi.pfix.messages.QuoteHistoryMessage
import com.lorrerel.profinanceapi.records.QuoteHistoryParam
import com.lorrerel.utils.side.AggregationType
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Symbols' bar history by aggregation, asked of the server with the quote history request and
 * kept as it arrives; each request's callbacks get the bars once.
 */
class HistoryDataCache {
    private val history = ConcurrentHashMap<String, List<QuoteHolder>>()
    private val waiting = ConcurrentHashMap<String, CopyOnWriteArrayList<(List<QuoteHolder>) -> Unit>>()

    init {
        ServerApi.eventBus.observe(QuoteHistoryMessage::class.java).subscribe { onHistory(it) }
    }

    /**
     * For example, route 3, instrument 1024 and period 60 give "3:1024:60". A reply's fields must
     * build the same key for its callbacks to be found.
     */
    private fun key(routeId: Int, instrumentId: Long, period: Int) = "$routeId:$instrumentId:$period"

    fun get(symbolId: SymbolID, aggregationType: AggregationType): List<QuoteHolder>? =
            history[key(symbolId.routeId, symbolId.instrumentId, aggregationType.period)]

    /** Asks the server for the history; onLoaded gets the bars when they arrive. */
    fun request(symbolId: SymbolID, aggregationType: AggregationType, onLoaded: (List<QuoteHolder>) -> Unit) {
        // The callback is queued before the request goes out, so a quick reply still finds it.
        // Each call sends its own request, but the first reply for a key runs all callbacks queued
        // so far; later replies only replace the stored bars.
        waiting.getOrPut(key(symbolId.routeId, symbolId.instrumentId, aggregationType.period)) { CopyOnWriteArrayList() }.add(onLoaded)
        ServerApi.repositoryManager.quoteProcessor.quoteHistoryRequest(QuoteHistoryParam(symbolId, aggregationType.period), true)
    }

    fun onHistory(message: QuoteHistoryMessage) {
        // A missing price becomes NaN, and a missing time or volume becomes 0. A message with no
        // bars stores an empty list and still runs the callbacks.
        val bars = (message.bars ?: emptyList()).map {
            QuoteHolder(ChartBar(it.getFieldValueOrDefault(PFixField.FIELD_TIME, 0L), it.getFieldValueOrDefault(PFixField.FIELD_OPEN, Double.NaN),
                    it.getFieldValueOrDefault(PFixField.FIELD_HIGH, Double.NaN), it.getFieldValueOrDefault(PFixField.FIELD_LOW, Double.NaN),
                    it.getFieldValueOrDefault(PFixField.FIELD_CLOSE, Double.NaN), it.getFieldValueOrDefault(PFixField.FIELD_VOLUME, 0.0)))
        }
        val key = key(message.routeId, message.instrumentId, message.period)
        history[key] = bars
        // remove takes the list atomically, so each queued callback runs at most once, even when
        // two replies race.
        waiting.remove(key)?.forEach { it(bars) }
    }

    companion object {
        /**
         * Created on first use. Its creation subscribes to the event bus, so replies that arrive
         * before then are not seen.
         */
        @JvmStatic
        val instance by lazy { HistoryDataCache() }
    }
}
