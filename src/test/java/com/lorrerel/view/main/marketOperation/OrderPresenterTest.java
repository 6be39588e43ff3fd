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
import com.lorrerel.profinanceapi.records.Order;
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

/** Order entry and order modify through OrderPresenter against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OrderPresenterTest {
    private final ConnectionManager manager = ServerApi.INSTANCE.getConnectionManager();
    private final SymbolID eurUsd = new SymbolID(1, 1001L, false, 0);
    private StandInServer server;
    private OrderPresenter presenter;
    private SymbolInfo symbol;

    @Before
    public void setUp() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PreferencesComponent.INSTANCE.init(activity);
        DialogManager.INSTANCE.init(new WeakReference<>(activity));
        server = SubscribeBoxTest.logOnAsDemo(manager);
        Instrument instrument = new Instrument(1001L);
        instrument.setMinAmount(100000);
        symbol = new SymbolInfo(eurUsd, instrument);
        symbol.setPrecision(5);
        symbol.setTickSize(0.00001);
        ServerApi.INSTANCE.getDataCache().getSymbolMap().put(eurUsd, symbol);
        manager.getConnector().getLinkedSymbolIds().put(1001, new HashSet<>(Collections.singleton(1001)));
        ServerApi.INSTANCE.getRepositoryManager().getSubscribeBox().subscribeLevel1(eurUsd, this, null);
        await(() -> !Double.isNaN(symbol.getQuote().getAsk()));
        presenter = new OrderPresenter(activity, new ClosePositionAndOrder());
    }

    @After
    public void tearDown() throws Exception {
        manager.stop();
        server.close();
        ContextFunctionsKt.stopKoin();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private Position eurUsdPosition() {
        for (Position position : ServerApi.INSTANCE.getDataCache().getPositionsDictionary().values()) {
            if (position.getSymbolID().equals(eurUsd) && position.getAccountID() == 101) {
                return position;
            }
        }
        return null;
    }

    private Order workingOrder() {
        for (Order order : ServerApi.INSTANCE.getDataCache().getOrdersDictionary().values()) {
            if (order.getSymbolID().equals(eurUsd)) {
                return order;
            }
        }
        return null;
    }

    /** Answers the confirmation dialog the last action opened. */
    private static void confirm(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aConfirmedMarketBuyOpensAPositionAndACancelledOneSendsNothing() throws Exception {
        presenter.initOrderEntry(symbol, 71, null, null, null, 0, 101, 1, null);
        presenter.createBuyOrder();
        confirm(R.id.btnCancel);
        Thread.sleep(600);
        assertNull("cancelling the confirmation sends no order", eurUsdPosition());

        presenter.initOrderEntry(symbol, 71, null, null, null, 0, 101, 1, null);
        presenter.createBuyOrder();
        confirm(R.id.btnOk);
        await(() -> eurUsdPosition() != null);
        Position position = eurUsdPosition();
        assertEquals(1.0, position.getQuantity(), 0);
        assertTrue(position.isLong());
        assertTrue(position.getOpenPrice() > 1);
    }

    @Test
    public void aWorkingLimitIsModifiedAndCancelledAndAnotherExecutesAtMarket() throws Exception {
        presenter.initOrderEntry(symbol, 71, 0.5, null, null, 0, 101, 3, null);
        presenter.createBuyOrder();
        confirm(R.id.btnOk);
        await(() -> workingOrder() != null);
        Order working = workingOrder();
        assertEquals(0, new BigDecimal("0.5").compareTo(working.getPrice()));

        presenter.initOrderModify(new Order(working), 73);
        ((Order) presenter.getMarketOperation()).setPrice(new BigDecimal("0.6"));
        presenter.modifyOrder(working);
        confirm(R.id.btnOk);
        Thread.sleep(600);
        assertEquals(0, new BigDecimal("0.6").compareTo(workingOrder().getPrice()));
        assertNull("the limit far below the market works without filling", eurUsdPosition());

        presenter.closeOrder(working);
        await(() -> workingOrder() == null);

        presenter.initOrderEntry(symbol, 71, 0.5, null, null, 0, 101, 3, null);
        presenter.createBuyOrder();
        confirm(R.id.btnOk);
        await(() -> workingOrder() != null);
        presenter.initOrderModify(new Order(workingOrder()), 73);
        presenter.changeToMarket(workingOrder());
        confirm(R.id.btnOk);
        await(() -> eurUsdPosition() != null && workingOrder() == null);
        assertEquals(1.0, eurUsdPosition().getQuantity(), 0);
    }
}
