/*
 * Keeps the chart's aggregation in the preferences as its enum ordinal under one key.
 */
package com.lorrerel.view.main.chart.proChart

import com.lorrerel.core.components.preferences.PreferencesComponent
import com.lorrerel.utils.side.AggregationType

/** The chart's settings: the aggregation, kept in the preferences. */
class ChartSettings {
    /**
     * A stored ordinal with no matching AggregationType falls back to MIN1; when nothing is
     * stored, 0 gives the first constant. Reordering the enum changes what saved values mean.
     */
    fun getAggregationType(): AggregationType =
            AggregationType.values().getOrElse(PreferencesComponent.preferences.getInt("chart_aggregation", 0)) { AggregationType.MIN1 }

    fun setAggregationType(aggregationType: AggregationType) {
        PreferencesComponent.preferences.edit().putInt("chart_aggregation", aggregationType.ordinal).apply()
    }

}
