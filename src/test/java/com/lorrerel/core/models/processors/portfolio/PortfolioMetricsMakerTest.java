/*
 * Checks that PortfolioMetricsMaker builds a MetricItem from the statistics stored in the
 * repository for a metric. The item holds a percent primary value, a money secondary value in the
 * current account's currency, and one asset row per position. The balance metric instead shows the
 * account group's projected balance. Fixtures come from AssetInfoMakerTest. The metric statistics,
 * the data cache and Koin are all global, so tearDown resets all three.
 */
package com.lorrerel.core.models.processors.portfolio;

import static org.junit.Assert.assertEquals;

import com.lorrerel.core.models.data.MetricItem;
import com.lorrerel.core.models.processors.AssetInfoMakerTest;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.enums.PortfolioMetric;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.records.Account;
import com.lorrerel.profinanceapi.models.records.PortfolioInstrument;
import com.lorrerel.profinanceapi.records.PortfolioStatistics;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PortfolioMetricsMakerTest {
    @After
    public void tearDown() {
        ServerApi.getRepositoryManager().portfolio().metricStatistics().clear();
        ServerApi.getDataCache().clear();
        ContextFunctionsKt.stopKoin();
    }

    @Test
    public void metricsShowTheirStatisticsAndTheBalanceTheProjectedOne() throws Exception {
        Account account = new Account();
        // A projected balance of 2500 is expected as "2,500.00 USD", with a thousands separator
        // and two decimals.
        account.setAssetAccountGroup(AssetInfoMakerTest.usdGroup("projectedBalance", 2500));
        // getMetricData takes only the metric, so the account, and with it the USD currency, is
        // found through the data cache.
        ServerApi.getDataCache().setCurrentAccount(account);
        SymbolInfo sap = AssetInfoMakerTest.symbol(2, "SAP", "EUR", 2.5);
        ServerApi.getDataCache().getSymbolMap().put(sap.getSymbolId(), sap);
        PortfolioStatistics statistics = new PortfolioStatistics();
        // The value -12.5 appears as "-12.50%". The secondary value 1000 appears as money,
        // "1,000.00 USD".
        statistics.setValue(-12.5);
        statistics.setSecondaryValue(1000.0);
        PortfolioInstrument position = new PortfolioInstrument();
        position.setSymbol(sap.getSymbolId());
        // The row name comes from the cached symbol matched by this id, and the value 60 is shown
        // as "60.00%".
        position.setValue(60.0);
        statistics.getPositions().add(position);
        // A position with no symbol and no value becomes the "Cash" row, with "-" as its value.
        statistics.getPositions().add(new PortfolioInstrument());
        ServerApi.getRepositoryManager().portfolio().metricStatistics().put(PortfolioMetric.MAX_DRAWDOWN, statistics);
        PortfolioMetricsMaker maker = new PortfolioMetricsMaker(RuntimeEnvironment.getApplication());

        MetricItem item = maker.getMetricData(PortfolioMetric.MAX_DRAWDOWN);
        assertEquals("-12.50%", item.getPrimaryValue().getText());
        assertEquals("1,000.00 USD", item.getSecondaryValue().getText());
        assertEquals("SAP 60.00%", item.getAssets().get(0).getTitle().getText() + " " + item.getAssets().get(0).getValue().getText());
        assertEquals("Cash -", item.getAssets().get(1).getTitle().getText() + " " + item.getAssets().get(1).getValue().getText());
        assertEquals("2,500.00 USD", maker.getMetricData(PortfolioMetric.PORTFOLIO_BALANCE).getPrimaryValue().getText());
    }
}
