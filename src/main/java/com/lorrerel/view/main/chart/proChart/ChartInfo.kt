package com.lorrerel.view.main.chart.proChart

/** The bar under the crosshair, for the chart's listener. */
class ChartInfo(val time: Long, val open: Double, val high: Double, val low: Double, val close: Double, val volume: Double)
