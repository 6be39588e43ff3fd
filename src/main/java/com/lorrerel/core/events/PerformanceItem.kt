package com.lorrerel.core.events

import com.caverock.androidsvg.SVG
import com.lorrerel.profinanceapi.models.records.PortfolioInstrument

/** A row of the portfolio performance list: the asset's name, value in the portfolio and description cells, and its picture. */
class PerformanceItem(val instrument: PortfolioInstrument, val name: KeyItem, val value: KeyItem, val description: KeyItem, val image: SVG)
