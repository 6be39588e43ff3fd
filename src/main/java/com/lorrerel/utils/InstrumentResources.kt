package com.lorrerel.utils

import android.content.Context
import com.caverock.androidsvg.SVG
import com.lorrerel.profinanceapi.models.keys.SymbolID
import com.lorrerel.profinanceapi.models.records.SymbolInfo
import com.lorrerel.profinanceapi.records.Instrument

/** An instrument's picture, the downloaded one when cached, else the bundled one of its sector (cash without instrument). */
object InstrumentResources {
    fun resolve(context: Context, instrument: Instrument?): SVG =
        instrument?.imageKey?.let { SymbolImage.INSTANCE.symbolImage[it.hashCode()] }
            ?: SVG.getFromAsset(context.assets, SymbolImage.INSTANCE.getSymbolSectorImage(instrument?.let { SymbolInfo(SymbolID(0, 0L, false, 0), it) }))
}
