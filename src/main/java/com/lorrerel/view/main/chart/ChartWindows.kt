package com.lorrerel.view.main.chart

import com.lorrerel.view.main.chart.proChart.ChartSettings
import com.lorrerel.view.main.chart.proChart.ProChart

/** The chart settings' windows: each window's indicators and drawings as the chart last had them (ChartSettings is one for the app). */
private val savedWindows = ArrayList<ChartWindowProperty>()

val ChartSettings.windows: List<ChartWindowProperty>
    get() = savedWindows

fun ChartSettings.saveWindows(windowContainer: WindowContainer) {
    savedWindows.clear()
    windowContainer.windows.mapTo(savedWindows) { ChartWindowProperty(it) }
}

/** Puts the saved windows' indicators and drawings on the chart again (a chart opened anew has its main window alone). */
fun ProChart.restoreWindows(windowsProps: List<ChartWindowProperty>) {
    val active = getAllActiveIndicators()
    windowsProps.flatMap { it.indicators }.filter { it !in active }.forEach { addIndicator(it) }
    val tools = mainWindow?.drawingsRenderer?.tools ?: return
    windowsProps.flatMap { it.tools }.filter { it !in tools }.forEach { tools.add(it) }
    redraw()
}
