package com.lorrerel.core.events

/** An indicator's settings were applied; the chart redraws. */
class IndicatorChangeEvent
