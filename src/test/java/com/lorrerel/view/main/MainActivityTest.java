/*
 * Runs the main screen's end-to-end tests from a logged-in session that MainScreenTestBase sets up
 * before each test and tears down after it. Each test acts through the views as a user would,
 * mostly starting from EUR/USD added to the first watchlist. onTop names the fragment or dialog
 * fragment in front. Launcher.waitFor polls for results that arrive asynchronously from the
 * server. The tests cover placing and closing a market position from the list and from its chart
 * line, and placing and cancelling a working order. They also cover every navigation tab and More
 * item, logout followed by a second login, a posted notification, and the account panel's trades
 * count.
 */
package com.lorrerel.view.main;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.Launcher;
import com.lorrerel.R;
import com.lorrerel.core.events.NotificationMessage;
import com.lorrerel.core.events.ShowNotificationEvent;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.models.keys.SymbolID;
import com.lorrerel.view.main.chart.proChart.ProChart;
import com.lorrerel.view.main.chart.proChart.renderers.TradingToolsRenderer;
import com.lorrerel.view.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends MainScreenTestBase {
    @Test
    public void startShowsTheFirstWatchlistAndTheLookupAddsASymbolWithItsPrices() throws Exception {
        // The empty first watchlist shows its placeholder, and adding a symbol hides it.
        assertEquals("WatchlistFragment", onTop());
        assertTrue(main.findViewById(R.id.placeHolder).isShown());
        addEurUsd();
        assertTrue(Launcher.visibleTexts(firstQuote()).contains("EUR/USD"));
        assertTrue(!main.findViewById(R.id.placeHolder).isShown());
    }

    @Test
    public void aWatchlistRowOpensTheChartWithTheSymbolsBars() throws Exception {
        addEurUsd();
        firstQuote().findViewById(R.id.container).performClick();
        assertEquals("ChartFragment", onTop());
        ProChart chart = main.findViewById(R.id.proChart);
        // The chart's bars arrive asynchronously, so the wait ends only when more than ten are
        // loaded.
        assertTrue(Launcher.waitFor(() -> chart.getMainSeries().getCount() > 10));
        assertEquals("EUR/USD", chart.getSymbol().getName());
    }

    @Test
    public void aMarketOrderFromTheWatchlistOpensAPositionThatTheListCloses() throws Exception {
        addEurUsd();
        Dialog entry = openOrderEntry();
        entry.findViewById(R.id.btnOrderEntryPlace).performClick();
        // Idling the looper shows the confirmation dialog, and its OK button sends the order.
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        main.findViewById(R.id.navPortfolio).performClick();
        // The positions list is looked up inside the wait, because it exists only once the
        // Portfolio tab's fragment has been created.
        assertTrue(Launcher.waitFor(() -> main.findViewById(R.id.positionsList) != null
                && ((RecyclerView) main.findViewById(R.id.positionsList)).getChildCount() == 1));
        RecyclerView positions = main.findViewById(R.id.positionsList);
        assertTrue(Launcher.visibleTexts(positions).toString(), Launcher.visibleTexts(positions).contains("EUR/USD"));
        // The row's close button asks for confirmation, and OK sends the close. The empty text
        // then shows once no position is left.
        positions.getChildAt(0).findViewById(R.id.btnSwipeClose).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(Launcher.waitFor(() -> main.findViewById(R.id.txtEmpty).isShown()));
    }

    @Test
    public void thePositionsLineOnTheChartClosesItFromItsCloseBox() throws Exception {
        buyEurUsdAtMarket();
        firstQuote().findViewById(R.id.container).performClick();
        assertEquals("ChartFragment", onTop());
        ProChart chart = main.findViewById(R.id.proChart);
        TradingToolsRenderer tools = chart.getMainWindow().getTradingToolsRenderer();
        // The chart is drawn into an off-screen bitmap because the tool's close box gets its
        // bounds only while drawing. The wait redraws until exactly one tool has a non-empty box.
        Canvas screen = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
        assertTrue(Launcher.waitFor(() -> {
            chart.draw(screen);
            return tools.getTools().size() == 1 && !tools.getTools().get(0).getCloseRect().isEmpty();
        }));
        RectF close = tools.getTools().get(0).getCloseRect();
        // A single ACTION_DOWN at the box's centre is dispatched with down and event times of 0
        // and no meta state.
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, close.centerX(), close.centerY(), 0));
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        // The position counts as closed once the shared cache's positions dictionary is empty.
        assertTrue(Launcher.waitFor(() -> ServerApi.getDataCache().getPositionsDictionary().isEmpty()));
    }

    @Test
    public void aWorkingLimitOrderIsListedInOrdersAndCancelledThere() throws Exception {
        addEurUsd();
        // This waits for the row's prices before order entry is opened through the router.
        firstQuote();
        MainRouter router = router();
        SymbolID eurUsd = ServerApi.getDataCache().getSymbolNameMap().get("EUR/USD").getSymbolId();
        // Order entry is opened through the activity's router instead of a tap, with the argument
        // values this test needs to get the working order listed below.
        router.goToOrderEntry(eurUsd, 71, 0.5, 0, 3, null, null, null, null, "WatchlistFragment", null, null);
        assertEquals("OrderEntryFragment", onTop());
        // Order entry is shown as a dialog, so its place button is found in the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOrderEntryPlace).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        main.findViewById(R.id.navOrders).performClick();
        assertEquals("OrdersFragment", onTop());
        RecyclerView orders = main.findViewById(R.id.ordersList);
        assertTrue(Launcher.waitFor(() -> orders.getChildCount() == 1));
        // The list's visible texts are the failure message, so a mismatch shows what the row did
        // say.
        assertTrue(Launcher.visibleTexts(orders).toString(), Launcher.visibleTexts(orders).contains("Buy 1"));
        orders.getChildAt(0).findViewById(R.id.btnClose).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(Launcher.waitFor(() -> main.findViewById(R.id.txtEmpty).isShown()));
    }

    @Test
    public void eachNavigationAndMoreItemOpensItsScreen() {
        int[] items = {R.id.navPortfolio, R.id.navOrders, R.id.navNews, R.id.navMore, R.id.navWatchlist};
        List<String> opened = new ArrayList<>();
        for (int item : items) {
            main.findViewById(item).performClick();
            opened.add(onTop());
        }
        // The tabs are tapped in this order, so the last tap brings the watchlist back in front.
        assertEquals(Arrays.asList("PositionsAndAssetsFragment", "OrdersFragment", "NewsFragment", "MoreFragment", "WatchlistFragment"), opened);
        List<String> more = new ArrayList<>();
        main.findViewById(R.id.navMore).performClick();
        ShadowLooper.idleMainLooper();
        ViewGroup list = main.findViewById(R.id.moreList);
        // The loop stops one short of the last child, which is never tapped. The expected list has
        // 19 tags, so the menu must have 20 children. The menu is opened again on each pass
        // because the item's screen replaces it.
        for (int i = 0; i < list.getChildCount() - 1; i++) {
            main.findViewById(R.id.navMore).performClick();
            ShadowLooper.idleMainLooper();
            ((ViewGroup) main.findViewById(R.id.moreList)).getChildAt(i).performClick();
            more.add(onTop());
        }
        assertEquals(Arrays.asList("SettingsFragment", "ChangePasswordFragment", "ChangePasswordFragment", "ProductsFragment",
                "AlertsFragment", "IdeasFragment", "TimeAndSalesFragment", "PortfolioPerformanceFragment", "PortfolioGrowthFragment",
                "PortfolioMetricsFragment", "PortfolioReturnsFragment", "BrokerInfoFragment", "AboutAppFragment", "WithdrawalFragment",
                "TradingCentralFragment", "EventFragment", "HelpFragment", "BrowserFragment", "BrowserFragment"), more);
    }

    @Test
    public void logoutReturnsToTheLoginFormAndASecondLoginWorks() throws Exception {
        main.findViewById(R.id.navMore).performClick();
        ShadowLooper.idleMainLooper();
        // The exit item finishes the main screen, drops the state to 0, and starts the login form.
        main.findViewById(R.id.id_menu_exit).performClick();
        assertTrue(main.isFinishing());
        assertEquals(0, ServerApi.getConnectionManager().getMState());
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        Launcher.destroy(main); // the finished main screen goes, as on a device: left resumed, it would still tell the session's events
        // The base class's logIn fills the restarted form and returns the new main screen.
        main = logIn(Launcher.start(login));
        assertEquals(2, ServerApi.getConnectionManager().getMState());
        assertEquals("WatchlistFragment", onTop());
    }

    @Test
    public void aShowNotificationEventIsShownOverTheMainScreen() {
        ServerApi.getEventBus().post(new ShowNotificationEvent(new NotificationMessage("Alert", "EURUSD above 1.1")));
        // Idling the looper lets the posted event be shown as a dialog before its message is read.
        ShadowLooper.idleMainLooper();
        assertEquals("EURUSD above 1.1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage)).getText().toString());
    }

    /** The account figures that the account panel's menu shows, one a line. */
    private List<String> accountFigures() {
        // The menu's dialog is dismissed after reading, so each call reads a freshly opened panel.
        main.findViewById(R.id.btnAccountMenu).performClick();
        ShadowLooper.idleMainLooper();
        Dialog figures = ShadowDialog.getLatestDialog();
        List<String> lines = Arrays.asList(((TextView) figures.findViewById(R.id.txtMessage)).getText().toString().split("\n"));
        figures.dismiss();
        return lines;
    }

    @Test
    public void theAccountPanelsTradesRowCountsTheAccountsFillsToday() throws Exception {
        // A trades row reads as the label, then ": ", then the count.
        String trades = main.getString(R.string.ai_trades) + ": ";
        assertTrue(accountFigures().toString(), accountFigures().contains(trades + "0"));
        buyEurUsdAtMarket();
        // The wait reopens the panel on each poll until the count reaches 1 after the buy.
        assertTrue(Launcher.waitFor(() -> accountFigures().contains(trades + "1")));
    }
}
