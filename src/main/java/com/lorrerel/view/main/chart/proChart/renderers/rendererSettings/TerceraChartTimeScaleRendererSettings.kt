/*
 * Holds the anti-aliased text paint the time scale draws with, sized from the chart scale text
 * dimension and colored from the theme's scale-text attribute.
 */
package com.lorrerel.view.main.chart.proChart.renderers.rendererSettings

import android.content.Context
import android.graphics.Paint
import com.lorrerel.utils.extensions.ThemeAttributes
import com.lorrerel.utradedelta.R

/** The text paint of the time scale. */
class TerceraChartTimeScaleRendererSettings(context: Context) {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = context.resources.getDimension(R.dimen.chart_scale_text_size)
        color = ThemeAttributes.getColor(context, R.attr.color_chart_scaleText)
    }
}
