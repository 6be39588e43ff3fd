/*
 * Shows one symbol's chart and keeps it current. setSymbolID and setAggregationType call
 * refresh(true), which empties mainSeries and asks historyDataCache for bars. The answer is posted
 * back to the UI thread and used only if the symbol and aggregation still match. Indicators in
 * every window are then recalculated and the chart redraws. While the view is attached, level-1
 * quotes feed the same series through seriesChanged. Drawing goes through the ViewLayer to
 * windowContainer. Touches go first to the trading tools, then to pinch zoom, then to the gesture
 * detector, which scrolls, moves the crosshair or places drawings.
 */
package com.lorrerel.view.main.chart.proChart

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import com.lorrerel.core.managers.settings.SettingsManager
import com.lorrerel.core.models.chart.ChartTestObject
import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.enums.SubscribeLevel
import com.lorrerel.profinanceapi.models.keys.SymbolID
import com.lorrerel.profinanceapi.models.messages.SymbolInfoUpdatedEvent
import com.lorrerel.profinanceapi.models.records.SymbolInfo
import com.lorrerel.utils.side.AggregationType
import com.lorrerel.view.main.chart.ChartWindow
import com.lorrerel.view.main.chart.ViewLayer
import com.lorrerel.view.main.chart.ViewLayerDelegate
import com.lorrerel.view.main.chart.WindowContainer
import com.lorrerel.view.main.chart.proChart.indicators.BaseIndicator
import com.lorrerel.view.main.chart.proChart.renderers.IndicatorRenderer
import com.lorrerel.view.main.chart.proChart.renderers.MainPriceRenderer
import com.lorrerel.view.main.chart.proChart.renderers.TimeScaleRenderer
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.ToolView
import com.lorrerel.view.main.chart.proChart.series.TerceraChartCashItemSeries
import com.lorrerel.view.main.chart.proChart.series.TerceraChartSeriesSettings
import com.lorrerel.view.main.chart.proChart.utils.TerceraChartDrawingType
import io.reactivex.disposables.Disposable

/**
 * The symbol's chart: the history bars of the aggregation from the server, the last bar moved by
 * level-1 quotes, in the chosen style, with indicators (in the main window or their own),
 * drawings, the crosshair, touch scroll and pinch zoom.
 */
class ProChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : XYChartBase(context, attrs), ViewLayerDelegate {
    /**
     * Settings shared by the main series. The series reads them from the moment it is built.
     */
    val cashItemSeriesSettings = TerceraChartSeriesSettings()
    /**
     * The bars every indicator is calculated from. refresh clears its items, setHistory fills it,
     * and addPrice moves its last bar.
     */
    val mainSeries = TerceraChartCashItemSeries(cashItemSeriesSettings)
    /**
     * Holds the current drawing type; setDrawingType writes it and redraws.
     */
    val mainPriceRenderer: MainPriceRenderer? = MainPriceRenderer(this)
    /** Bar width in pixels, and how many bars the newest one is scrolled right of the edge. */
    var barWidth = 8.0 * resources.displayMetrics.density
    /**
     * Only changed by onScroll, clamped between 0 and the main window's rightBar, and reset to 0
     * when new history arrives.
     */
    var scrollBars = 0.0
    /** The aggregation the settings keep (the aggregation list shows it first). */
    var aggregationType = SettingsManager.getChartSettings().getAggregationType()
        /**
         * Outside code changes it only through setAggregationType, so each change reloads the
         * history.
         */
        private set
    var symbolID: SymbolID? = null
        private set
    var accountID: String? = null
        private set
    /**
     * Shared cache by default. A var, so another cache can be set before the first refresh.
     */
    var historyDataCache: HistoryDataCache = HistoryDataCache.instance
    /**
     * Holds the drawing being placed between taps; onSingleTapUp and isTouchLocked read it.
     */
    private val newToolStrategy = NewToolStrategy(this)
    private val layer = ViewLayer(this)
    /**
     * The live quote subscription. While it is non-null, onResume does nothing, so there is never
     * a second subscription.
     */
    private var quotes: Disposable? = null
    /** The chart's state for automated tests (its indicators' values as drawn); none in the app. */
    var testObject: ChartTestObject? = null

    /**
     * The main window is built first and is the only window until an indicator with its own window
     * is added. The crosshair starts hidden.
     */
    init {
        mainWindow = ChartWindow(this, true)
        windowContainer = WindowContainer(this)
        windowContainer.windows.add(mainWindow)
        windowContainer.timeScaleRenderer = TimeScaleRenderer(this)
        windowContainer.cursorRenderer.isHidden = true
    }

    /**
     * Null until a symbol is set, or while the server data cache has no entry for it.
     */
    val symbol: SymbolInfo?
        get() = symbolID?.let { ServerApi.dataCache.symbolMap[it] }

    /**
     * Without symbol info, the price falls back to five decimals.
     */
    fun formatPrice(value: Double): String = symbol?.formatPrice(value, false, true) ?: String.format("%.5f", value)

    /** The value with as many decimals as the step between grid lines needs. */
    fun formatValue(value: Double, step: Double): String =
            java.math.BigDecimal(value).setScale(Math.max(0, -Math.floor(Math.log10(step)).toInt()), java.math.RoundingMode.HALF_UP).toPlainString()

    /**
     * Setting a symbol always reloads the history, even when it is the same symbol.
     */
    fun setSymbolID(symbolID: SymbolID) {
        this.symbolID = symbolID
        refresh(true)
    }

    fun setAccountID(accountID: String?) {
        this.accountID = accountID
    }

    /**
     * Stored as its decimal string, the same as the String overload.
     */
    fun setAccountID(accountID: Int) = setAccountID(accountID.toString())

    /**
     * Reloads right away. The old bars are cleared before the new ones arrive.
     */
    fun setAggregationType(aggregationType: AggregationType) {
        this.aggregationType = aggregationType
        refresh(true)
    }

    /**
     * Only the style changes; no reload and no recalculation.
     */
    fun setDrawingType(drawingType: TerceraChartDrawingType) {
        mainPriceRenderer?.drawingType = drawingType
        redraw()
    }

    /** Loads the history again (with reload) or redraws what is there. */
    fun refresh(reload: Boolean) {
        // Without a symbol there is nothing to load or draw.
        val id = symbolID ?: return
        // Without reload it is just a redraw of the current bars.
        if (!reload) return redraw()
        // Clears the old bars first, so the chart draws empty until the answer comes.
        mainSeries.storage.items.clear()
        // Captured so a late answer can be checked against the aggregation it was asked for.
        val aggregation = aggregationType
        // The callback may run off the UI thread, so its work is posted to the view.
        historyDataCache.request(id, aggregation) { bars ->
            post {
                // Drops stale answers. If the symbol changes from A to B before A's bars arrive,
                // A's callback sees id != symbolID and does nothing.
                if (id == symbolID && aggregation == aggregationType) {
                    mainSeries.setHistory(bars)
                    // New history always starts with the newest bar at the right edge.
                    scrollBars = 0.0
                    // Indicators are recalculated before the listener learns of the update.
                    seriesChanged()
                    // Called only for an answer that is still current.
                    listener?.onChartUpdated()
                }
            }
        }
        // Redraws at once so the cleared series shows while loading.
        redraw()
    }

    /**
     * Recalculates every indicator in every window from the whole series, then redraws. It runs
     * after each history load and each live quote.
     */
    private fun seriesChanged() {
        for (window in windowContainer.windows) {
            window.indicators.forEach { it.indicator.calculate(mainSeries) }
        }
        redraw()
    }

    fun redraw() = invalidate()

    /**
     * Auto scale is set on every window, not just the main one.
     */
    fun autoScale() {
        windowContainer.windows.forEach { it.state.isAutoScale = true }
        redraw()
    }

    /**
     * Indicators with separatedWindow get a new window, added below the existing ones and laid out
     * again. The others go into the main window.
     */
    fun addIndicator(indicator: BaseIndicator) {
        val window = if (indicator.separatedWindow) ChartWindow(this, false).also {
            windowContainer.windows.add(it)
            windowContainer.layoutWindows()
        } else mainWindow ?: return
        // Calculated before its renderer is added, so the first draw already has data.
        indicator.calculate(mainSeries)
        window.indicators.add(IndicatorRenderer(indicator, this))
        redraw()
    }

    fun removeIndicator(indicator: BaseIndicator) {
        // Iterates over a copy because windows may be removed inside the loop.
        for (window in ArrayList(windowContainer.windows)) {
            // A window is dropped only if it lost an indicator, is not the main window and has
            // none left. The main window stays even when empty.
            if (window.indicators.removeAll { it.indicator == indicator } && !window.isMain && window.indicators.isEmpty()) {
                windowContainer.windows.remove(window)
                windowContainer.layoutWindows()
            }
        }
        redraw()
    }

    /**
     * Indicators from all windows, main window first, in the order they were added.
     */
    fun getAllActiveIndicators(): List<BaseIndicator> =
            windowContainer.windows.flatMap { window -> window.indicators.map { it.indicator } }

    /**
     * Windows without a drawings renderer add nothing.
     */
    fun getAllActiveDrawings(): List<ToolView> = windowContainer.windows.flatMap { it.drawingsRenderer?.tools ?: emptyList<ToolView>() }

    /**
     * The container finds the window that holds the tool.
     */
    fun removeDrawing(toolView: ToolView) {
        windowContainer.removeTool(toolView)
        redraw()
    }

    /**
     * Always the same instance; never null, though the type allows it.
     */
    fun getNewToolStrategy(): NewToolStrategy? = newToolStrategy

    /**
     * Showing the crosshair puts it at the centre of the main window. The listener gets that bar's
     * info, or null when hiding.
     */
    fun setCrossHairVisible(visible: Boolean) {
        windowContainer.cursorRenderer.isHidden = !visible
        if (visible) mainWindow?.clipRect?.let { windowContainer.cursorRenderer.point.set(it.centerX(), it.centerY()) }
        // When the crosshair is hidden, the listener is sent null.
        listener?.onChartInfoChanged(if (visible) mainWindow?.let { windowContainer.cursorRenderer.chartInfo(it) } else null)
        redraw()
    }

    /** Touches place a drawing while one is started. */
    fun isTouchLocked(): Boolean = newToolStrategy.isDrawing

    /**
     * Stops live quotes. onResume can subscribe again because quotes is set back to null.
     */
    fun onPause() {
        quotes?.dispose()
        quotes = null
    }

    /** Follows the level-1 quotes of the symbol: each moves the last bar, or opens the next. */
    fun onResume() {
        // onResume is called both on attach and from outside, so a second call keeps the existing
        // subscription.
        if (quotes != null) return
        // Only level-1 quotes for the current symbol. The filter reads symbolID on each event, so
        // a new symbol is followed without subscribing again.
        quotes = ServerApi.eventBus.observe(SymbolInfoUpdatedEvent::class.java).filter { it.level == SubscribeLevel.QUOTE_LEVEL1 && it.symbolInfo.symbolId == symbolID }.subscribe { event ->
            val price = if (event.quote.last.isNaN()) event.quote.bid else event.quote.last
            // When both last and bid are NaN, the quote is ignored. Otherwise the series is
            // changed on the UI thread.
            if (!price.isNaN()) post {
                // Quotes that arrive before any history bars are dropped.
                if (mainSeries.count > 0) {
                    // A NaN size counts as zero volume. The period is multiplied by 60,000 to give
                    // milliseconds, so a period of 5 gives 300,000 ms.
                    mainSeries.addPrice(System.currentTimeMillis(), price, if (event.quote.lastSize.isNaN()) 0.0 else event.quote.lastSize, aggregationType.period * 60_000L)
                    seriesChanged()
                }
            }
        }
    }

    /**
     * Attaching starts the live quotes.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onResume()
    }

    /**
     * Quotes stop before the view detaches.
     */
    override fun onDetachedFromWindow() {
        onPause()
        super.onDetachedFromWindow()
    }

    /**
     * The container always covers the whole view, and its windows are laid out again for each new
     * size.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        windowContainer.rectangle.set(0f, 0f, w.toFloat(), h.toFloat())
        windowContainer.layoutWindows()
    }

    /**
     * The layer was created with this chart as its delegate; the draw override below is that
     * delegate method.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        layer.draw(canvas)
    }

    /**
     * Min and max are worked out before the windows draw, so their scales fit the data. The
     * crosshair is drawn last, on top.
     */
    override fun draw(layer: ViewLayer, canvas: Canvas) {
        windowContainer.calculateMinMax()
        windowContainer.draw(layer, canvas)
        windowContainer.cursorRenderer.draw(layer, canvas, mainWindow, windowContainer)
    }

    /**
     * Built when the chart is constructed and used only from onTouchEvent.
     */
    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Claiming the down event lets the detector receive the rest of the gesture.
        override fun onDown(e: MotionEvent) = true

        // While the crosshair shows, a drag moves the crosshair instead of scrolling.
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            val window = mainWindow ?: return false
            if (!windowContainer.cursorRenderer.isHidden) {
                windowContainer.cursorRenderer.point.set(e2.x, e2.y)
                listener?.onChartInfoChanged(windowContainer.cursorRenderer.chartInfo(window))
            } else {
                // distanceX is the last x minus the new x. With barWidth 16 px, a 32 px drag to
                // the right gives distanceX −32, so scrollBars grows by 2 (older bars come into
                // view), limited to 0..rightBar.
                scrollBars = Math.max(0.0, Math.min(window.rightBar, scrollBars - distanceX / barWidth))
            }
            redraw()
            return true
        }

        // While a drawing is being placed, each tap adds a point. The listener hears of the
        // drawing only when its last point completes it.
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val window = mainWindow ?: return false
            if (newToolStrategy.isDrawing) {
                newToolStrategy.addPoint(e.x, e.y)?.let { listener?.onDrawingSelected(it) }
                redraw()
                return true
            }
            // Otherwise a tap on a drawing selects it, and any other tap is a chart click.
            val tool = window.drawingsRenderer?.toolAt(e.x, e.y, window)
            if (tool != null) listener?.onDrawingSelected(tool) else listener?.onChartClick()
            return true
        }

        // A long press shows the crosshair where the finger is and sends that bar's info.
        override fun onLongPress(e: MotionEvent) {
            windowContainer.cursorRenderer.isHidden = false
            windowContainer.cursorRenderer.point.set(e.x, e.y)
            mainWindow?.let { listener?.onChartInfoChanged(windowContainer.cursorRenderer.chartInfo(it)) }
            redraw()
        }
    })

    /**
     * Pinch zoom scales the bar width by the gesture factor, limited to 2–60 dp. At density 2, a
     * 16 px width and factor 1.5 give 24 px, and no width goes past 120 px.
     */
    private val scaling = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val density = resources.displayMetrics.density
            barWidth = Math.max(2.0 * density, Math.min(60.0 * density, barWidth * detector.scaleFactor))
            redraw()
            return true
        }
    })

    /**
     * The scale detector sees every event not taken by a trading tool. That event then goes to the
     * gesture detector, and to the view only if the gesture detector does not use it.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A trading tool's line or close box takes the touch before scroll and zoom.
        if (mainWindow?.let { it.tradingToolsRenderer?.onTouch(event, it) } == true) return true
        scaling.onTouchEvent(event)
        return gestures.onTouchEvent(event) || super.onTouchEvent(event)
    }
}
