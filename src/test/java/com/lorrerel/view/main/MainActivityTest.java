package com.lorrerel.view.main;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.Launcher;
import com.lorrerel.R;
import com.lorrerel.core.events.NotificationMessage;
import com.lorrerel.core.events.ShowNotificationEvent;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.models.keys.SymbolID;
import com.lorrerel.stubs.StandInServer;
import com.lorrerel.view.main.chart.proChart.ProChart;
import com.lorrerel.view.main.chart.proChart.renderers.TradingToolsRenderer;
import com.lorrerel.view.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.androidx.scope.LifecycleOwnerExtKt;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Reflection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StandInServer server;
    private FragmentActivity main;

    @Before
    public void start() throws Exception {
        ServerApi.Companion.getSettingManager().setUserListsJson("");
        ServerApi.Companion.getSettingManager().setNewInstallKey(true);
        server = Launcher.startStandIn();
        List<Activity> activities = Launcher.launch();
        main = logIn(activities.get(activities.size() - 1));
    }

    @After
    public void stop() throws Exception {
        ServerApi.getConnectionManager().stop();
        server.close();
        ContextFunctionsKt.stopKoin();
    }

    private static FragmentActivity logIn(Activity login) throws InterruptedException {
        ((TextView) login.findViewById(R.id.edLogin)).setText("demo");
        ((TextView) login.findViewById(R.id.edPassword)).setText("demo123");
        login.findViewById(R.id.btnLogin).performClick();
        Launcher.waitFor(login::isFinishing);
        FragmentActivity main = (FragmentActivity) Launcher.start(shadowOf(login).getNextStartedActivity());
        View container = main.findViewById(R.id.main_container);
        Launcher.waitFor(() -> Launcher.visibleTexts(container).size() > 3);
        return main;
    }

    private String onTop() {
        ShadowLooper.idleMainLooper();
        main.getSupportFragmentManager().executePendingTransactions();
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        Fragment dialog = fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
        if (dialog instanceof androidx.fragment.app.DialogFragment) {
            return dialog.getTag();
        }
        return main.getSupportFragmentManager().findFragmentById(R.id.main_container).getTag();
    }

    /** The lookup (the watch-list's search) adds EUR/USD to the first watch-list, which shows its prices. */
    private void addEurUsd() throws InterruptedException {
        main.findViewById(R.id.searchView).performClick();
        assertEquals("LookupFragment", onTop());
        ((TextView) main.findViewById(R.id.edSearch)).setText("EUR");
        RecyclerView found = main.findViewById(R.id.instrumentList);
        Launcher.waitFor(() -> found.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("EUR/USD", "Euro vs US dollar"), Launcher.visibleTexts(found.getChildAt(0)).subList(0, 2));
        found.getChildAt(0).findViewById(R.id.btnAdd).performClick();
        main.onBackPressed();
        assertEquals("WatchlistFragment", onTop());
    }

    /** The watch-list's first row, once it shows the symbol's prices. */
    private View firstQuote() throws InterruptedException {
        RecyclerView quotes = main.findViewById(R.id.quoteList);
        assertTrue(Launcher.waitFor(() -> quotes.getChildCount() == 1 && Launcher.visibleTexts(quotes.getChildAt(0)).stream()
                .anyMatch(text -> text.matches("\\d\\.\\d{5}"))));
        return quotes.getChildAt(0);
    }

    @Test
    public void startShowsTheFirstWatchlistAndTheLookupAddsASymbolWithItsPrices() throws Exception {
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
        assertTrue(Launcher.waitFor(() -> chart.getMainSeries().getCount() > 10));
        assertEquals("EUR/USD", chart.getSymbol().getName());
    }

    @Test
    public void aMarketOrderFromTheWatchlistOpensAPositionThatTheListCloses() throws Exception {
        addEurUsd();
        firstQuote().findViewById(R.id.btnOrderEntry).performClick();
        assertEquals("OrderEntryFragment", onTop());
        Dialog entry = ShadowDialog.getLatestDialog();
        entry.findViewById(R.id.btnOrderEntryPlace).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        main.findViewById(R.id.navPortfolio).performClick();
        assertTrue(Launcher.waitFor(() -> main.findViewById(R.id.positionsList) != null
                && ((RecyclerView) main.findViewById(R.id.positionsList)).getChildCount() == 1));
        RecyclerView positions = main.findViewById(R.id.positionsList);
        assertTrue(Launcher.visibleTexts(positions).toString(), Launcher.visibleTexts(positions).contains("EUR/USD"));
        positions.getChildAt(0).findViewById(R.id.btnSwipeClose).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(Launcher.waitFor(() -> main.findViewById(R.id.txtEmpty).isShown()));
    }

    @Test
    public void thePositionsLineOnTheChartClosesItFromItsCloseBox() throws Exception {
        addEurUsd();
        firstQuote().findViewById(R.id.btnOrderEntry).performClick();
        assertEquals("OrderEntryFragment", onTop());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOrderEntryPlace).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(Launcher.waitFor(() -> ServerApi.getDataCache().getPositionsDictionary().size() == 1));
        firstQuote().findViewById(R.id.container).performClick();
        assertEquals("ChartFragment", onTop());
        ProChart chart = main.findViewById(R.id.proChart);
        TradingToolsRenderer tools = chart.getMainWindow().getTradingToolsRenderer();
        Canvas screen = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
        assertTrue(Launcher.waitFor(() -> {
            chart.draw(screen);
            return tools.getTools().size() == 1 && !tools.getTools().get(0).getCloseRect().isEmpty();
        }));
        RectF close = tools.getTools().get(0).getCloseRect();
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, close.centerX(), close.centerY(), 0));
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(Launcher.waitFor(() -> ServerApi.getDataCache().getPositionsDictionary().isEmpty()));
    }

    @Test
    public void aWorkingLimitOrderIsListedInOrdersAndCancelledThere() throws Exception {
        addEurUsd();
        firstQuote();
        MainRouter router = LifecycleOwnerExtKt.getCurrentScope(main).get(Reflection.getOrCreateKotlinClass(MainRouter.class), null, null);
        SymbolID eurUsd = ServerApi.getDataCache().getSymbolNameMap().get("EUR/USD").getSymbolId();
        router.goToOrderEntry(eurUsd, 71, 0.5, 0, 3, null, null, null, null, "WatchlistFragment", null, null);
        assertEquals("OrderEntryFragment", onTop());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOrderEntryPlace).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        main.findViewById(R.id.navOrders).performClick();
        assertEquals("OrdersFragment", onTop());
        RecyclerView orders = main.findViewById(R.id.ordersList);
        assertTrue(Launcher.waitFor(() -> orders.getChildCount() == 1));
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
        assertEquals(Arrays.asList("PositionsAndAssetsFragment", "OrdersFragment", "NewsFragment", "MoreFragment", "WatchlistFragment"), opened);
        List<String> more = new ArrayList<>();
        main.findViewById(R.id.navMore).performClick();
        ShadowLooper.idleMainLooper();
        ViewGroup list = main.findViewById(R.id.moreList);
        for (int i = 0; i < list.getChildCount() - 1; i++) {
            main.findViewById(R.id.navMore).performClick();
            ShadowLooper.idleMainLooper();
            ((ViewGroup) main.findViewById(R.id.moreList)).getChildAt(i).performClick();
            more.add(onTop());
        }
        assertEquals(Arrays.asList("SettingsFragment", "ChangePasswordFragment", "ChangePasswordFragment", "ProductsFragment",
                "AlertsFragment", "IdeasFragment", "TimeAndSalesFragment", "PortfolioPerformanceFragment", "PortfolioGrowthFragment",
                "PortfolioMetricsFragment", "PortfolioReturnsFragment", "BrokerInfoFragment", "AboutAppFragment", "WithdrawalFragment",
                "TradingCentralFragment", "EventFragment", "HelpFragment"), more);
    }

    @Test
    public void logoutReturnsToTheLoginFormAndASecondLoginWorks() throws Exception {
        main.findViewById(R.id.navMore).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.id_menu_exit).performClick();
        assertTrue(main.isFinishing());
        assertEquals(0, ServerApi.getConnectionManager().getMState());
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        main = logIn(Launcher.start(login));
        assertEquals(2, ServerApi.getConnectionManager().getMState());
        assertEquals("WatchlistFragment", onTop());
    }

    @Test
    public void aShowNotificationEventIsShownOverTheMainScreen() {
        ServerApi.getEventBus().post(new ShowNotificationEvent(new NotificationMessage("Alert", "EURUSD above 1.1")));
        ShadowLooper.idleMainLooper();
        assertEquals("EURUSD above 1.1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage)).getText().toString());
    }
}
