package com.lorrerel.view.main.chart.proChart.renderers.drawings

import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.EDrawing

/** The groups of the drawings list: the chart's drawings, the recent ones, then the tools by kind. */
enum class EDrawingType {
    ADD,
    RECENTLY,
    FIBONACCI,
    GAN,
    LINES,
    POLYGON;

    val drawings: List<EDrawing>
        get() = EDrawing.values().filter { it.type == this }
}
