/*
 * Lays out a 600 by 400 ProChart with three bars, then draws its main price renderer once per
 * chart style onto a canvas that only records calls. Each style's counts of paths, lines,
 * rectangles and circles are compared with a table. Dots must sit at each bar's close, and candle
 * bodies must start at the higher of open and close. The window's min and max are computed before
 * any drawing, so the converter used in the assertions works on the same price range the renderer
 * drew with.
 */
package com.lorrerel.view.main.chart.proChart.renderers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.lorrerel.view.main.chart.ChartWindow;
import com.lorrerel.view.main.chart.ViewLayer;
import com.lorrerel.view.main.chart.proChart.ChartBar;
import com.lorrerel.view.main.chart.proChart.ProChart;
import com.lorrerel.view.main.chart.proChart.QuoteHolder;
import com.lorrerel.view.main.chart.proChart.utils.TerceraChartDrawingType;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MainPriceRendererTest {
    /** Counts the shapes drawn, and keeps the dots' and candles' top y. */
    static class RecordingCanvas extends Canvas {
        /**
         * drawPath, drawLine and drawRect each add one here; circles are counted through the size
         * of dotYs instead.
         */
        int paths, lines, rects;
        /**
         * The y of each drawn circle in call order, which the test matches bar by bar to the
         * closes.
         */
        final List<Float> dotYs = new ArrayList<>();
        /**
         * The top of each drawn rectangle in call order, read for the candle bodies.
         */
        final List<Float> rectTops = new ArrayList<>();

        @Override
        public void drawPath(Path path, Paint paint) {
            paths++;
        }

        @Override
        public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
            lines++;
        }

        @Override
        public void drawRect(float left, float top, float right, float bottom, Paint paint) {
            rects++;
            rectTops.add(top);
        }

        @Override
        public void drawCircle(float cx, float cy, float radius, Paint paint) {
            dotYs.add(cy);
        }
    }

    @After
    public void stopKoin() {
        ContextFunctionsKt.stopKoin();
    }

    @Test
    public void eachStyleDrawsTheSeriesBars() {
        ProChart chart = new ProChart(RuntimeEnvironment.getApplication());
        // Open, high, low and close for each bar; the closes 1.3, 1.2 and 1.5 end the series at
        // 1.5.
        double[][] ohlc = {{1.0, 1.4, 0.9, 1.3}, {1.3, 1.5, 1.1, 1.2}, {1.2, 1.6, 1.2, 1.5}};
        List<QuoteHolder> bars = new ArrayList<>();
        for (int i = 0; i < ohlc.length; i++) {
            bars.add(new QuoteHolder(new ChartBar(i * 60_000L, ohlc[i][0], ohlc[i][1], ohlc[i][2], ohlc[i][3], 1), null));
        }
        chart.getMainSeries().setHistory(bars);
        // Gives the chart a size, so the window has an area to map prices into.
        chart.layout(0, 0, 600, 400);
        ChartWindow window = chart.getMainWindow();
        // The assertions compare against window.getConverter().toY, so the price range is set once
        // before any style is drawn.
        window.calculateMinMax();
        MainPriceRenderer renderer = chart.getMainPriceRenderer();
        Map<TerceraChartDrawingType, int[]> expected = new EnumMap<>(TerceraChartDrawingType.class);
        // paths, lines, rects (the last-price plate is not drawn here), dots
        expected.put(TerceraChartDrawingType.CHART_STYLE_LINE, new int[]{1, 0, 0, 0});
        // Two paths for the area style against one for the plain line.
        expected.put(TerceraChartDrawingType.CHART_STYLE_AREA, new int[]{2, 0, 0, 0});
        expected.put(TerceraChartDrawingType.CHART_STYLE_DOTS, new int[]{0, 0, 0, 3});
        expected.put(TerceraChartDrawingType.CHART_STYLE_DOTS_LINE, new int[]{1, 0, 0, 3});
        // One line per bar.
        expected.put(TerceraChartDrawingType.CHART_STYLE_HISTOGRAM, new int[]{0, 3, 0, 0});
        // Three lines for each of the three bars.
        expected.put(TerceraChartDrawingType.CHART_STYLE_BAR, new int[]{0, 9, 0, 0});
        // One line and one body rectangle per bar.
        expected.put(TerceraChartDrawingType.CHART_STYLE_CANDLES, new int[]{0, 3, 3, 0});
        // Every value of the enum needs an entry in expected; a missing one leaves a null array,
        // and the assertion below fails.
        for (TerceraChartDrawingType type : TerceraChartDrawingType.values()) {
            // A fresh canvas per style keeps the counts from adding up across styles, while the
            // same renderer is reused with its drawing type switched.
            RecordingCanvas canvas = new RecordingCanvas();
            renderer.setDrawingType(type);
            renderer.draw(new ViewLayer(chart), canvas, window, chart.getWindowContainer());
            int[] counts = expected.get(type);
            assertArrayEquals(type.name(), counts, new int[]{canvas.paths, canvas.lines, canvas.rects, canvas.dotYs.size()});
            for (int i = 0; i < canvas.dotYs.size(); i++) {
                // Dots are drawn in bar order, so the i-th circle belongs to bar i and sits at
                // that bar's close.
                assertEquals(window.getConverter().toY(ohlc[i][3]), canvas.dotYs.get(i), 1e-3);
            }
            if (type == TerceraChartDrawingType.CHART_STYLE_CANDLES) {
                // a candle's body starts at the higher of its open and close
                assertEquals(window.getConverter().toY(1.3), canvas.rectTops.get(0), 1e-3);
                // Bar 0 opens at 1.0 and closes at 1.3, and bar 1 opens at 1.3 and closes at 1.2,
                // so both bodies start at the y of 1.3.
                assertEquals(window.getConverter().toY(1.3), canvas.rectTops.get(1), 1e-3);
            }
        }
        // After the draws, the window's first marker holds the last close: bar 2's 1.5.
        assertEquals("the last close is marked on the scale", 1.5, window.getMarkers().get(0).getValue(), 1e-9);
    }
}
