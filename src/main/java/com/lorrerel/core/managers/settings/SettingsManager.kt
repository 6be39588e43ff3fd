package com.lorrerel.core.managers.settings

import com.lorrerel.view.main.chart.proChart.ChartSettings

/** The app's settings by screen. */
object SettingsManager {
    private val chart by lazy { ChartSettings() }

    @JvmStatic
    fun getChartSettings(): ChartSettings = chart
}
