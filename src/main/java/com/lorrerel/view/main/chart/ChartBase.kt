package com.lorrerel.view.main.chart

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.lorrerel.view.main.chart.proChart.ChartInfo
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.ToolView

/** A chart view that tells its listener what the user does on it. */
abstract class ChartBase(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    interface ChartListener {
        fun onChartInfoChanged(chartInfo: ChartInfo?)
        fun onChartClick()
        fun onChartUpdated()
        fun onIndexChanged(index: Int)
        fun onDrawingSelected(toolView: ToolView)
    }

    var listener: ChartListener? = null
        private set

    fun setOnChartListener(listener: ChartListener?) {
        this.listener = listener
    }

    /** This chart, or a view of its screen, by id. */
    fun findCachedViewById(id: Int): View? = if (id == this.id) this else rootView.findViewById(id)
}
