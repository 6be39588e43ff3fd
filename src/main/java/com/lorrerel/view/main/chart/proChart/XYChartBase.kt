package com.lorrerel.view.main.chart.proChart

import android.content.Context
import android.util.AttributeSet
import com.lorrerel.view.main.chart.ChartBase
import com.lorrerel.view.main.chart.ChartWindow
import com.lorrerel.view.main.chart.WindowContainer
import com.lorrerel.view.main.chart.proChart.renderers.rendererSettings.TerceraChartTimeScaleRendererSettings

/** A chart of values against time, in windows stacked above one time scale. */
abstract class XYChartBase(context: Context, attrs: AttributeSet?) : ChartBase(context, attrs) {
    val timeScaleRendererSettings = TerceraChartTimeScaleRendererSettings(context)
    var mainWindow: ChartWindow? = null
        protected set
    lateinit var windowContainer: WindowContainer
        protected set

    /** Draws the chart again (the portfolio charts after new data). */
    open fun redraw(recalculate: Boolean, animate: Boolean) = invalidate()
}
