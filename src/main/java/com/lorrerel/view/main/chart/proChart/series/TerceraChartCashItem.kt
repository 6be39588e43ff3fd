package com.lorrerel.view.main.chart.proChart.series

import java.util.Date

/** One bar of the series, with its index from the oldest bar. */
class TerceraChartCashItem(val barIndex: Int, val time: Long, val open: Double, var high: Double, var low: Double, var close: Double, var volume: Double) {
    val date: Date
        get() = Date(time)
}

class CashItemStorage(val items: ArrayList<TerceraChartCashItem> = ArrayList())
