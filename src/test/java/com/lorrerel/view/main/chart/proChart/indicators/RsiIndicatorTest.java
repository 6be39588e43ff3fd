/*
 * Runs the RSI indicator with a period of 2 over five flat one-minute bars held in a cash-item
 * series, then checks its first output array bar by bar and its short name.
 */
package com.lorrerel.view.main.chart.proChart.indicators;

import com.lorrerel.view.main.chart.proChart.ChartBar;
import com.lorrerel.view.main.chart.proChart.QuoteHolder;
import com.lorrerel.view.main.chart.proChart.arrayMath.DoubleArrayMath;
import com.lorrerel.view.main.chart.proChart.series.TerceraChartCashItemSeries;
import com.lorrerel.view.main.chart.proChart.series.TerceraChartSeriesSettings;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class RsiIndicatorTest {
    @After
    public void stopKoin() {
        // Stops the Koin context after each test so the next test does not find this one's context
        // still running.
        ContextFunctionsKt.stopKoin();
    }

    /** Closes 1, 2, 1, 2, 3 with period 2: Wilder's averages give 50, 75 and 87.5 from the second change on. */
    @Test
    public void rsiFollowsWildersSmoothingOfTheCloses() {
        List<QuoteHolder> bars = new ArrayList<>();
        double[] closes = {1, 2, 1, 2, 3};
        for (int i = 0; i < closes.length; i++) {
            // Open, high, low and close all equal the close, so only the closes feed the
            // indicator; the bars are 60000 ms apart.
            bars.add(new QuoteHolder(new ChartBar(i * 60_000L, closes[i], closes[i], closes[i], closes[i], 1), null));
        }
        TerceraChartCashItemSeries series = new TerceraChartCashItemSeries(new TerceraChartSeriesSettings());
        series.setHistory(bars);
        BaseIndicator rsi = EIndicator.RSI.getCreateIndicator();
        ((NumberMinMax) rsi.getPropertyList().get(0)).setValue(2);
        // calculate reads the series, so the history and the period are set before it.
        rsi.calculate(series);
        DoubleArrayMath values = rsi.getDataSource().getDataArrays().get(0);
        // With a period of 2, index 1 has only one change behind it, so it has no value yet.
        assertTrue(Double.isNaN(values.get(1)));
        // The changes are +1, -1, +1 and +1. The first two give an average gain of 0.5 and a loss
        // of 0.5, so 50. Then the gain is (0.5+1)/2 = 0.75 and the loss 0.25, giving 100 - 100/4 =
        // 75. Then 0.875 and 0.125 give 87.5.
        assertEquals(50.0, values.get(2), 1e-9);
        assertEquals(75.0, values.get(3), 1e-9);
        assertEquals(87.5, values.get(4), 1e-9);
        // The short name carries the period set above, followed by the two other properties, which
        // this test leaves unchanged.
        assertEquals("RSI(2,70,30)", rsi.getIndicatorShortName());
    }
}
