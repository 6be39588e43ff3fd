package com.lorrerel.view.main.chart.proChart.series

import com.lorrerel.view.main.chart.proChart.QuoteHolder

/**
 * The chart's bars. storage holds them oldest first (bar index = position); data holds them
 * newest first, as the renderers walk from the right edge to the left.
 */
class TerceraChartCashItemSeries(settings: TerceraChartSeriesSettings) : TerceraChartSeries(settings) {
    val storage = CashItemStorage()

    val data: CashItemStorage
        get() = CashItemStorage(ArrayList(storage.items.asReversed()))

    val count: Int
        get() = storage.items.size

    override val lastTime: Long
        get() = storage.items.lastOrNull()?.time ?: 0L

    operator fun get(index: Int): TerceraChartCashItem = storage.items[index]

    /** Replaces the bars with the history's primary bars (the secondary where there is none). */
    fun setHistory(history: List<QuoteHolder>) {
        storage.items.clear()
        for (holder in history) {
            val bar = holder.primaryBar ?: holder.secondaryBar ?: continue
            storage.items.add(TerceraChartCashItem(storage.items.size, bar.time, bar.open, bar.high, bar.low, bar.price, bar.volume))
        }
    }

    /** Moves the last bar with a new price, or opens a new bar when the time is past its period. */
    fun addPrice(time: Long, price: Double, volume: Double, periodMillis: Long) {
        val last = storage.items.lastOrNull()
        if (last == null || time >= last.time + periodMillis) {
            val start = time - time % periodMillis
            storage.items.add(TerceraChartCashItem(storage.items.size, start, last?.close ?: price, Math.max(price, last?.close ?: price), Math.min(price, last?.close ?: price), price, volume))
        } else {
            last.close = price
            last.high = Math.max(last.high, price)
            last.low = Math.min(last.low, price)
            last.volume += volume
        }
    }

    /** The index of the bar with this time, or of the first bar after it. */
    fun indexOfTime(time: Long): Int {
        var low = 0
        var high = storage.items.size - 1
        while (low <= high) {
            val mid = (low + high) ushr 1
            val t = storage.items[mid].time
            when {
                t < time -> low = mid + 1
                t > time -> high = mid - 1
                else -> return mid
            }
        }
        return low
    }

}
