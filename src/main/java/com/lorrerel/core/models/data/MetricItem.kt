package com.lorrerel.core.models.data

import com.lorrerel.core.events.CommissionItem
import com.lorrerel.core.events.MetricAssetItem
import com.lorrerel.profinanceapi.enums.PortfolioMetric

/** A portfolio metric's card: its title, value (percent) and amount, and its assets' rows. */
class MetricItem(val metric: PortfolioMetric) {
    var title: CommissionItem? = null
    var primaryValue: CommissionItem? = null
    var secondaryValue: CommissionItem? = null
    val assets = ArrayList<MetricAssetItem>()
}

/** A metric in the list to choose the shown metrics from. */
class MetricLookupItem(val title: String, var isSelected: Boolean, val metric: PortfolioMetric)
