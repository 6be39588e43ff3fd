package com.lorrerel.view.main.chart.proChart

/** One history bar: its start time, open, high, low, close (the price) and volume. */
class ChartBar(val time: Long, val open: Double, var high: Double, var low: Double, var price: Double, var volume: Double)

/** A history entry: the primary (bid or trade) bar and, when the server sends one, the secondary (ask) bar. */
class QuoteHolder(val primaryBar: ChartBar?, val secondaryBar: ChartBar? = null)
