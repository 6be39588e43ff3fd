package com.lorrerel.view.main.chart.proChart

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import com.lorrerel.view.main.chart.proChart.renderers.IndicatorRenderer

/** The name plate of an indicator on the chart, in its first line's colour. */
class PlateIndicator(context: Context, renderer: IndicatorRenderer) : AppCompatTextView(context) {
    init {
        text = renderer.indicator.indicatorShortName
        (renderer.indicator.indicatorLines.firstOrNull()?.pen?.color ?: renderer.indicator.indicatorInterLines.firstOrNull()?.upperPen?.color)?.let { setTextColor(it) }
    }
}
