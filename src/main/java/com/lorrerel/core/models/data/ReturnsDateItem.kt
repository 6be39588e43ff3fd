package com.lorrerel.core.models.data

import com.lorrerel.core.events.KeyItem
import com.lorrerel.core.events.ReturnsAssetItem
import com.lorrerel.core.events.ReturnsItem
import com.lorrerel.profinanceapi.records.AccountPortfolioData

/** A date's row of the portfolio returns: its date and portfolio return cells, and its assets' rows. */
class ReturnsDateItem(val returnData: AccountPortfolioData, val date: KeyItem, val value: KeyItem, val assets: List<ReturnsAssetItem>) : ReturnsItem
