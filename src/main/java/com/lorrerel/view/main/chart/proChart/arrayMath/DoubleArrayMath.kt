package com.lorrerel.view.main.chart.proChart.arrayMath

/** One indicator line's values by bar index; an index outside the array reads as NaN. */
class DoubleArrayMath(size: Int) {
    private val values = DoubleArray(size) { Double.NaN }

    val size: Int
        get() = values.size

    operator fun get(index: Int): Double = if (index in values.indices) values[index] else Double.NaN

    operator fun set(index: Int, value: Double) {
        values[index] = value
    }
}
