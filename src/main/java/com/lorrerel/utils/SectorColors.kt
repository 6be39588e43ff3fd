package com.lorrerel.utils

import android.content.Context
import androidx.core.content.ContextCompat
import com.lorrerel.profinanceapi.models.keys.SymbolID
import com.lorrerel.utradedelta.R

/** The colour of an asset's sector in the performance diagram: the same asset keeps its colour, cash (no symbol) is grey. */
object SectorColors {
    fun getColor(context: Context, asset: SymbolID?): Int {
        if (asset == null) return ContextCompat.getColor(context, R.color.sector_cash)
        val colors = context.resources.obtainTypedArray(R.array.sector_colors)
        try {
            return colors.getColor(Math.floorMod(asset.hashCode(), colors.length()), 0)
        } finally {
            colors.recycle()
        }
    }
}
