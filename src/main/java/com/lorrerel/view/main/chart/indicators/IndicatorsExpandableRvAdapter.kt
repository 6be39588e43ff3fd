/*
 * Shows indicators in expandable groups by EIndicatorType, such as the map that
 * IndicatorsListFactory builds, passing the indicator image's view id and EIndicatorType.ADD to
 * the shared base. Items are listed by short name, and a click reaches the caller as one
 * IndicatorClickData.
 */
package com.lorrerel.view.main.chart.indicators

import com.lorrerel.core.models.data.IndicatorClickData
import com.lorrerel.utradedelta.R
import com.lorrerel.view.main.chart.ChartMenuExpandableAdapter
import com.lorrerel.view.main.chart.proChart.indicators.EIndicator
import com.lorrerel.view.main.chart.proChart.indicators.EIndicatorType

class IndicatorsExpandableRvAdapter(private val onClick: (IndicatorClickData) -> Unit)
    : ChartMenuExpandableAdapter<EIndicatorType, EIndicator>(R.id.imgIndicator, EIndicatorType.ADD) {

    fun setIndicators(indicators: Map<EIndicatorType, List<EIndicator>>) = setGroups(indicators)

    override fun title(group: EIndicatorType) = group.name

    override fun name(item: EIndicator) = item.shortName

    override fun onClick(item: EIndicator, position: Int?, action: Int) = onClick(IndicatorClickData(item, position, action))
}
