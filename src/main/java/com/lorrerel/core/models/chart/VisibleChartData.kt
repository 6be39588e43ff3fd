package com.lorrerel.core.models.chart

import com.lorrerel.core.models.test.order.TestOrder

// The parts of ChartTestObject's snapshot: what the chart shows, as text where the chart formats it.

/** A visible bar: its time and formatted prices and volume. */
class VisibleBarData(val time: Long, val open: String?, val close: String?, val high: String?, val low: String?, val volume: String?)

/** A position or order line on the chart: its id, formatted price and label. */
class VisibleMarketOperation(val id: Long, val price: String?, val label: String?)

/** An alert line on the chart, its kinds as ids, with the order it places. */
class VisibleAlertOperation(val alertId: Long, val accountId: Int, val typeId: Int, val conditionId: Int, val importanceId: Int, val actionId: Int,
                            val expirationTypeId: Int, val price: String?, val stateId: Int, val notificationTypeId: Int, val expirationTime: Long,
                            val message: String?, val order: TestOrder?)

/** A linear chart's item: its time, value and the other series' values at that time. */
class Dots(val time: Long, val value: Double, val pointValues: List<*>)

/** An indicator's visible values: one list per line (and per inter-line bound), formatted. */
class VisibleIndicator(val shortName: String, val values: List<List<String>>)
