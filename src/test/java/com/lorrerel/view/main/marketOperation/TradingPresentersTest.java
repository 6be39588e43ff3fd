/*
 * Logs on to a StandInServer as a demo user and caches an EUR/USD symbol with a minimum amount of
 * 100000 units, 5 decimals and a tick of 0.00001. It then subscribes to the symbol's level 1
 * quotes and waits for the first ask before creating an OrderPresenter. One test places or cancels
 * a market buy through the confirmation dialog and looks for the position in the shared data
 * cache; the others read the MarketOpr model's validation messages and quantities without sending
 * anything. tearDown stops the connection, closes the server and clears the cache, so no symbol,
 * account or position outlives a test.
 */
package com.lorrerel.view.main.marketOperation;

import android.app.Activity;
import android.app.Dialog;

import com.lorrerel.R;
import com.lorrerel.core.components.preferences.PreferencesComponent;
import com.lorrerel.core.services.DialogManager;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.boxes.SubscribeBoxTest;
import com.lorrerel.profinanceapi.components.connection.ConnectionManager;
import com.lorrerel.profinanceapi.models.keys.SymbolID;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.records.Instrument;
import com.lorrerel.profinanceapi.records.Position;
import com.lorrerel.stubs.StandInServer;
import com.lorrerel.utils.ClosePositionAndOrder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.*;

/** The order model's rules through the order presenter against the stand-in server: confirmation, SL/TP sides, quantity in lots or units (the jobs themselves: TradingScreenTest). */
@RunWith(RobolectricTestRunner.class)
public class TradingPresentersTest {
    /**
     * The shared connection manager of ServerApi; logOnAsDemo connects it and tearDown stops it.
     */
    private final ConnectionManager manager = ServerApi.INSTANCE.getConnectionManager();
    private final SymbolID eurUsd = new SymbolID(1, 1001L, false, 0);
    private StandInServer server;
    private OrderPresenter presenter;
    private SymbolInfo symbol;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        PreferencesComponent.INSTANCE.init(activity);
        DialogManager.INSTANCE.init(new WeakReference<>(activity));
        server = SubscribeBoxTest.logOnAsDemo(manager);
        Instrument instrument = new Instrument(1001L);
        // One lot is 100000 units: the quantity test cuts 250000 units to 2 lots.
        instrument.setMinAmount(100000);
        symbol = new SymbolInfo(eurUsd, instrument);
        symbol.setPrecision(5);
        symbol.setTickSize(0.00001);
        ServerApi.INSTANCE.getDataCache().getSymbolMap().put(eurUsd, symbol);
        manager.getConnector().getLinkedSymbolIds().put(1001, new HashSet<>(Collections.singleton(1001)));
        ServerApi.INSTANCE.getRepositoryManager().getSubscribeBox().subscribeLevel1(eurUsd, this, null);
        // The tests need a live quote, so setUp blocks until the ask is no longer NaN.
        await(() -> !Double.isNaN(symbol.getQuote().getAsk()));
        presenter = new OrderPresenter(activity, new ClosePositionAndOrder(activity));
    }

    @After
    public void tearDown() throws Exception {
        // The connection is stopped before the server it talks to is closed.
        manager.stop();
        server.close();
        // The stand-in's symbols, accounts and positions leave the shared cache with the session.
        ServerApi.INSTANCE.getDataCache().clear();
        ContextFunctionsKt.stopKoin();
    }

    /**
     * Polls every 20 ms, up to 250 times (about 5 seconds), then asserts the condition, so a
     * timeout fails the test.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Returns the first cached position on EUR/USD for account 101, or null if none is there yet.
     */
    private Position eurUsdPosition() {
        for (Position position : ServerApi.INSTANCE.getDataCache().getPositionsDictionary().values()) {
            if (position.getSymbolID().equals(eurUsd) && position.getAccountID() == 101) {
                return position;
            }
        }
        return null;
    }

    /** Answers the confirmation dialog the last action opened. */
    private static void confirm(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        // Runs the work the click posted on the main looper before the test goes on.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aConfirmedMarketBuyOpensAPositionAndACancelledOneSendsNothing() throws Exception {
        // The entry is set up afresh for each attempt; account 101 is the one eurUsdPosition looks
        // for.
        presenter.initOrderEntry(symbol, 71, null, null, null, 0, 101, 1, null);
        presenter.createBuyOrder();
        confirm(R.id.btnCancel);
        // Nothing can be awaited for an order that is never sent, so a fixed wait gives a wrongly
        // sent order time to show up.
        Thread.sleep(600);
        assertNull("cancelling the confirmation sends no order", eurUsdPosition());

        presenter.initOrderEntry(symbol, 71, null, null, null, 0, 101, 1, null);
        presenter.createBuyOrder();
        confirm(R.id.btnOk);
        await(() -> eurUsdPosition() != null);
        Position position = eurUsdPosition();
        // The quantity is kept in lots: 1 here.
        assertEquals(1.0, position.getQuantity().doubleValue(), 0);
        assertTrue(position.isLong());
        assertTrue(position.getOpenPrice() > 1);
    }

    @Test
    public void stopLossAndTakeProfitAreCheckedOnTheOrdersSideOfItsPrice() {
        for (int side = 0; side < 2; side++) {
            // Side 0 is checked against the buy validations and side 1 against the sell ones, both
            // at a price of 1.1.
            presenter.initOrderEntry(symbol, 71, 1.1, null, null, side, 101, 3, null);
            MarketOpr model = presenter.getModel();
            model.setStopLoss(true);
            model.setTakeProfit(true);
            // Wrong sides first: a buy's stop loss above 1.1 and take profit below it, and a
            // sell's the other way round.
            model.setStopLossPrice(side == 0 ? "1.2" : "1.0");
            model.setTakeProfitPrice(side == 0 ? "1.0" : "1.2");
            String buy = model.getValidationStopLossBuy();
            String sell = model.getValidationStopLossSell();
            assertNotNull("the stop loss on the wrong side, side " + side, side == 0 ? buy : sell);
            assertNull("the other side's check is not the order's", side == 0 ? sell : buy);
            assertNotNull(side == 0 ? model.getValidationTakeProfitBuy() : model.getValidationTakeProfitSell());
            // Asserted for both sides, not only for side 0.
            assertNotNull(presenter.getValidateCreateOrderBuyError());
            // Simple order entry asks each button: the same SL/TP are wrong for this side only.
            assertNotNull(side == 0 ? presenter.getBuyError() : presenter.getSellError());
            assertNull(side == 0 ? presenter.getSellError() : presenter.getBuyError());
            // Swapping the prices puts both on the right side of 1.1, which clears the checks.
            model.setStopLossPrice(side == 0 ? "1.0" : "1.2");
            model.setTakeProfitPrice(side == 0 ? "1.2" : "1.0");
            assertNull(side == 0 ? model.getValidationStopLossBuy() : model.getValidationStopLossSell());
            assertNull(side == 0 ? model.getValidationTakeProfitBuy() : model.getValidationTakeProfitSell());
        }
    }

    @Test
    public void theQuantityIsKeptInLotsAndEnteredInLotsOrUnits() {
        presenter.initOrderEntry(symbol, 71, null, null, null, 0, 101, 1, null);
        MarketOpr model = presenter.getModel();
        // 250000 units with a 100000 minimum are cut to 2 whole lots, shown back as 200000.
        model.setAmount("250000");
        assertEquals("units are cut to whole lots", 0, new BigDecimal(2).compareTo(model.getMarketOperation().getQuantity()));
        assertEquals("200000", model.getAmount());
        // From here on, the entered amount is read as lots, so 3 stays 3.
        PreferencesComponent.INSTANCE.getPreferences().edit().putBoolean("quantity_in_lots", true).apply();
        model.setAmount("3");
        assertEquals(0, new BigDecimal(3).compareTo(model.getMarketOperation().getQuantity()));
        assertEquals("3", model.getAmount());
        assertNull(model.getValidationQuantity());
        // Zero lots are refused by the quantity check.
        model.setAmount("0");
        assertNotNull("no quantity", model.getValidationQuantity());
    }
}
