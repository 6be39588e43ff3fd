package com.lorrerel.view.main.chart.proChart.datasource

import com.lorrerel.view.main.chart.proChart.arrayMath.DoubleArrayMath

/** The arrays an indicator computes, one per line, each as long as the series. */
class DataSource(count: Int, size: Int) {
    val dataArrays = ArrayList<DoubleArrayMath>().apply { repeat(count) { add(DoubleArrayMath(size)) } }
}
