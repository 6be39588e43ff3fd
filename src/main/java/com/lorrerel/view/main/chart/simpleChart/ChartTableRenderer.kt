package com.lorrerel.view.main.chart.simpleChart

import android.graphics.RectF

/** The area of a simple chart that its line fills. */
class ChartTableRenderer {
    val contentRect = RectF()
}
