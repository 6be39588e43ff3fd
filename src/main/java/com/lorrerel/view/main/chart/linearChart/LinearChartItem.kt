package com.lorrerel.view.main.chart.linearChart

/** A point of a linear chart: its time (ms) and value, with the values of the chart's other series at that time. */
class LinearChartItem(val time: Long, val value: Double, val points: List<LinearChartPoint> = emptyList())

/** A value of another series at an item's time. */
class LinearChartPoint(val value: Double)

/** A place of a linear chart's series: its item, or none where the series has no value. */
class LinearChartEntry(val item: LinearChartItem?)

/** A linear chart's series: its entries in time order. */
class LinearChartSeries(val entries: List<LinearChartEntry>)
