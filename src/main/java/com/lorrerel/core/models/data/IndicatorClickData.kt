package com.lorrerel.core.models.data

import com.lorrerel.view.main.chart.proChart.indicators.EIndicator

/** A tap in the indicators list: action 0 press, 1 edit, 2 remove, 3 add; position is the active indicator's index, null for the other groups. */
class IndicatorClickData(val eIndicator: EIndicator, val position: Int?, val action: Int)
