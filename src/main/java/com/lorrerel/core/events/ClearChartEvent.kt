package com.lorrerel.core.events

/** The selection that tells the chart to show nothing (the watch-list emptied or its list changed to an empty one). */
class ClearChartEvent
