/*
 * Chooses how LinearChart draws its points: a plain line, or dots on the line.
 */
package com.lorrerel.view.main.chart.linearChart

enum class LinearChartStyle {
    LINE,
    DOT_LINE
}
