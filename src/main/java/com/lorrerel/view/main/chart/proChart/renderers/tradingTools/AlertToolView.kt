package com.lorrerel.view.main.chart.proChart.renderers.tradingTools

import com.lorrerel.profinanceapi.records.Alert

/** An alert's line on the chart: the alert and the price it watches. */
class AlertToolView(val alert: Alert?) {
    val price: Double? get() = alert?.value
}
