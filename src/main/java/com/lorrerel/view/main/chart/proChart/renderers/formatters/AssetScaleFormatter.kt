package com.lorrerel.view.main.chart.proChart.renderers.formatters

import com.lorrerel.profinanceapi.pfix.messages.PFixAssetTypeMessage
import com.lorrerel.utils.extensions.formatDefault

/** Values in an asset (a currency): its precision and its name. */
class AssetScaleFormatter(private val assetType: PFixAssetTypeMessage) : ChartNumberFormatter {
    override fun format(value: Double) = formatDefault(value, assetType.precision) + " " + (assetType.name ?: "")
}
