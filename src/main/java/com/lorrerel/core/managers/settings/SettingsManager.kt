package com.lorrerel.core.managers.settings

import com.lorrerel.view.main.chart.proChart.ChartSettings

/** The app's settings by screen. */
object SettingsManager {
    private val chart by lazy { ChartSettings() }

    @JvmStatic
    fun getChartSettings(): ChartSettings = chart

    /** The chart's order sheet stays open once the code expands it; the user's drag doesn't move it. */
    @JvmStatic
    fun isBottomSheetExpandable(): Boolean = true
}
