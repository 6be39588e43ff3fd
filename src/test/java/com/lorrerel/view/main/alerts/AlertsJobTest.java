package com.lorrerel.view.main.alerts;

import android.os.Looper;

import com.lorrerel.core.enummap.WatchlistInitializer;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.boxes.SubscribeBoxTest;
import com.lorrerel.profinanceapi.components.connection.ConnectionManager;
import com.lorrerel.profinanceapi.models.enums.AlertCondition;
import com.lorrerel.profinanceapi.models.keys.SymbolID;
import com.lorrerel.profinanceapi.records.Alert;
import com.lorrerel.stubs.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlertsJobTest {
    private final ConnectionManager manager = ServerApi.INSTANCE.getConnectionManager();
    private StandInServer server;
    private Integer opened = -1;

    @Before
    public void setUp() throws Exception {
        server = SubscribeBoxTest.logOnAsDemo(manager);
    }

    @After
    public void tearDown() throws Exception {
        manager.stop();
        server.close();
        ServerApi.INSTANCE.getDataCache().getSymbolMap().clear();
        ContextFunctionsKt.stopKoin();
    }

    private void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void anAlertOnEurUsdIsCreatedEditedFiresWhenThePriceCrossesAndIsRemoved() throws Exception {
        AlertsPresenter presenter = new AlertsPresenter(id -> {
            opened = id;
            return Unit.INSTANCE;
        });
        presenter.attachView((AlertsView) Proxy.newProxyInstance(AlertsView.class.getClassLoader(), new Class[]{AlertsView.class}, (proxy, method, args) -> null));
        presenter.onResume();
        Alert alert = new Alert();
        alert.setSymbolId(new SymbolID(1, 1001L, false, 0));
        alert.setValue(100.0);
        ServerApi.getAlertsManager().createAlert(alert);
        await(() -> presenter.getAlerts().size() == 1);
        Alert created = presenter.getAlerts().get(0);
        assertEquals("EUR/USD", created.getSymbolInfo().getName());
        Thread.sleep(500);
        assertFalse("the price stays below 100", created.isFired());
        presenter.pressAlert(created);
        assertEquals(Integer.valueOf((int) created.getAlertId()), opened);

        created.setCondition(AlertCondition.LESS_OR_EQUAL);
        ServerApi.getAlertsManager().modifyAlert(created);
        await(() -> presenter.getAlerts().get(0).isFired());
        await(() -> WatchlistInitializer.Companion.getEntries().get(0).getText().startsWith("Alert: EUR/USD at or below 100.0"));

        presenter.pressRemove(presenter.getAlerts().get(0));
        await(() -> presenter.getAlerts().isEmpty());
    }
}
