/*
 * Calculates the chart's indicators from closing prices. simpleAverage and exponentialAverage are
 * shared helpers. Each indicator's compute fills the DataSource arrays that
 * BaseIndicator.calculate sized to the series. Arrays start as NaN, so bars without enough history
 * are left as gaps. The lines, bands and levels set up in each init say which array each part
 * draws.
 */
package com.lorrerel.view.main.chart.proChart.indicators

import android.graphics.Color
import com.lorrerel.utils.canvasUtils.Pen
import com.lorrerel.utils.side.DashStyle
import com.lorrerel.view.main.chart.proChart.arrayMath.DoubleArrayMath
import com.lorrerel.view.main.chart.proChart.datasource.DataSource

/** The simple moving average of the last period closes. */
fun simpleAverage(closes: DoubleArray, period: Int, out: DoubleArrayMath) {
    // The sum of the last period closes is kept running, so each bar costs one add and one
    // subtract.
    var sum = 0.0
    for (i in closes.indices) {
        sum += closes[i]
        // Drops the close that has just left the window. With period 3 and closes 1, 2, 3, 4: at
        // i=2 the sum is 6, giving 2; at i=3 it is 10 − 1 = 9, giving 3.
        if (i >= period) sum -= closes[i - period]
        // The first period−1 bars stay NaN.
        if (i >= period - 1) out[i] = sum / period
    }
}

/** The exponential moving average (weight 2 / (period + 1)), starting from the first value. */
fun exponentialAverage(values: DoubleArray, period: Int): DoubleArray {
    // With period 9, k = 0.2, so each new value counts 20% and the previous average 80%.
    val k = 2.0 / (period + 1)
    val out = DoubleArray(values.size)
    // Seeded with the first value, so every index has a value; an empty input gives an empty
    // result.
    for (i in values.indices) out[i] = if (i == 0) values[0] else values[i] * k + out[i - 1] * (1 - k)
    return out
}

class MovingAverageIndicator : BaseIndicator(EIndicator.SMA, 1) {
    private val period = NumberMinMax("Period", 14, 1, 500)
    /**
     * Used for the short name, e.g. "SMA(14)", and edited in settings.
     */
    override val parameters: List<NumberMinMax> = listOf(period)

    init {
        // The line's values are prices.
        roundToInstrumentTickSize = true
        indicatorLines.add(IndicatorLine(0, IndicatorPen("SMA", Color.rgb(0xF2, 0x99, 0x4A))))
    }

    override fun compute(closes: DoubleArray, source: DataSource) = simpleAverage(closes, period.value, source.dataArrays[0])
}

/** The middle average with bands deviation standard deviations above and below, the band filled. */
class BollingerBandsIndicator : BaseIndicator(EIndicator.BB, 3) {
    /**
     * The minimum of 2 keeps the deviation from coming out of a single close.
     */
    private val period = NumberMinMax("Period", 20, 2, 500)
    private val deviation = NumberMinMax("Deviation", 2, 1, 5)
    override val parameters: List<NumberMinMax> = listOf(period, deviation)

    init {
        roundToInstrumentTickSize = true
        indicatorLines.add(IndicatorLine(0, IndicatorPen("Middle", Color.rgb(0x9B, 0x51, 0xE0), dashStyle = DashStyle.DASH)))
        val fill = Pen(Color.rgb(0x56, 0xCC, 0xF2))
        // Arrays 1 and 2 are the upper and lower band. The same fill is passed as both
        // backgrounds.
        indicatorInterLines.add(IndicatorInterLine(1, 2, IndicatorPen("Upper", Color.rgb(0x2D, 0x9C, 0xDB)), IndicatorPen("Lower", Color.rgb(0x2D, 0x9C, 0xDB)), fill, fill))
    }

    override fun compute(closes: DoubleArray, source: DataSource) {
        val middle = source.dataArrays[0]
        simpleAverage(closes, period.value, middle)
        // Starts at the first bar that has a middle value. With fewer closes than the period, no
        // band is computed.
        for (i in period.value - 1 until closes.size) {
            var squares = 0.0
            for (j in i - period.value + 1..i) squares += (closes[j] - middle[i]) * (closes[j] - middle[i])
            // Population deviation (divided by the period). With period 2, closes 1 and 3, and
            // deviation 2: middle 2, squares 2, deviation 1, so the bands are 4 and 0.
            val band = deviation.value * Math.sqrt(squares / period.value)
            source.dataArrays[1][i] = middle[i] + band
            source.dataArrays[2][i] = middle[i] - band
        }
    }
}

/** Wilder's relative strength index in its own window, with the 30/70 levels and the band between them. */
class RsiIndicator : BaseIndicator(EIndicator.RSI, 1) {
    private val period = NumberMinMax("Period", 14, 2, 500)
    private val upper = NumberMinMax("Overbought", 70, 50, 100)
    private val lower = NumberMinMax("Oversold", 30, 0, 50)
    override val parameters: List<NumberMinMax> = listOf(period, upper, lower)
    /**
     * Drawn in its own window.
     */
    override val separatedWindow = true

    init {
        indicatorLines.add(IndicatorLine(0, IndicatorPen("RSI", Color.rgb(0xEB, 0x57, 0x57))))
        val levelPen = Pen(Color.GRAY, 1f, DashStyle.DOT)
        // The band's bounds are the editable Overbought and Oversold parameters, so editing them
        // moves the band.
        indicatorRanges.add(IndicatorRange(upper, lower, Pen(Color.rgb(0xBB, 0x6B, 0xD9)), levelPen, levelPen))
        indicatorMarkers.add(IndicatorMarker("50", 50.0, Pen(Color.GRAY, 1f, DashStyle.DASH), isShowLineMarker = false))
    }

    override fun compute(closes: DoubleArray, source: DataSource) {
        val p = period.value
        var gain = 0.0
        var loss = 0.0
        for (i in 1 until closes.size) {
            val change = closes[i] - closes[i - 1]
            // The first p changes build a plain average of gains and losses.
            if (i <= p) {
                gain += Math.max(change, 0.0) / p
                loss += Math.max(-change, 0.0) / p
            } else {
                // After that, Wilder smoothing keeps (p−1)/p of the old average and adds 1/p of
                // the new change.
                gain = (gain * (p - 1) + Math.max(change, 0.0)) / p
                loss = (loss * (p - 1) + Math.max(-change, 0.0)) / p
            }
            // The first value is at index p. When there are no losses it is 100, so nothing is
            // divided by zero. With p=2 and closes 10, 11, 10.5: gain 0.5, loss 0.25, so RSI = 100
            // − 100/3 ≈ 66.7.
            if (i >= p) source.dataArrays[0][i] = if (loss == 0.0) 100.0 else 100 - 100 / (1 + gain / loss)
        }
    }
}

/** MACD (fast EMA - slow EMA), its signal EMA and their difference as a histogram, in its own window. */
class MacdIndicator : BaseIndicator(EIndicator.MACD, 3) {
    private val fast = NumberMinMax("Fast", 12, 1, 500)
    private val slow = NumberMinMax("Slow", 26, 1, 500)
    private val signal = NumberMinMax("Signal", 9, 1, 500)
    override val parameters: List<NumberMinMax> = listOf(fast, slow, signal)
    /**
     * Drawn in its own window.
     */
    override val separatedWindow = true

    init {
        // Values are shown with five decimals.
        precision = 5
        // Array 2 is MACD minus signal, drawn as a histogram around zero.
        indicatorLines.add(IndicatorLine(2, IndicatorPen("Histogram", Color.rgb(0x82, 0x82, 0x82), 3f), isHistogram = true))
        indicatorLines.add(IndicatorLine(0, IndicatorPen("MACD", Color.rgb(0x2F, 0x80, 0xED))))
        indicatorLines.add(IndicatorLine(1, IndicatorPen("Signal", Color.rgb(0xF2, 0x99, 0x4A))))
        indicatorMarkers.add(IndicatorMarker("0", 0.0, Pen(Color.GRAY, 1f, DashStyle.DOT), isShowLineNames = false))
    }

    override fun compute(closes: DoubleArray, source: DataSource) {
        // With no bars, the arrays are left empty.
        if (closes.isEmpty()) return
        // Both averages start from the first close, so MACD is 0 at index 0 and every bar gets a
        // value.
        val fastAverage = exponentialAverage(closes, fast.value)
        val slowAverage = exponentialAverage(closes, slow.value)
        val macd = DoubleArray(closes.size) { fastAverage[it] - slowAverage[it] }
        val signalAverage = exponentialAverage(macd, signal.value)
        for (i in closes.indices) {
            source.dataArrays[0][i] = macd[i]
            source.dataArrays[1][i] = signalAverage[i]
            source.dataArrays[2][i] = macd[i] - signalAverage[i]
        }
    }
}
