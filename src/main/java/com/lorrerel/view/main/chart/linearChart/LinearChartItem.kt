package com.lorrerel.view.main.chart.linearChart

/** A point of a linear chart: its time (ms) and value. */
class LinearChartItem(val time: Long, val value: Double)
