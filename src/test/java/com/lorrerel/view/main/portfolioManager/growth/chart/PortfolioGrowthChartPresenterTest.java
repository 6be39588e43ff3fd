package com.lorrerel.view.main.portfolioManager.growth.chart;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.components.connection.ConnectionManager;
import com.lorrerel.profinanceapi.pfix.messages.PFixAssetTypeMessage;
import com.lorrerel.stubs.StandInServer;
import com.lorrerel.view.main.chart.linearChart.LinearChartItem;

import org.junit.After;
import org.koin.core.context.ContextFunctionsKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.lorrerel.profinanceapi.boxes.SubscribeBoxTest.logOnAsDemo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PortfolioGrowthChartPresenterTest implements PortfolioGrowthChartView {
    private final ConnectionManager manager = ServerApi.INSTANCE.getConnectionManager();
    private StandInServer server;
    private PFixAssetTypeMessage assetType;
    private List<LinearChartItem> chartData;

    @After
    public void tearDown() throws Exception {
        manager.stop();
        server.close();
        ServerApi.getDataCache().clear();
        ContextFunctionsKt.stopKoin();
    }

    @Test
    public void theChartGetsTheAccountsGrowthFromTheStandInInItsCurrency() throws Exception {
        server = logOnAsDemo(manager);
        for (int i = 0; i < 250 && ServerApi.getDataCache().getAccounts().get(101) == null; i++) {
            Thread.sleep(20);
        }
        ServerApi.getDataCache().setCurrentAccount(ServerApi.getDataCache().getAccounts().get(101));
        new PortfolioGrowthChartPresenter().attachView(this);
        for (int i = 0; i < 250 && chartData == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("USD", assetType.getName());
        assertEquals("the value at the start prices and now", 2, chartData.size());
        // 10000 cash and 50 ACME at the start price 42.50
        assertEquals(12125.0, chartData.get(0).getValue(), 1e-9);
        assertTrue(chartData.get(1).getTime() >= chartData.get(0).getTime());
    }

    @Override
    public void setChartData(PFixAssetTypeMessage assetType, List<LinearChartItem> chartData) {
        this.assetType = assetType;
        this.chartData = chartData;
    }

    @Override public Context getCurrentContext() { return null; }
    @Override public FragmentActivity getCurrentActivity() { return null; }
    @Override public void setTitle(int title) {}
    @Override public void setTitle(String title) {}
    @Override public void injectDependencies() {}
    @Override public void initToolbar() {}
    @Override public void initViews() {}
}
