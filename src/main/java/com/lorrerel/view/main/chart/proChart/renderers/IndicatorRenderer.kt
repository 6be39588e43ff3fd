/*
 * Draws an indicator's markers, shaded value ranges, lines, histograms and filled bands between
 * paired lines into one chart window, and reports the value extent of those items for autoscaling.
 * draw clips to the window and then paints in a fixed order: a grid line on the window's top edge,
 * horizontal marker lines with optional name plates and scale markers, range rectangles, single
 * lines, and finally paired lines. Each series is walked bar by bar from the main window's right
 * bar leftward, with an x coordinate stepped back one bar width per bar and values mapped to y
 * through the window converter. findMinMax widens shared min/max references from the same data
 * sources so the scale covers what draw paints. The Path, Pen, RectF and PointF objects held in
 * fields are reused on every call rather than created per frame.
 */
package com.lorrerel.view.main.chart.proChart.renderers

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import androidx.core.graphics.ColorUtils
import com.lorrerel.utils.DoubleRef
import com.lorrerel.utils.canvasUtils.CanvasUtils
import com.lorrerel.utils.canvasUtils.Pen
import com.lorrerel.utils.canvasUtils.StringInPlateData
import com.lorrerel.utils.extensions.formatDefault
import com.lorrerel.utils.extensions.ThemeAttributes
import com.lorrerel.utils.side.DashStyle
import com.lorrerel.utils.side.SideColor
import com.lorrerel.utradedelta.R
import com.lorrerel.view.main.chart.ChartWindow
import com.lorrerel.view.main.chart.ViewLayer
import com.lorrerel.view.main.chart.WindowContainer
import com.lorrerel.view.main.chart.proChart.PlateIndicator
import com.lorrerel.view.main.chart.proChart.ProChart
import com.lorrerel.view.main.chart.proChart.arrayMath.DoubleArrayMath
import com.lorrerel.view.main.chart.proChart.series.TerceraChartCashItemSeries
import com.lorrerel.view.main.chart.proChart.series.TerceraChartSeriesDataConverter
import com.lorrerel.view.main.chart.proChart.scale.ChartMarkerItem
import com.lorrerel.view.main.chart.proChart.scale.ChartMarkerType
import com.lorrerel.view.main.chart.proChart.indicators.BaseIndicator
import com.lorrerel.view.main.chart.proChart.indicators.EInterLineType
import com.lorrerel.view.main.chart.proChart.indicators.IndicatorPen
import com.lorrerel.view.main.chart.proChart.indicators.NumberMinMax
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Renders one BaseIndicator and takes part in autoscale. windowsNumber decides whether values are
 * treated as drawn over the price chart (0) or in a separate window (non-zero).
 */
class IndicatorRenderer(indicatorModule: BaseIndicator, chartBase: ProChart) : BaseRenderer(chartBase){
    var indicator: BaseIndicator = indicatorModule
    var chart: ProChart = chartBase
    /**
     * Not read or written anywhere in this class.
     */
    var invalidState = false
    var selected = false
    /**
     * Stays 0 unless the indicator uses a separated window. draw and findMinMax apply the series
     * data converter only when it is 0, and the line and histogram drawers skip values <= 0 only
     * when it is 0.
     */
    var windowsNumber = 0
    /**
     * Theme colour and size values are resolved lazily on first use from the chart's context.
     */
    private val mMarkerNameTextColor: Int by lazy { ThemeAttributes.getColor(chartBase.context, R.attr.color_chart_markerNameText) }
    private val mMarkerNameTextBackgroundColor: Int by lazy { ThemeAttributes.getColor(chartBase.context, R.attr.color_chart_markerNameBackground) }
    private val mMarkerNameTextSize: Float by lazy { chartBase.context.resources.getDimension(R.dimen.chart_scale_text_size) }
    /**
     * Alpha applied to every range fill and inter-line band fill, read once at construction.
     */
    val backgroundAlpha: Int = chartBase.context.resources.getInteger(R.integer.chart_background_alpha)
    /**
     * Extra scale margin recorded against a marker's value whenever that marker becomes the new
     * min or max in findMinMax.
     */
    private val mMarkerTopBottomScaleOffset: Float by lazy { chartBase.context.resources.getDimension(R.dimen.chart_indicator_plate_scale_offset) }

    /**
     * Pen for the border line drawn along the top of the window in draw.
     */
    val gridPen: Pen = Pen(ThemeAttributes.getColor(chartBase.context, R.attr.color_chart_ScaleGrid), chartBase.context.resources.getDimension(R.dimen.chart_grid_width), DashStyle.SOLID, false)
    private val indicatorMarkersRectF = RectF()
    private val indicatorMarkersPointF = PointF()
    private val indicatorMarkersPath = Path()
    private val indicatorMarkersStringInPlateData = StringInPlateData()

    private val indicatorRangesRectF = RectF()
    private val indicatorRangesPen = Pen()
    private val indicatorRangesPath = Path()

    private val innerBackgroundPath = Path()

    private val linePartPen = Pen()
    private val linePartPath = Path()

    private val forestPath = Path()
    private val innerBackgroundPen = Pen()

    init {
        if (indicatorModule.separatedWindow) {
            // Takes the current window count at construction. The renderer's own window is
            // presumably not added yet, so an empty or missing container leaves the value at 0 and
            // the indicator is then handled as main-window.
            windowsNumber = chartBase.windowContainer?.windows?.size ?: 0
        }
    }

    fun plateFactory(): PlateIndicator {
        return PlateIndicator(chart.context, this)
    }

    /**
     * Picks the band fill colour. SIMPLE always gives color1. Otherwise the first index where the
     * two lines differ in screen y decides: upper y greater gives color1, upper y smaller gives
     * color2. If every pair is equal, it falls back to color1.
     */
    private fun getBackground(type: EInterLineType, points1: ArrayList<PointF>, points2: ArrayList<PointF>, color1: Int, color2: Int): Int {
        // Walks points2's indices while also indexing points1. mergeLineParts always grows both
        // lists together, so they have the same size.
        if (type == EInterLineType.SIMPLE) return color1 else for (x in points2.indices) {
            if (points1[x].y > points2[x].y) {
                return color1
            } else if (points1[x].y < points2[x].y) {
                return color2
            }

        }

        return color1
    }

    /**
     * Fills the closed polygon between two polylines: line1 forward, line2 backward, then back to
     * line1's first point. For line1 (0,0),(10,0) and line2 (0,5),(10,5) the outline is
     * (0,0),(10,0),(10,5),(0,5),(0,0). An empty line1 draws nothing.
     */
    private fun drawInnerBackground(canvas: Canvas, fillColor:Int, line1: ArrayList<PointF>, line2: ArrayList<PointF>){
        if (line1.size > 0) {
            val points = ArrayList<PointF>()
            points.addAll(line1)
            points.addAll(line2.reversed())
            points.add(line1[0])
            CanvasUtils.setPathPoints(forestPath, points.toTypedArray())
            innerBackgroundPen.color = ColorUtils.setAlphaComponent(fillColor, backgroundAlpha)
            innerBackgroundPen.style = Paint.Style.FILL
            canvas.drawPath(forestPath, innerBackgroundPen.paint)
        }
    }

    /**
     * Strokes one polyline with the given colour, width and dash style. linePartPen is shared
     * between calls, so a ROUND join set once stays in effect even when later calls pass useRound
     * false.
     */
    private fun drawLinePart(canvas: Canvas, chstyle: DashStyle, curvePoints: ArrayList<PointF>, chcolor: Int, width: Float, useRound: Boolean) {
        val points: Array<PointF> = curvePoints.toTypedArray()
        CanvasUtils.setPathPoints(linePartPath, points)
        linePartPen.color = chcolor
        linePartPen.width = width
        linePartPen.dashStyle = chstyle
        if (useRound) linePartPen.join = Paint.Join.ROUND
        canvas.drawPath(linePartPath, linePartPen.paint)
    }

    /**
     * Histogram drawer: for each visible bar with a usable value, draws a vertical line at the bar
     * centre from the value's y to the zeroLine's y. Bars with an unusable value are skipped, but
     * x still steps back one bar width.
     */
    private fun drawForestChart(canvas: Canvas, window: ChartWindow, isSeparateWindow: Boolean,
                                cashItemSeries: TerceraChartCashItemSeries, arraypoint: DoubleArrayMath?, zeroLine: Double, forestPen: IndicatorPen, drawBegin: Int, timeShift: Int, paddingLeftBars: Int, converter: TerceraChartSeriesDataConverter? = null, emptyValue: Double) {
        if (arraypoint != null) {
            val pointConverter = window.converter
            // Falls back to y 0 when the window has no converter. The let block below then does
            // nothing in that case.
            val zeroY = pointConverter?.toY(zeroLine) ?: 0.toFloat()
            // Both bar bounds come from the main window, so a separate indicator window follows
            // the price chart's scroll position. Drawing stops if there is no main window.
            val rightBar = chart.mainWindow?.let { it.rightBar.toInt() } ?: return
            val leftBar = chart.mainWindow?.let { (it.rightBar - it.visibleBars).toInt() } ?: return
            // The starting x is the screen position of the first series item's time. Without items
            // nothing is drawn.
            val firstTime = cashItemSeries.data.items.firstOrNull()?.date?.time ?: return
            pointConverter?.let { pConverter ->

                var x = pConverter.toX(firstTime.toDouble())
                val halfBarWidth: Float = (window.barWidth / 2).toFloat()
                val forestpaint = forestPen.paint
                // Runs one bar past leftBar so that a bar only partly visible at the left edge is
                // still drawn.
                for (i in rightBar downTo leftBar - 1 step 1) {
                    // Maps a bar index to an array index. For example, bar 100 with timeShift 3
                    // and no padding reads element 97.
                    val datumPosition = i - timeShift - paddingLeftBars
                    var function = arraypoint[datumPosition]
                    // Skips values outside the array, before drawBegin, non-positive in the main
                    // window, equal to emptyValue, or NaN. Because NaN != NaN, passing Double.NaN
                    // as emptyValue does not filter anything by itself; the isNaN check does.
                    if (datumPosition >= arraypoint.size || datumPosition < drawBegin || datumPosition == -1 || function <= 0 && !isSeparateWindow || function == emptyValue || (function.isNaN())) {
                        x -= window.barWidth.toFloat()
                        continue
                    }
                    if (converter != null)
                        function = converter.convert(function)
                    val afterFunY = pConverter.toY(function)
                    // The converter can map a value to NaN. Such bars are skipped like missing
                    // data.
                    if (afterFunY.isNaN()) {
                        x -= window.barWidth.toFloat()
                        continue
                    }
                    // innerBackgroundPath is only used here as a scratch path for each vertical
                    // stroke.
                    CanvasUtils.drawPathLine(canvas, innerBackgroundPath, forestpaint, x + halfBarWidth, afterFunY, x + halfBarWidth, zeroY)
                    x -= window.barWidth.toFloat()
                }
            }
        }
    }

    /**
     * Line drawer. It collects screen points for consecutive usable bars and strokes them as
     * separate parts, breaking at gaps (unless continuousSpecial is true) and wherever the side
     * value changes between an index and the next one.
     */
    private fun paintStyledWidthLineNew(canvas: Canvas, arrayPoints: DoubleArrayMath?, sideArray: DoubleArrayMath?, window: ChartWindow, isSeparateWindow: Boolean,
                                        cashItemSeries: TerceraChartCashItemSeries, drawBegin: Int, emptyValue: Double, chwidth: Float, chcolor: Int, chstyle: DashStyle,
                                        useRound: Boolean, continuousSpecial: Boolean, timeShift: Int, paddingLeftBars: Int, converter: TerceraChartSeriesDataConverter? = null) {
        // A null or empty array draws nothing, and so does a missing main window, missing series
        // items or a window without a converter.
        if (arrayPoints == null || arrayPoints.size == 0) return

        val curvePoints = ArrayList<PointF>()
        val rightBar = chart.mainWindow?.let { it.rightBar.toInt() } ?: return
        val leftBar = chart.mainWindow?.let { (it.rightBar - it.visibleBars).toInt() } ?: return
        val firstTime = cashItemSeries.data.items.firstOrNull()?.date?.time ?: return
        val pconv = window.converter ?: return

        var x = pconv.toX(firstTime.toDouble())
        val halfBarWidth = window.barWidth / 2
        // Unlike the histogram and band drawers, this loop stops at leftBar itself.
        for (i in rightBar downTo leftBar step 1) {
            val datumPosition = i - timeShift - paddingLeftBars
            // Negative positions, for example from a large timeShift, are skipped before indexing.
            if (datumPosition < 0) continue
            var point = arrayPoints[datumPosition]

            // при смене стороны линия рисуется отдельными частями
            var side = sideArray?.get(datumPosition)
            // Compares the side at this index with the side at the next index. At the last
            // element, next equals side, so there is no break there.
            val next = if (sideArray != null && sideArray.size > datumPosition + 1) sideArray[datumPosition + 1] else side
            if (side != null) {
                // A part is flushed only if it has at least two points, since a single point
                // cannot form a segment. The pending point list is then restarted.
                if (side != next && curvePoints.size > 1) {
                    drawLinePart(canvas, chstyle, curvePoints, chcolor, chwidth, useRound)
                    curvePoints.clear()
                }
            }

            if (datumPosition >= arrayPoints.size || datumPosition < drawBegin || datumPosition == -1 || point <= 0 && !isSeparateWindow || point == emptyValue || point.isNaN()) {
                // With continuousSpecial true, gaps are bridged: the points on both sides stay in
                // one polyline.
                if (!continuousSpecial && curvePoints.size > 1){
                    drawLinePart(canvas, chstyle, curvePoints, chcolor, chwidth, useRound)
                    curvePoints.clear()
                }
                x -= window.barWidth.toFloat()
                continue
            }

            converter?.let {
                point = converter.convert(point)
            }

            val b = pconv.toY(point)
            // toY is handled as possibly null here. A NaN y skips the bar and keeps the current
            // part open.
            if (b != null && b.isNaN()) {
                x -= window.barWidth.toFloat()
                continue
            }
            val pf = PointF((x + halfBarWidth).toFloat(), b ?: 0f)
            if (curvePoints.size != 0) {
                val prevPoint = curvePoints[curvePoints.size - 1]
                // Adds the point only if it differs from the previous one in x or y, so repeated
                // identical positions do not add zero-length segments.
                if (abs(prevPoint.x - pf.x) > 0 || abs(prevPoint.y - pf.y) > 0) curvePoints.add(pf)
            } else curvePoints.add(pf)
            x -= window.barWidth.toFloat()
        }
        // Strokes whatever is left after the walk, again only if it has two or more points.
        if (curvePoints.size > 1){
            drawLinePart(canvas, chstyle, curvePoints, chcolor, chwidth, useRound)
        }
    }

    /**
     * Draws an upper and a lower line together and fills the area between them. Both point lists
     * grow in lockstep. Whenever the newest segments of the two lines cross, both are split at the
     * crossing point, so each filled piece lies on one side of the crossing and can get its own
     * colour from getBackground.
     */
    fun mergeLineParts(canvas: Canvas, upperArrayPoints: DoubleArrayMath?, lowerArrayPoints: DoubleArrayMath?, window: ChartWindow,
                       cashItemSeries: TerceraChartCashItemSeries, drawBegin: Int, emptyValue: Double, upperPen: IndicatorPen, lowerPen: IndicatorPen, fillColor1: Int?, fillColor2: Int?,
                       useRound: Boolean, continuousSpecial: Boolean, timeShift: NumberMinMax, paddingLeftBars: Int, converter: TerceraChartSeriesDataConverter? = null, type: EInterLineType) {
        // Both arrays must be present and non-empty. Only the upper array's size is checked per
        // bar, so the lower array is indexed at the same positions.
        if (upperArrayPoints == null || upperArrayPoints.size == 0 || lowerArrayPoints == null || lowerArrayPoints.size == 0) return

        val curveUpperPoints = ArrayList<PointF>()
        val curveLowerPoints = ArrayList<PointF>()
        val rightBar = chart.mainWindow?.let { it.rightBar.toInt() } ?: return
        val leftBar = chart.mainWindow?.let { (it.rightBar - it.visibleBars).toInt() } ?: return
        val firstTime = cashItemSeries.data.items.firstOrNull()?.date?.time ?: return
        val pconv = window.converter ?: return

        var x = pconv.toX(firstTime.toDouble())
        val halfBarWidth = window.barWidth / 2f
        for (i in rightBar downTo leftBar - 1 step 1) {
            val datumPosition = i - timeShift.value.toInt() - paddingLeftBars
            // A gap closes the current piece, and its colour here is chosen only from the last
            // points: if the upper y is greater, fillColor1 is used, otherwise fillColor2. A null
            // colour falls back to SideColor.COLOR_11, then to 0.
            if (datumPosition >= upperArrayPoints.size || datumPosition < drawBegin || datumPosition == -1) {
                if (!continuousSpecial && curveUpperPoints.size > 1) {
                    val fillColor = if (curveUpperPoints.last().y > curveLowerPoints.last().y) fillColor1 else fillColor2
                    drawInnerBackground(canvas, fillColor ?: SideColor.COLOR_11.color ?: 0, curveUpperPoints, curveLowerPoints)
                    drawLinePart(canvas, upperPen.dashStyle, curveUpperPoints, upperPen.color, upperPen.lineWidth.dpWidth, useRound)
                    drawLinePart(canvas, lowerPen.dashStyle, curveLowerPoints, lowerPen.color, lowerPen.lineWidth.dpWidth, useRound)
                    curveUpperPoints.clear()
                    curveLowerPoints.clear()
                }
                x -= window.barWidth.toFloat()
                continue
            }

            var point1 = upperArrayPoints[datumPosition]
            var point2 = lowerArrayPoints[datumPosition]

            converter?.let {
                point1 = converter.convert(point1)
                point2 = converter.convert(point2)
            }

            val b1 = pconv.toY(point1)
            val b2 = pconv.toY(point2)
            // If either line maps to NaN, the bar is skipped for both lines, which keeps the two
            // lists the same length.
            if (b1.isNaN() || b2.isNaN()) {
                x -= window.barWidth.toFloat()
                continue
            }
            val pf1 = PointF((x + halfBarWidth).toFloat(), b1)
            val pf2 = PointF((x + halfBarWidth).toFloat(), b2)

            // The crossing test needs a previous point pair, so it starts from the second usable
            // bar.
            if (curveUpperPoints.size > 0) {
                val ap = curveUpperPoints.last()
                val ab = curveLowerPoints.last()
                val x1 = ap.x
                val x2 = pf1.x
                val y1 = ap.y
                val y2 = pf1.y
                val x3 = ab.x
                val x4 = pf2.x
                val y3 = ab.y
                val y4 = pf2.y

                // точка пересечения последних отрезков верхней и нижней линий
                val dx12 = x2 - x1
                val dx34 = x4 - x3
                val det34 = x4 * y3 - x3 * y4
                val dy34 = y3 - y4

                // Line-line intersection solved for x, then y from the lower segment. Example:
                // upper (10,20) to (20,40) and lower (10,40) to (20,20) give dx12 = 10, dx34 = 10,
                // det34 = 600 and dy34 = 20, so px = -600 / -40 = 15 and py = (600 - 300) / 10 =
                // 30.
                val pxIntersection = (x2 * y1 - x1 * y2 - dx12 / dx34 * det34) / (y1 - y2 - dx12 * dy34 / dx34)
                // When dx34 is zero, the division yields NaN or infinity. Either fails the range
                // tests below, so no split is made.
                val pyIntersection = (det34 - dy34 * pxIntersection) / dx34
                // The crossing must lie within both segments' x and y spans, with 1 pixel of slack
                // in each direction and either ordering of the endpoints. In the example above,
                // (15,30) is inside 20..40 and 10..20 for both segments.
                if ((pyIntersection in (y2 - 1f)..(y1 + 1f) || pyIntersection in (y1 - 1f)..(y2 + 1f))
                        && (pyIntersection in (y4 - 1f)..(y3 + 1f) || pyIntersection in (y3 - 1f)..(y4 + 1f))
                        && (pxIntersection in (x2 - 1f)..(x1 + 1f) || pxIntersection in (x1 - 1f)..(x2 + 1f))
                        && (pxIntersection in (x4 - 1f)..(x3 + 1f) || pxIntersection in (x3 - 1f)..(x4 + 1f))) {
                    val intersectionPointF = PointF(pxIntersection, pyIntersection)
                    // The crossing closes the current piece on both lines, and the piece is filled
                    // and stroked at once.
                    curveLowerPoints.add(intersectionPointF)
                    curveUpperPoints.add(intersectionPointF)

                    val fillColor = getBackground(type, curveUpperPoints, curveLowerPoints, fillColor1 ?: SideColor.COLOR_11.color ?: 0, fillColor2 ?: SideColor.COLOR_11.color ?: 0)
                    drawInnerBackground(canvas, fillColor, curveUpperPoints, curveLowerPoints)
                    drawLinePart(canvas, upperPen.dashStyle, curveUpperPoints, upperPen.color, upperPen.lineWidth.dpWidth, useRound)
                    drawLinePart(canvas, lowerPen.dashStyle, curveLowerPoints, lowerPen.color, lowerPen.lineWidth.dpWidth, useRound)
                    curveUpperPoints.clear()
                    curveLowerPoints.clear()
                    // The next piece starts at the same crossing point, so adjacent fills and
                    // strokes meet without a gap.
                    curveUpperPoints.add(intersectionPointF)
                    curveLowerPoints.add(intersectionPointF)
                }
            }
            curveUpperPoints.add(pf1)
            curveLowerPoints.add(pf2)
            x -= window.barWidth.toFloat()
        }

        // Flushes the last piece. Its colour is decided by getBackground from its first differing
        // point pair.
        if (curveUpperPoints.size > 1) {
            val fillColor = getBackground(type, curveUpperPoints, curveLowerPoints, fillColor1 ?: SideColor.COLOR_11.color ?: 0, fillColor2 ?: SideColor.COLOR_11.color ?: 0)
            drawInnerBackground(canvas, fillColor, curveUpperPoints, curveLowerPoints)
            drawLinePart(canvas, upperPen.dashStyle, curveUpperPoints, upperPen.color, upperPen.lineWidth.dpWidth, useRound)
            drawLinePart(canvas, lowerPen.dashStyle, curveLowerPoints, lowerPen.color, lowerPen.lineWidth.dpWidth, useRound)
        }
    }

        /**
         * Draws everything inside the window's clip rectangle and restores the canvas at the end.
         * Nothing is drawn without a window or a main price series.
         */
        override fun draw(layer: ViewLayer, canvas: Canvas, window: ChartWindow?, windowsContainer: WindowContainer?) {
        if (window == null) return
        val series = chart.mainPriceRenderer?.series ?: return
        // The series data converter is applied to lines and bands only in the main window.
        // Histograms never receive it.
        val converter = if (this.windowsNumber == 0) chart.cashItemSeriesSettings.converter else null

        // клипим для рисования значений индикатора
        canvas.save()
        canvas.clipRect(window.clipRect)

        //рисуем линию по границе нижнего индикатора
        canvas.drawLine(window.rect.left, window.rect.top.toFloat(), window.rect.right, window.rect.top.toFloat(), gridPen.paint)

        //рисуем маркеры
        for(marker in indicator.indicatorMarkers){
            if (!marker.isVisible) continue
            // Markers are skipped when the window has no converter.
            window.converter?.let { converter ->
                val markerY = converter.toY(marker.value.toDouble())

                if (marker.isShowLineNames) {
                    // The name plate is anchored at the right edge of the clip area, at the
                    // marker's y.
                    indicatorMarkersPointF.set(window.clipRect.right, markerY)
                    CanvasUtils.drawStringInPlate(canvas, indicatorMarkersStringInPlateData, marker.name, indicatorMarkersPointF, mMarkerNameTextColor, mMarkerNameTextSize, mMarkerNameTextBackgroundColor)
                }

                indicatorMarkersRectF.set(window.clipRect.left, markerY, window.clipRect.right, markerY)
                CanvasUtils.drawPathLine(canvas, indicatorMarkersPath, marker.pen.paint, indicatorMarkersRectF.left, indicatorMarkersRectF.top, indicatorMarkersRectF.right, indicatorMarkersRectF.top)

                if (marker.isShowLineMarker) {
                    // Adds an entry to the window's marker list, labelled with the value formatted
                    // to the indicator's precision.
                    val m = ChartMarkerItem(ChartMarkerType.INDICATOR, marker.value.toDouble(), marker.pen.color, formatDefault(marker.value, indicator.precision))
                    window.markers.add(m)
                }
            }
        }

        //рисуем области между нижним и верхним пределами
        for(range in indicator.indicatorRanges){
            // Ordering the bounds lets the rectangle span from the larger value's y (top) to the
            // smaller value's y (bottom), whichever bound is the larger.
            val minValue = min(range.upperValue.value.toDouble(), range.lowerValue.value.toDouble())
            val maxValue = max(range.upperValue.value.toDouble(), range.lowerValue.value.toDouble())

            val minApoint = window.converter?.toY(minValue) ?: 0.toFloat()
            val maxApoint = window.converter?.toY(maxValue) ?: 0.toFloat()

            indicatorRangesRectF.set(window.clipRect.left, maxApoint, window.clipRect.right, minApoint)
            indicatorRangesPen.color = ColorUtils.setAlphaComponent(range.background.color, backgroundAlpha)
            indicatorRangesPen.style = Paint.Style.FILL
            canvas.drawRect(indicatorRangesRectF, indicatorRangesPen.paint)

            // The line for the smaller value goes on the bottom edge with that bound's pen. When
            // both values are equal, both edges use lowerPen.
            val lowerPen = if (range.upperValue.value.toDouble() < range.lowerValue.value.toDouble()) range.upperPen else range.lowerPen
            CanvasUtils.drawPathLine(canvas, indicatorRangesPath, lowerPen.paint, indicatorRangesRectF.left, indicatorRangesRectF.bottom, indicatorRangesRectF.right, indicatorRangesRectF.bottom)

            val upperPen = if (range.upperValue.value.toDouble() > range.lowerValue.value.toDouble()) range.upperPen else range.lowerPen
            CanvasUtils.drawPathLine(canvas, indicatorRangesPath, upperPen.paint, indicatorRangesRectF.left, indicatorRangesRectF.top, indicatorRangesRectF.right, indicatorRangesRectF.top)
        }

        for(line in indicator.indicatorLines){
            // The side array is looked up only when the line names a side source index.
            val sides = line.sideSourceIndex?.let { indicator.dataSource?.dataArrays?.get(it) }
            // Histograms get drawBegin 0, no padding, no converter and NaN as the empty value.
            // Plain lines get the same fixed arguments plus round joins, gaps that break the line,
            // and the main-window converter.
            if (line.isHistogram) drawForestChart(canvas, window, (this.windowsNumber != 0), series, indicator.dataSource?.dataArrays?.get(line.dataSourceIndex), line.zeroLine, line.pen, 0, line.timeShift.value.toInt(), 0, null, Double.NaN)
            else paintStyledWidthLineNew(canvas, indicator.dataSource?.dataArrays?.get(line.dataSourceIndex), sides, window, (this.windowsNumber != 0), series, 0, Double.NaN, line.pen.lineWidth.dpWidth, line.pen.color, line.pen.dashStyle, true, false, line.timeShift.value.toInt(), 0, converter)
        }

        for(line in indicator.indicatorInterLines){
            mergeLineParts(canvas, indicator.dataSource?.dataArrays?.get(line.dataSourceUpperIndex), indicator.dataSource?.dataArrays?.get(line.dataSourceLowerIndex), window, series, 0, Double.NaN, line.upperPen, line.lowerPen, line.background1.color, line.background2.color, true, false, line.timeShift, 0, converter, line.type)
        }

        canvas.restore()
    }

    /**
     * Widens min and max to cover visible markers, every line and band source over the visible
     * bars, and every range's bounds. It returns false, leaving the extent unchanged, when there
     * is no data source, main series or main window.
     */
    override fun findMinMax(
        min: DoubleRef,
        max: DoubleRef,
        topOffsets: MutableMap<Double, Float>,
        bottomOffsets: MutableMap<Double, Float>,
        window: ChartWindow
    ): Boolean {
        indicator.dataSource ?: return false
        val series = chart.mainPriceRenderer?.series ?: return false

        val rightBar = chart.mainWindow?.let { it.rightBar.toInt() } ?: return false
        val leftBar = chart.mainWindow?.let { (it.rightBar - it.visibleBars).toInt() } ?: return false
        // Takes the converter from the series settings, only when drawn in the main window, so the
        // extent matches the converted values that draw paints.
        val converter = if (this.windowsNumber == 0) series.settings.converter else null

        for (marker in indicator.indicatorMarkers.filter { it.isVisible }) {
            if (marker.value.toDouble() < min.value) {
                min.value = marker.value.toDouble()
                // Only markers that set a new extreme get a scale offset, keyed by that value. A
                // later marker beyond it adds its own entry.
                bottomOffsets[min.value] = mMarkerTopBottomScaleOffset
            }
            if (marker.value.toDouble() > max.value) {
                max.value = marker.value.toDouble()
                topOffsets[max.value] = mMarkerTopBottomScaleOffset
            }
        }

        indicator.indicatorLines.forEach { line -> findMinMax(min, max, rightBar, leftBar, line.timeShift.value.toInt(), 0, indicator, line.dataSourceIndex, converter) }
        indicator.indicatorInterLines.forEach { line ->
            findMinMax(min, max, rightBar, leftBar, line.timeShift.value.toInt(), 0, indicator, line.dataSourceUpperIndex, converter)
            findMinMax(min, max, rightBar, leftBar, line.timeShift.value.toInt(), 0, indicator, line.dataSourceLowerIndex, converter)
        }

        // Range bounds widen the extent without adding any offset entries.
        indicator.indicatorRanges.forEach {
            if (it.lowerValue.value.toDouble() < min.value) min.value = it.lowerValue.value.toDouble()
            if (it.upperValue.value.toDouble() < min.value) min.value = it.upperValue.value.toDouble()

            if (it.lowerValue.value.toDouble() > max.value) max.value = it.lowerValue.value.toDouble()
            if (it.upperValue.value.toDouble() > max.value) max.value = it.upperValue.value.toDouble()
        }

        return true
    }

    /**
     * Scans the bars from the given index down to one past the lower index, like the histogram
     * loop. Positions past the array end are skipped. NaN values never change min or max, because
     * both comparisons are false for NaN.
     */
    private fun findMinMax(min: DoubleRef, max: DoubleRef, from: Int, to: Int, timeShift: Int, paddingLeftBars: Int, indicator: BaseIndicator, sourceID: Int, activeConverter: TerceraChartSeriesDataConverter?) {

        // A missing data source or array leaves min and max unchanged.
        val arr = indicator.dataSource?.dataArrays?.get(sourceID) ?: return

        for (i in from downTo to - 1 step 1) {
            val datumPosition = i - timeShift - paddingLeftBars
            if (datumPosition >= arr.size) continue
            var point = arr[datumPosition]
            activeConverter?.let { point = activeConverter.convert(point) }
            if (point < min.value) min.value = point
            if (point > max.value) max.value = point
        }
    }

    /**
     * Always part of autoscale, so findMinMax is expected to be consulted for the window's range.
     */
    override val useInAutoScale: Boolean
        get() = true

}
