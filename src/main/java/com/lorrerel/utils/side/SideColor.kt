package com.lorrerel.utils.side

/** Fill colours of the chart's side areas; COLOR_11 is the default fill between two indicator lines. */
enum class SideColor(val color: Int) {
    COLOR_11(0xFF2F80ED.toInt())
}
