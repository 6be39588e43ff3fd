package com.lorrerel.core.events

import com.caverock.androidsvg.SVG
import com.lorrerel.profinanceapi.models.records.PortfolioInstrument

/** An asset's row under a date of the portfolio returns: its name and return cells, and its picture. */
class ReturnsAssetItem(val name: KeyItem, val value: KeyItem, val image: SVG, val instrument: PortfolioInstrument) : ReturnsItem
