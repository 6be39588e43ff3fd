/*
 * Lays out a SimpleChart 4 pixels wide and 100 high, gives its series a range of 0 to 240000 ms
 * and five bars, and checks the points recalculateData builds, one per pixel column. The vertical
 * scale runs from the lowest column average to the highest.
 */
package com.lorrerel.view.main.chart.simpleChart;

import android.graphics.PointF;

import com.lorrerel.view.main.chart.proChart.ChartBar;
import com.lorrerel.view.main.chart.proChart.QuoteHolder;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SimpleChartSeriesTest {
    @After
    public void stopKoin() {
        ContextFunctionsKt.stopKoin();
    }

    /** Four pixel columns of a minute each: the columns' averages, the lowest at the bottom and the highest (the newest) at the top. */
    @Test
    public void eachPixelColumnShowsTheAverageOfItsBars() {
        SimpleChart chart = new SimpleChart(RuntimeEnvironment.getApplication());
        chart.layout(0, 0, 4, 100);
        SimpleChartSeries series = chart.getSeries();
        // Each pair is a time in ms and a price. Columns of 60000 ms average to 12 (from 10 and
        // 14), 20, 16 and 30, so the scale spans 12 to 30, a range of 18.
        double[][] bars = {{0, 10}, {30_000, 14}, {60_000, 20}, {120_000, 16}, {180_000, 30}};
        List<QuoteHolder> holders = new ArrayList<>();
        for (double[] bar : bars) {
            holders.add(new QuoteHolder(new ChartBar((long) bar[0], bar[1], bar[1], bar[1], bar[1], 1), null));
        }
        series.setFrom(0);
        series.setTo(240_000);
        series.setHistoryHolders(holders);
        // Turns the range and the holders into points; getPoints is read only after this call.
        series.recalculateData();
        List<PointF> points = series.getPoints();
        assertEquals(4, points.size());
        // Column 0 holds the lowest average, 12, so it sits at the bottom of the content: 100 less
        // the 10 of padding.
        assertEquals(100 - 10, points.get(0).y, 1e-3);
        // 16 of 12..30 on a content 80 high, from top 0 with 10 of padding: 80 - 4 * 80 / 18 + 10
        assertEquals(80 - 4 * 80 / 18f + 10, points.get(2).y, 1e-3);
        // Column 3 holds the highest average, 30, so it sits on the top padding at y 10; its x is
        // its column index.
        assertEquals(10, points.get(3).y, 1e-3);
        assertEquals(3, points.get(3).x, 1e-3);
    }
}
