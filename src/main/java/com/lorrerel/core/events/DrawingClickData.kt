package com.lorrerel.core.events

import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.EDrawing

/** A tap in the drawings list: type 0 press, 1 edit, 2 remove, 3 add; position is the chart drawing's index, null for the other groups. */
class DrawingClickData(val drawing: EDrawing, val position: Int?, val type: Int)
