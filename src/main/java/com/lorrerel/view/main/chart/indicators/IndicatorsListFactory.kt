package com.lorrerel.view.main.chart.indicators

import com.lorrerel.view.main.chart.proChart.indicators.EIndicator
import com.lorrerel.view.main.chart.proChart.indicators.EIndicatorType

/** The indicators list's groups: the chart's own first (filled by the presenter), then the indicators by type. */
object IndicatorsListFactory : () -> MutableMap<EIndicatorType, List<EIndicator>> {
    override fun invoke(): MutableMap<EIndicatorType, List<EIndicator>> =
            EIndicatorType.values().associateTo(LinkedHashMap()) { type -> type to EIndicator.values().filter { it.type == type } }
}
