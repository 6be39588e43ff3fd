/*
 * Drives the chart screen through its views under Robolectric on a fixed 411x820dp screen, on top
 * of MainScreenTestBase's watch-list and trading helpers. frames draws the whole window into an
 * off-screen bitmap on every poll, because the drawer moves and chart parts appear only as they
 * are drawn; most waits go through it. tap and withTexts find views by their shown text, touch
 * sends raw touch events through the window at chart coordinates, and drawnTexts captures the
 * strings the chart draws. Each test opens a chart from the watch-list, orders, assets or
 * positions list, acts through the UI, then checks the chart's model objects and the data cache.
 */
package com.lorrerel.view.main.chart;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.Launcher;
import com.lorrerel.R;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.models.keys.SymbolID;
import com.lorrerel.core.models.processors.PreparePositionFields;
import com.lorrerel.profinanceapi.records.Order;
import com.lorrerel.profinanceapi.records.Position;
import com.lorrerel.view.main.MainScreenTestBase;
import com.lorrerel.view.main.marketOperation.PositionPresenter;
import com.lorrerel.view.main.marketOperation.positionModify.PositionModifyPresenter;
import com.lorrerel.view.main.chart.proChart.ProChart;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.fibonacci.BaseFibonacciDataCacheTool;
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.ToolView;
import com.lorrerel.view.main.chart.proChart.renderers.tradingTools.TradingToolView;
import com.lorrerel.view.main.chart.proChart.series.TerceraChartCashItem;
import com.lorrerel.view.main.chart.proChart.utils.TerceraChartDrawingType;
import com.lorrerel.utils.side.AggregationType;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The chart's jobs through its screen: the side menu, indicators, drawings, trading tools and the operation panel. */
@Config(qualifiers = "w411dp-h820dp")
public class ChartScreenTest extends MainScreenTestBase {
    /**
     * Off-screen canvas reused by frames. It is created on the first call with the decor view's
     * size at that moment and kept at that size afterwards.
     */
    private Canvas screen;

    /**
     * Lets the looper run while the screen is drawn, as a device draws its frames: Robolectric's legacy graphics draw
     * nothing by themselves, and the drawer slides open or shut only as it is drawn (DrawerLayout moves it in
     * computeScroll, which its parent calls while drawing it).
     */
    private boolean frames(BooleanSupplier condition) throws InterruptedException {
        View decor = main.getWindow().getDecorView();
        if (screen == null) screen = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        return Launcher.waitFor(() -> {
            decor.draw(screen);
            return condition.getAsBoolean();
        });
    }

    /** The watch-list's EUR/USD row opens its chart, once the bars are in. */
    private ProChart openChart() throws InterruptedException {
        // The first quote row is expected to be EUR/USD. The chart counts as loaded once its main
        // series holds more than 10 bars.
        firstQuote().findViewById(R.id.container).performClick();
        assertEquals("ChartFragment", onTop());
        ProChart chart = main.findViewById(R.id.proChart);
        assertTrue(frames(() -> chart.getMainSeries().getCount() > 10));
        return chart;
    }

    private boolean drawerOpen() {
        return ((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(main.findViewById(R.id.chartMenuMain));
    }

    /** Clicks the shown view with this text (or the row that holds it). */
    private View tap(String text) {
        // Searches the whole window depth-first and takes the first match, so when a text appears
        // twice the one earlier in the view tree is hit.
        View view = withText(main.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        View clicked = view;
        while (!clicked.isClickable() && clicked.getParent() instanceof View) clicked = (View) clicked.getParent();
        clicked.performClick();
        return view;
    }

    private static View withText(View view, String text) {
        List<View> found = withTexts(view, text, new ArrayList<>());
        return found.isEmpty() ? null : found.get(0);
    }

    /** The shown views with this text, or the rows that hold them, in the screen's order. */
    private static List<View> withTexts(View view, String text, List<View> found) {
        // isShown also checks ancestors, so whole hidden subtrees such as a closed drawer are
        // skipped. Matching is exact on the full text.
        if (!view.isShown()) return found;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) withTexts(((ViewGroup) view).getChildAt(i), text, found);
        }
        return found;
    }

    /** A finger on the chart at (x, y) of the chart, through the window as the screen gets it. */
    private void touch(ProChart chart, int action, float x, float y) {
        int[] at = new int[2];
        // The chart's offset in the window turns chart-relative x and y into window coordinates.
        // For example, a chart at (0, 200) gets the tap at (100, 100) at (100, 300). Dispatching
        // at the decor view lets parents such as the drawer see the event as they would on a
        // device.
        chart.getLocationInWindow(at);
        main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, android.os.SystemClock.uptimeMillis(), action, at[0] + x, at[1] + y, 0));
    }

    /** The texts the chart draws. */
    private static List<String> drawnTexts(ProChart chart) {
        List<String> texts = new ArrayList<>();
        // The canvas subclass records each drawText(String, float, float, Paint) call instead of
        // drawing it. Only that overload is captured; other drawText variants still draw into the
        // bitmap.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    /** The texts of the panel's buttons that show, in their order. */
    private static List<String> shownButtons(View panel) {
        List<String> buttons = new ArrayList<>();
        // Fixed order: Modify, Close, Exercise, Sell. Tests compare against this order by text, so
        // a working order's Modify and Close ids read [Edit, Cancel].
        for (int id : new int[]{R.id.btnModify, R.id.btnClose, R.id.btnExercise, R.id.btnSell}) {
            if (panel.findViewById(id).isShown()) buttons.add(((TextView) panel.findViewById(id)).getText().toString());
        }
        return buttons;
    }

    @Test
    public void theSideMenuSetsTheStyleTheAggregationReloadsTheBarsAndTheChartKeepsItWhenReopened() throws Exception {
        addEurUsd();
        ProChart chart = openChart();
        TextView price = main.findViewById(R.id.txtCurrentPrice);
        // The price must show as 1. followed by five digits, e.g. 1.08345.
        assertTrue(frames(() -> price.getText().toString().matches("1\\.\\d{5}")));
        main.findViewById(R.id.llChartHeaderInformation).performClick();
        RecyclerView header = main.findViewById(R.id.lChartHeaderInfo);
        // The header's fields are the watch-list's columns of the symbol: its name, bid and ask.
        assertTrue(frames(() -> Launcher.visibleTexts(header).size() == 3 && Launcher.visibleTexts(header).contains("EUR/USD")));
        main.findViewById(R.id.btnOpenChartMenu).performClick();
        assertTrue(frames(this::drawerOpen));
        RecyclerView menu = main.findViewById(R.id.chartSideMenuList);
        // Child 0 of the side menu opens the list of styles, which includes Candles; tapping
        // Candles sets the main renderer's drawing type.
        menu.getChildAt(0).performClick();
        assertTrue(frames(() -> withText(menu, "Candles") != null));
        tap("Candles");
        assertEquals(TerceraChartDrawingType.CHART_STYLE_CANDLES, chart.getMainPriceRenderer().getDrawingType());
        // The same menu button also shuts the drawer, and frames keeps drawing until it is closed.
        main.findViewById(R.id.btnOpenChartMenu).performClick();
        assertTrue(frames(() -> !drawerOpen()));

        Spinner aggregation = main.findViewById(R.id.spAggregation);
        assertEquals("1m", aggregation.getSelectedItem());
        // Selection 1 is the second aggregation, 5m. The reload is judged done when there are more
        // than 10 bars and the first two are 5 × 60 000 = 300 000 ms apart.
        aggregation.setSelection(1);
        assertTrue(frames(() -> chart.getMainSeries().getCount() > 10
                && chart.getMainSeries().get(1).getTime() - chart.getMainSeries().get(0).getTime() == 5 * 60_000L));
        assertEquals("5m", aggregation.getSelectedItem());

        // Leaves through the chart fragment's own back button. Reopening from the watch-list must
        // show the aggregation kept as MIN5, with bars still 300 000 ms apart.
        main.getSupportFragmentManager().findFragmentByTag("ChartFragment").getView().findViewById(R.id.btnBack).performClick();
        assertEquals("the chart's Back", "WatchlistFragment", onTop());
        ProChart reopened = openChart();
        assertEquals(AggregationType.MIN5, reopened.getAggregationType());
        assertEquals(5 * 60_000L, reopened.getMainSeries().get(1).getTime() - reopened.getMainSeries().get(0).getTime());
    }

    @Test
    public void theTemplateMenuShowsTheChartsTemplateAndTheSettingsMenuTheCrosshairWithTheBarsPrices() throws Exception {
        addEurUsd();
        ProChart chart = openChart();
        main.findViewById(R.id.btnOpenChartMenu).performClick();
        assertTrue(frames(this::drawerOpen));
        tap("Template");
        // Menu texts are looked up from the app's string resources, so they follow the configured
        // locale.
        String template = main.getString(R.string.chart_indicators_template);
        assertTrue(frames(() -> withText(main.getWindow().getDecorView(), template) != null));
        main.findViewById(R.id.btnOpenChartMenu).performClick();
        assertTrue(frames(() -> !drawerOpen()));
        main.findViewById(R.id.btnOpenChartMenu).performClick();
        assertTrue(frames(this::drawerOpen));
        tap("Settings");
        String crosshair = main.getString(R.string.chart_crosshair_settings);
        assertTrue(frames(() -> withText(main.getWindow().getDecorView(), crosshair) != null));
        tap(crosshair);
        // The crosshair is expected at the middle of the bar area: barAt maps the clip rect's
        // center x to a bar index. That bar's fields must be drawn as one string with two spaces
        // between fields. High-Low is high minus low, e.g. 1.0850 and 1.0830 give 0.0020 before
        // formatPrice.
        RectF bars = chart.getMainWindow().getClipRect();
        TerceraChartCashItem bar = chart.getMainSeries().get(chart.getMainWindow().barAt(bars.centerX()));
        assertTrue(drawnTexts(chart).toString(), drawnTexts(chart).contains("Open " + chart.formatPrice(bar.getOpen()) + "  High " + chart.formatPrice(bar.getHigh())
                + "  Low " + chart.formatPrice(bar.getLow()) + "  Close " + chart.formatPrice(bar.getClose())
                + "  High-Low " + chart.formatPrice(bar.getHigh() - bar.getLow())));
    }

    @Test
    public void indicatorsAreAddedEditedAndRemovedFromTheirListAtMostFiveAndKeptWithTheChart() throws Exception {
        addEurUsd();
        ProChart chart = openChart();
        main.findViewById(R.id.btnChartIndicators).performClick();
        assertTrue(frames(this::drawerOpen));
        // Tapping SMA in the catalogue adds it at once with period 14.
        tap("SMA");
        assertEquals("SMA(14)", chart.getAllActiveIndicators().get(0).getIndicatorShortName());
        ShadowLooper.idleMainLooper();
        // The added row is the parent of its SMA label. Its Modify opens an editor with edValue,
        // and once the drawer has closed the period is 5.
        View added = (View) withText(main.findViewById(R.id.containerExpantableListIndicators), "SMA").getParent();
        added.findViewById(R.id.btnModify).performClick();
        assertTrue(frames(() -> main.findViewById(R.id.edValue) != null));
        ((TextView) main.findViewById(R.id.edValue)).setText("5");
        main.findViewById(R.id.btnChartIndicators).performClick();
        assertTrue(frames(() -> !drawerOpen()));
        assertEquals("SMA(5)", chart.getAllActiveIndicators().get(0).getIndicatorShortName());

        main.findViewById(R.id.btnChartIndicators).performClick();
        assertTrue(frames(() -> drawerOpen() && withText(main.findViewById(R.id.containerExpantableListIndicators), "MACD") != null));
        // The catalogue's rows come after the chart's own (the ADD group, whose rows edit), at the list's end.
        ExpandableListView list = main.findViewById(R.id.containerExpantableListIndicators);
        for (String name : new String[]{"BB", "RSI", "MACD", "SMA", "RSI"}) {
            // Each pass scrolls to the list's end, where the catalogue is, and clicks the last row
            // with that name, because the name may also appear among the chart's added indicators
            // above it. Starting from SMA(5), these five taps would make six, but the count must
            // stay at 5, so the final RSI is refused.
            list.setSelection(list.getCount() - 1);
            assertTrue(frames(() -> withText(list, name) != null));
            List<View> rows = withTexts(list, name, new ArrayList<>());
            ((View) rows.get(rows.size() - 1).getParent()).performClick();
        }
        assertEquals(5, chart.getAllActiveIndicators().size());
        // At the top, the first SMA label found belongs to the chart's own group. Its close button
        // removes that indicator, leaving 4.
        list.setSelection(0);
        assertTrue(frames(() -> withText(list, "SMA") != null));
        ((View) withText(list, "SMA").getParent()).findViewById(R.id.btnClose).performClick();
        assertEquals(4, chart.getAllActiveIndicators().size());

        // Back leaves the chart, and reopening it from the watch-list must still show the four
        // indicators.
        main.onBackPressed();
        assertEquals(4, openChart().getAllActiveIndicators().size());
    }

    @Test
    public void aFibonacciRetracementPickedFromTheDrawingsIsPlacedByTwoTapsAndItsLevelsEdited() throws Exception {
        addEurUsd();
        ProChart chart = openChart();
        main.findViewById(R.id.btnChartDrawings).performClick();
        assertTrue(frames(this::drawerOpen));
        tap("FIBONACCI RETRACEMENT");
        assertTrue(frames(() -> !drawerOpen()));
        // Each placement tap is a down and an up at the same point, first (100, 100) then (250,
        // 300) in chart coordinates. After the second tap there is one drawing, and the drawer
        // opens with its settings.
        touch(chart, MotionEvent.ACTION_DOWN, 100, 100);
        touch(chart, MotionEvent.ACTION_UP, 100, 100);
        touch(chart, MotionEvent.ACTION_DOWN, 250, 300);
        touch(chart, MotionEvent.ACTION_UP, 250, 300);
        assertEquals(1, chart.getAllActiveDrawings().size());
        BaseFibonacciDataCacheTool fibonacci = (BaseFibonacciDataCacheTool) chart.getAllActiveDrawings().get(0).getDataCacheTool();
        assertTrue(frames(this::drawerOpen));
        // 6 segments, the same number as the level options before one is removed.
        assertEquals(6, chart.getAllActiveDrawings().get(0).segments(chart.getMainWindow()).size());

        RecyclerView levels = main.findViewById(R.id.indicatorSettingList);
        // Removing the level in child 1 leaves 5 levels. Add level then appends a sixth at index 5
        // with level 0.0.
        levels.getChildAt(1).findViewById(R.id.btnClose).performClick();
        assertEquals(5, fibonacci.getLevelsOptions().size());
        ShadowLooper.idleMainLooper();
        tap("Add level");
        assertEquals(6, fibonacci.getLevelsOptions().size());
        assertEquals(0.0, fibonacci.getLevelsOptions().get(5).getLevel(), 0);

        main.onBackPressed();
        // The reopened chart must hold a one-element list equal, by the list's equals, to a list
        // of this same tool, so the drawing survives leaving the chart.
        assertEquals(Arrays.asList(fibonacci), openChart().getAllActiveDrawings().stream().map(ToolView::getDataCacheTool).collect(Collectors.toList()));
    }

    @Test
    public void theChartsOrderButtonBuysFromItsSheetAndThePositionsLineShows() throws Exception {
        addEurUsd();
        ProChart chart = openChart();
        main.findViewById(R.id.btnCreateOrder).performClick();
        View sheet = main.findViewById(R.id.bottomSheetLayout);
        // The buy side counts only once it is shown. Its click raises a confirmation dialog, and
        // that dialog's OK sends the order, seen as one cached position.
        assertTrue(frames(() -> sheet.findViewById(R.id.id_side_buy) != null && sheet.findViewById(R.id.id_side_buy).isShown()));
        sheet.findViewById(R.id.id_side_buy).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(Launcher.waitFor(() -> ServerApi.getDataCache().getPositionsDictionary().size() == 1));
        List<TradingToolView> tools = chart.getMainWindow().getTradingToolsRenderer().getTools();
        // The trading tool's operation is compared by identity with the cached position, so the
        // chart must use the same object the data cache holds.
        assertTrue(frames(() -> tools.size() == 1 && tools.get(0).getMarketOperation() == eurUsdPosition()));
    }

    @Test
    public void aWorkingOrdersChartFromTheOrdersListShowsItsPanelItsLineDraggedModifiesItAndItsCloseBoxCancelsIt() throws Exception {
        addEurUsd();
        firstQuote();
        SymbolID eurUsd = ServerApi.getDataCache().getSymbolNameMap().get("EUR/USD").getSymbolId();
        // Opens order entry straight through the router, with the arguments as given. Place and
        // then the confirmation's OK leave one working order in the cache.
        router().goToOrderEntry(eurUsd, 71, 1.0, 0, 3, null, null, null, null, "WatchlistFragment", null, null);
        assertEquals("OrderEntryFragment", onTop());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOrderEntryPlace).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(Launcher.waitFor(() -> ServerApi.getDataCache().getOrdersDictionary().size() == 1));
        main.findViewById(R.id.navOrders).performClick();
        assertEquals("OrdersFragment", onTop());
        RecyclerView orders = main.findViewById(R.id.ordersList);
        assertTrue(Launcher.waitFor(() -> orders.getChildCount() == 1));
        // The row's chart button opens the chart for that order. Its panel lists EUR/USD with Edit
        // and Cancel.
        orders.getChildAt(0).findViewById(R.id.btnSwipeChart).performClick();
        assertEquals("ChartFragment", onTop());
        ProChart chart = main.findViewById(R.id.proChart);
        View panel = main.findViewById(R.id.mainContent);
        assertTrue(frames(() -> chart.getMainSeries().getCount() > 10 && Launcher.visibleTexts(panel.findViewById(R.id.openList)).contains("EUR/USD")));
        assertEquals(Arrays.asList("Edit", "Cancel"), shownButtons(panel));
        panel.findViewById(R.id.btnModify).performClick();
        assertEquals("OrderModifyFragment", onTop());
        ShadowDialog.getLatestDialog().onBackPressed();
        assertEquals("ChartFragment", onTop());
        List<TradingToolView> tools = chart.getMainWindow().getTradingToolsRenderer().getTools();
        // The close rect is filled only after the tool has been drawn, so frames keeps drawing
        // until it is non-empty.
        assertTrue(frames(() -> tools.size() == 1 && !tools.get(0).getCloseRect().isEmpty()));

        ChartWindow window = chart.getMainWindow();
        float x = window.getClipRect().centerX();
        // The converter maps a price to y in the main window. Pressing at the order line's price
        // 1.0 and moving up to the y of 1.01 modifies the order, whose cached price must reach
        // 1.01 within 0.0002.
        touch(chart, MotionEvent.ACTION_DOWN, x, window.getConverter().toY(1.0));
        touch(chart, MotionEvent.ACTION_MOVE, x, window.getConverter().toY(1.01));
        touch(chart, MotionEvent.ACTION_UP, x, window.getConverter().toY(1.01));
        Order order = ServerApi.getDataCache().getOrdersDictionary().values().iterator().next();
        assertTrue(Launcher.waitFor(() -> Math.abs(order.getPrice().doubleValue() - 1.01) < 0.0002));

        assertTrue(frames(() -> !tools.get(0).getCloseRect().isEmpty()));
        // The close rect is read again after the modify because the tool is redrawn at the new
        // price. A single down inside it cancels the order, leaving the orders dictionary empty.
        RectF close = tools.get(0).getCloseRect();
        touch(chart, MotionEvent.ACTION_DOWN, close.centerX(), close.centerY());
        assertTrue(Launcher.waitFor(() -> ServerApi.getDataCache().getOrdersDictionary().isEmpty()));
    }

    @Test
    public void aPositionsStopLossAndTakeProfitLinesDraggedMoveItsOrdersOnTheStandIn() throws Exception {
        buyEurUsdAtMarket();
        // The position's stop loss and take profit through the position modify screen's presenter (that screen's
        // rows don't show under Robolectric yet).
        PositionModifyPresenter modify = new PositionModifyPresenter(new PositionPresenter(main), new PreparePositionFields(main));
        // Market object 0 takes the stop loss and object 1 the take profit, as the later checks of
        // 1 and 1.45 show. The test waits until both orders are attached to the position.
        modify.initPositionInfo(eurUsdPosition().getPositionID(), 74);
        modify.getMarketObjects().get(0).setValue("1.0");
        modify.getMarketObjects().get(1).setValue("1.5");
        modify.pressModifyPosition();
        assertTrue(Launcher.waitFor(() -> eurUsdPosition().getStopLossOrder() != null && eurUsdPosition().getTakeProfitOrder() != null));
        ProChart chart = openChart();
        List<TradingToolView> tools = chart.getMainWindow().getTradingToolsRenderer().getTools();
        assertTrue(frames(() -> tools.size() == 1 && tools.get(0).getSlTool() != null && tools.get(0).getTpTool() != null));

        ChartWindow window = chart.getMainWindow();
        float x = window.getClipRect().centerX();
        // Dragging from 1.5 to 1.45 moves only the take profit. The stop loss is compared with
        // BigDecimal's compareTo, which ignores scale, so 1.0 and 1.00 both equal ONE.
        touch(chart, MotionEvent.ACTION_DOWN, x, window.getConverter().toY(1.5));
        touch(chart, MotionEvent.ACTION_MOVE, x, window.getConverter().toY(1.45));
        touch(chart, MotionEvent.ACTION_UP, x, window.getConverter().toY(1.45));
        assertTrue(Launcher.waitFor(() -> Math.abs(eurUsdPosition().getTakeProfitOrder().getPrice().doubleValue() - 1.45) < 0.0005));
        assertEquals(0, BigDecimal.ONE.compareTo(eurUsdPosition().getStopLossOrder().getPrice()));

        assertTrue(frames(() -> tools.size() == 1 && tools.get(0).getSlTool() != null));
        // The stop loss line is then dragged from 1.0 up to 1.02. Afterwards its price must be
        // 1.02 within 0.0005, and its order type must be 2.
        touch(chart, MotionEvent.ACTION_DOWN, x, window.getConverter().toY(1.0));
        touch(chart, MotionEvent.ACTION_MOVE, x, window.getConverter().toY(1.02));
        touch(chart, MotionEvent.ACTION_UP, x, window.getConverter().toY(1.02));
        assertTrue(Launcher.waitFor(() -> Math.abs(eurUsdPosition().getStopLossOrder().getPrice().doubleValue() - 1.02) < 0.0005));
        assertEquals(2, eurUsdPosition().getStopLossOrder().getOrderType());
    }

    private static Position eurUsdPosition() {
        // Takes the first cached position, so it relies on the test having created exactly one;
        // with none, iterator().next() throws NoSuchElementException.
        return ServerApi.getDataCache().getPositionsDictionary().values().iterator().next();
    }

    @Test
    public void anAssetsChartFromTheAssetsTabShowsItsRowsInThePanelWhoseSellOpensOrderEntry() throws Exception {
        main.findViewById(R.id.navPortfolio).performClick();
        assertEquals("PositionsAndAssetsFragment", onTop());
        main.findViewById(R.id.btnTabAssets).performClick();
        // Nothing is bought first: the assets tab must already hold one row, ACME, and its chart's
        // panel offers only Sell, which opens order entry.
        assertTrue(Launcher.waitFor(() -> main.findViewById(R.id.assetsList) != null && ((RecyclerView) main.findViewById(R.id.assetsList)).getChildCount() == 1));
        ((RecyclerView) main.findViewById(R.id.assetsList)).getChildAt(0).findViewById(R.id.btnSwipeChart).performClick();
        assertEquals("ChartFragment", onTop());
        ProChart chart = main.findViewById(R.id.proChart);
        View panel = main.findViewById(R.id.mainContent);
        assertTrue(frames(() -> chart.getMainSeries().getCount() > 10 && Launcher.visibleTexts(panel.findViewById(R.id.openList)).contains("ACME")));
        assertEquals(Arrays.asList("Sell"), shownButtons(panel));
        panel.findViewById(R.id.btnSell).performClick();
        assertEquals("OrderEntryFragment", onTop());
    }

    @Test
    public void aPositionsChartShowsItsPanelWhoseModifyOpensItsModifyScreenAndCloseClosesIt() throws Exception {
        buyEurUsdAtMarket();
        // positionsList(1) is the base class's helper. The row's chart button opens the chart,
        // whose panel must list EUR/USD with Edit and Close.
        positionsList(1).getChildAt(0).findViewById(R.id.btnSwipeChart).performClick();
        assertEquals("ChartFragment", onTop());
        ProChart chart = main.findViewById(R.id.proChart);
        assertTrue(frames(() -> chart.getMainSeries().getCount() > 10));
        View panel = main.findViewById(R.id.mainContent);
        assertTrue(frames(() -> !Launcher.visibleTexts(panel.findViewById(R.id.openList)).isEmpty()));
        assertTrue(Launcher.visibleTexts(panel.findViewById(R.id.openList)).toString(), Launcher.visibleTexts(panel.findViewById(R.id.openList)).contains("EUR/USD"));
        assertEquals(Arrays.asList("Edit", "Close"), shownButtons(panel));

        panel.findViewById(R.id.btnModify).performClick();
        assertEquals("PositionModifyFragment", onTop());
        ShadowDialog.getLatestDialog().onBackPressed();
        assertEquals("ChartFragment", onTop());
        // Close asks for confirmation. Its OK closes the position, which empties the positions
        // dictionary.
        panel.findViewById(R.id.btnClose).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(Launcher.waitFor(() -> ServerApi.getDataCache().getPositionsDictionary().isEmpty()));
    }
}
