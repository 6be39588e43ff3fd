package com.lorrerel.view.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorrerel.Launcher;
import com.lorrerel.R;
import com.lorrerel.core.events.NotificationMessage;
import com.lorrerel.core.events.ShowNotificationEvent;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.stubs.StandInServer;
import com.lorrerel.view.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StandInServer server;
    private FragmentActivity main;

    @Before
    public void start() throws Exception {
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
        Launcher.waitFor(() -> Launcher.visibleTexts(container).size() > 5);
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

    @Test
    public void startReachesTheMainScreenWithTheWatchlistsSymbols() {
        assertEquals("WatchlistFragment", onTop());
        List<String> texts = Launcher.visibleTexts(main.findViewById(R.id.main_container));
        assertTrue(texts.toString(), texts.contains("EUR/USD"));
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
