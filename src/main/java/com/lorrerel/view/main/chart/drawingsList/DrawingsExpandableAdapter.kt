/*
 * Shows drawing tools in expandable groups by EDrawingType, passing the drawing image's view id
 * and EDrawingType.ADD to the shared base. Underscores in item names become spaces, and a click's
 * item, position and action reach the caller as one DrawingClickData.
 */
package com.lorrerel.view.main.chart.drawingsList

import com.lorrerel.core.events.DrawingClickData
import com.lorrerel.utradedelta.R
import com.lorrerel.view.main.chart.ChartMenuExpandableAdapter
import com.lorrerel.view.main.chart.proChart.renderers.drawings.EDrawingType
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.EDrawing

class DrawingsExpandableAdapter(private val onClick: (DrawingClickData) -> Unit)
    : ChartMenuExpandableAdapter<EDrawingType, EDrawing>(R.id.imgDrawing, EDrawingType.ADD) {

    fun setDrawings(drawings: Map<EDrawingType, List<EDrawing>>) = setGroups(drawings)

    override fun title(group: EDrawingType) = group.name

    override fun name(item: EDrawing) = item.name.replace('_', ' ')

    override fun onClick(item: EDrawing, position: Int?, action: Int) = onClick(DrawingClickData(item, position, action))
}
