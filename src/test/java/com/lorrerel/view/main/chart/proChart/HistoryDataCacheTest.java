package com.lorrerel.view.main.chart.proChart;

import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.boxes.SubscribeBoxTest;
import com.lorrerel.profinanceapi.components.connection.ConnectionManager;
import com.lorrerel.profinanceapi.models.keys.SymbolID;
import com.lorrerel.stubs.StandInServer;
import com.lorrerel.utils.side.AggregationType;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

import static org.junit.Assert.*;

public class HistoryDataCacheTest {
    private final ConnectionManager manager = ServerApi.INSTANCE.getConnectionManager();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = SubscribeBoxTest.logOnAsDemo(manager);
    }

    @After
    public void tearDown() throws Exception {
        manager.stop();
        server.close();
        ServerApi.INSTANCE.getDataCache().getSymbolMap().clear();
    }

    private List<QuoteHolder> load(SymbolID id, AggregationType type) throws InterruptedException {
        Map<String, List<QuoteHolder>> loaded = new ConcurrentHashMap<>();
        HistoryDataCache.getInstance().request(id, type, bars -> {
            loaded.put("bars", bars);
            return kotlin.Unit.INSTANCE;
        });
        for (int i = 0; i < 250 && !loaded.containsKey("bars"); i++) {
            Thread.sleep(20);
        }
        assertTrue("the stand-in answered " + type, loaded.containsKey("bars"));
        return loaded.get("bars");
    }

    /** Bars one period apart, the last one holding now, at the instrument's prices. */
    @Test
    public void theStandInAnswersBarsOfTheAskedPeriodForEachInstrument() throws Exception {
        long now = System.currentTimeMillis();
        for (AggregationType type : new AggregationType[]{AggregationType.MIN1, AggregationType.H1}) {
            List<QuoteHolder> euro = load(new SymbolID(1, 1001L, false, 0), type);
            long period = type.getPeriod() * 60_000L;
            assertEquals(200, euro.size());
            ChartBar last = euro.get(euro.size() - 1).getPrimaryBar();
            assertTrue(last.getTime() <= now + period && now < last.getTime() + period);
            assertEquals(period, last.getTime() - euro.get(euro.size() - 2).getPrimaryBar().getTime());
            assertEquals(1.085, last.getPrice(), 0.05);
            assertTrue(last.getHigh() >= Math.max(last.getOpen(), last.getPrice()) && last.getLow() <= Math.min(last.getOpen(), last.getPrice()));
        }
        ChartBar acme = load(new SymbolID(2, 2001L, false, 0), AggregationType.MIN5).get(199).getPrimaryBar();
        assertEquals(42.5, acme.getPrice(), 2.0);
    }
}
