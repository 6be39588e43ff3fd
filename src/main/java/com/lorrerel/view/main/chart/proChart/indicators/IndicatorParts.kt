package com.lorrerel.view.main.chart.proChart.indicators

import android.content.res.Resources
import android.graphics.Paint
import com.lorrerel.utils.canvasUtils.Pen
import com.lorrerel.utils.side.DashStyle

/** An editable indicator parameter: its name, value and the range it may take. */
class NumberMinMax(val name: String, var value: Int, val min: Int, val max: Int)

enum class EInterLineType {
    SIMPLE,
    /** The fill takes the second colour where the upper line runs below the lower one. */
    CROSSING
}

/** A line width in dp. */
class IndicatorLineWidth(var width: Float) {
    val dpWidth: Float
        get() = width * Resources.getSystem().displayMetrics.density
}

/** The pen of an indicator line: colour, width in dp and dash. */
class IndicatorPen(val name: String, color: Int, width: Float = 1.5f, var dashStyle: DashStyle = DashStyle.SOLID) {
    var color: Int = color
    val lineWidth = IndicatorLineWidth(width)
    val paint: Paint
        get() = Pen(color, lineWidth.dpWidth, dashStyle).paint
}

/** A horizontal level of an indicator, with its name plate and scale marker. */
class IndicatorMarker(val name: String, val value: Double, val pen: Pen, var isVisible: Boolean = true,
                      var isShowLineNames: Boolean = true, var isShowLineMarker: Boolean = true)

/** A filled band between two levels. */
class IndicatorRange(val upperValue: NumberMinMax, val lowerValue: NumberMinMax, val background: Pen, val upperPen: Pen, val lowerPen: Pen)

/** A line drawn from one data array, or a histogram around zeroLine; sideSourceIndex splits it where the side changes. */
class IndicatorLine(val dataSourceIndex: Int, val pen: IndicatorPen, val timeShift: NumberMinMax = NumberMinMax("Shift", 0, -100, 100),
                    val isHistogram: Boolean = false, val zeroLine: Double = 0.0, val sideSourceIndex: Int? = null)

/** Two lines with the area between them filled. */
class IndicatorInterLine(val dataSourceUpperIndex: Int, val dataSourceLowerIndex: Int, val upperPen: IndicatorPen, val lowerPen: IndicatorPen,
                         val background1: Pen, val background2: Pen, val type: EInterLineType = EInterLineType.SIMPLE,
                         val timeShift: NumberMinMax = NumberMinMax("Shift", 0, -100, 100))
