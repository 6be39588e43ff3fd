package com.lorrerel.core.events

import com.lorrerel.profinanceapi.models.records.SymbolInfo

/** An asset's row of a metric: its name, its share and its symbol (none for cash). */
class MetricAssetItem(val title: CommissionItem, val value: CommissionItem, val symbolInfo: SymbolInfo?)
