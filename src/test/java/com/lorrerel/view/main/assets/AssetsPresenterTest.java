package com.lorrerel.view.main.assets;

import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.components.connection.ConnectionManager;
import com.lorrerel.profinanceapi.models.records.Asset;
import com.lorrerel.profinanceapi.records.Account;
import com.lorrerel.stubs.StandInServer;

import org.junit.After;
import org.koin.core.context.ContextFunctionsKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.lorrerel.profinanceapi.boxes.SubscribeBoxTest.logOnAsDemo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AssetsPresenterTest {
    private final ConnectionManager manager = ServerApi.INSTANCE.getConnectionManager();
    private StandInServer server;

    @After
    public void tearDown() throws Exception {
        manager.stop();
        server.close();
        ServerApi.getDataCache().clear();
        ContextFunctionsKt.stopKoin();
    }

    @Test
    public void theAccountsHoldingsFromTheStandInAreListedWithTheirSymbolAndQuantity() throws Exception {
        server = logOnAsDemo(manager);
        Account account = ServerApi.getDataCache().getAccounts().get(101);
        for (int i = 0; i < 250 && (account == null || account.getAssets().isEmpty()); i++) {
            Thread.sleep(20);
            account = ServerApi.getDataCache().getAccounts().get(101);
        }
        ServerApi.getDataCache().setCurrentAccount(account);
        AssetsPresenter presenter = new AssetsPresenter(RuntimeEnvironment.getApplication());

        presenter.onViewReady();

        assertEquals(1, presenter.getAssets().size());
        Asset asset = presenter.getAssets().get(0);
        assertEquals("ACME", asset.getName());
        assertTrue("valued by its instrument", asset.getSymbolInfo() != null);
        assertEquals("ACME", presenter.getAssetFields().getValue(0, asset));
        assertEquals("50.00", presenter.getAssetFields().getValue(1, asset));
        // the other account of the login holds nothing
        ServerApi.getDataCache().setCurrentAccount(ServerApi.getDataCache().getAccounts().get(102));
        presenter.onViewReady();
        assertTrue(presenter.getAssets().isEmpty());
    }
}
