package com.lorrerel.view.main.chart.proChart.scale

enum class ChartMarkerType {
    PRICE,
    INDICATOR
}

/** A value marked on the price scale with its colour and text. */
class ChartMarkerItem(val type: ChartMarkerType, val value: Double, val color: Int, val text: String)
