/*
 * A presenter passes the drawings list screen all drawing tools grouped by type.
 */
package com.lorrerel.view.main.chart.drawingsList

import com.lorrerel.view.main.chart.proChart.renderers.drawings.EDrawingType
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.EDrawing
import com.lorrerel.view.mvp.BaseMvpView

interface DrawingsListView : BaseMvpView {
    fun updateAllList(drawings: @JvmSuppressWildcards Map<EDrawingType, List<EDrawing>>)
}
