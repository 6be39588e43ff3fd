package com.lorrerel.view.main;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.Launcher;
import com.lorrerel.R;
import com.lorrerel.core.services.DialogManager;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.network.senders.MessageSender;
import com.lorrerel.stubs.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.koin.androidx.scope.LifecycleOwnerExtKt;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Reflection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens' tests start as the user does: the launcher, the login form filled in against the stand-in
 * server, then the main screen; these are the steps they share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class MainScreenTestBase {
    protected StandInServer server;
    protected FragmentActivity main;

    @Before
    public void start() throws Exception {
        ServerApi.Companion.getSettingManager().setUserListsJson("");
        ServerApi.Companion.getSettingManager().setNewInstallKey(true);
        ServerApi.Companion.getSettingManager().setTimeAndSalesFavorites(new java.util.ArrayList<>()); // kept by the static settings manager
        MessageSender.INSTANCE.getMessages().clear(); // the app's and the server's messages of an earlier test's session stay in the event log
        ServerApi.getSession().getData().getMessages().clear();
        ServerApi.getDataCache().getPortfolioModels().clear(); // an earlier session's model shows until this one's comes
        server = Launcher.startStandIn();
        List<Activity> activities = Launcher.launch();
        main = logIn(activities.get(activities.size() - 1));
    }

    @After
    public void stop() throws Exception {
        DialogManager.INSTANCE.closePrimaryDialog(); // while its window is still there: the manager keeps it statically
        Launcher.destroy(main); // its screens leave the (static) event bus
        ServerApi.getConnectionManager().stop();
        server.close();
        ContextFunctionsKt.stopKoin();
    }

    protected static FragmentActivity logIn(Activity login) throws InterruptedException {
        ((TextView) login.findViewById(R.id.edLogin)).setText("demo");
        ((TextView) login.findViewById(R.id.edPassword)).setText("demo123");
        login.findViewById(R.id.btnLogin).performClick();
        Launcher.waitFor(login::isFinishing);
        FragmentActivity main = (FragmentActivity) Launcher.start(shadowOf(login).getNextStartedActivity());
        // The finished login goes, as on a device: left alive, its presenter could still act on the session's events.
        Launcher.destroy(login);
        View container = main.findViewById(R.id.main_container);
        Launcher.waitFor(() -> Launcher.visibleTexts(container).size() > 3);
        return main;
    }

    protected String onTop() {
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
    protected void addEurUsd() throws InterruptedException {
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

    /** The lookup adds the first instrument found for the text to the watch-list, which subscribes its quotes. */
    protected void addToWatchlist(String search, String symbol) throws InterruptedException {
        main.findViewById(R.id.searchView).performClick();
        assertEquals("LookupFragment", onTop());
        ((TextView) main.findViewById(R.id.edSearch)).setText(search);
        assertTrue(Launcher.waitFor(() -> Launcher.visibleTexts(main.findViewById(R.id.instrumentList)).contains(symbol)));
        ((RecyclerView) main.findViewById(R.id.instrumentList)).getChildAt(0).findViewById(R.id.btnAdd).performClick();
        main.onBackPressed();
    }

    /** The watch-list's first row, once it shows the symbol's prices. */
    protected View firstQuote() throws InterruptedException {
        RecyclerView quotes = main.findViewById(R.id.quoteList);
        assertTrue(Launcher.visibleTexts(main.findViewById(R.id.main_container)).toString(), Launcher.waitFor(() -> quotes.getChildCount() == 1 && Launcher.visibleTexts(quotes.getChildAt(0)).stream()
                .anyMatch(text -> text.matches("\\d\\.\\d{5}"))));
        return quotes.getChildAt(0);
    }

    /** Opens order entry from the watch-list's first row and gives its dialog. */
    protected Dialog openOrderEntry() throws InterruptedException {
        firstQuote().findViewById(R.id.btnOrderEntry).performClick();
        assertEquals("OrderEntryFragment", onTop());
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the Portfolio tab and waits for the positions list to show its rows. */
    protected RecyclerView positionsList(int rows) throws InterruptedException {
        main.findViewById(R.id.navPortfolio).performClick();
        assertEquals("PositionsAndAssetsFragment", onTop());
        assertTrue(Launcher.waitFor(() -> main.findViewById(R.id.positionsList) != null
                && ((RecyclerView) main.findViewById(R.id.positionsList)).getChildCount() == rows));
        return main.findViewById(R.id.positionsList);
    }

    /** Opens the More menu and taps its item at that index. */
    protected void more(int item) {
        main.findViewById(R.id.navMore).performClick();
        ShadowLooper.idleMainLooper();
        ((ViewGroup) main.findViewById(R.id.moreList)).getChildAt(item).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The main activity's router, as its screens get it. */
    protected MainRouter router() {
        return LifecycleOwnerExtKt.getCurrentScope(main).get(Reflection.getOrCreateKotlinClass(MainRouter.class), null, null);
    }

    /** Buys EUR/USD at market from the watch-list's order button, confirming the order, and waits for the position. */
    protected void buyEurUsdAtMarket() throws InterruptedException {
        addEurUsd();
        openOrderEntry().findViewById(R.id.btnOrderEntryPlace).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(Launcher.waitFor(() -> ServerApi.getDataCache().getPositionsDictionary().size() == 1));
    }
}
