/*
 * Checks that SubscribeBox keeps a level-1 subscription while any owner holds it and ends it when
 * the last owner releases it. It also checks that a subscribed symbol receives moving quotes from
 * the server. logOnAsDemo is public and static so that QuoteProcessorTest can log on the same way.
 * setUp caches symbol 1001 and records it as linked to itself in the connector. await polls a
 * condition the same way logOnAsDemo polls the connection state.
 */
package com.lorrerel.profinanceapi.boxes;

import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.components.connection.ConnectionManager;
import com.lorrerel.profinanceapi.enums.SubscribeLevel;
import com.lorrerel.profinanceapi.models.keys.SymbolID;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.records.Instrument;
import com.lorrerel.stubs.StandInServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.*;

public class SubscribeBoxTest {
    private final ConnectionManager manager = ServerApi.INSTANCE.getConnectionManager();
    private final SubscribeBox box = ServerApi.INSTANCE.getRepositoryManager().getSubscribeBox();
    private final SymbolID id = new SymbolID(1, 1001L, false, 0);
    private StandInServer server;
    private SymbolInfo symbol;

    /** Logged in to the stand-in as the demo user (connection state 2). */
    public static StandInServer logOnAsDemo(ConnectionManager manager) throws Exception {
        StandInServer server = new StandInServer("stubs/stand-in.txt", 0);
        ServerApi.INSTANCE.getSettingManager().setServerAddress(server.getAddress());
        manager.connect("demo", "demo123", "", false);
        // 250 polls of 20 ms give about 5 seconds. The assertion after the loop fails the test if
        // state 2 is never reached.
        for (int i = 0; i < 250 && manager.getMState() != 2; i++) {
            Thread.sleep(20);
        }
        assertEquals(2, manager.getMState());
        return server;
    }

    @Before
    public void setUp() throws Exception {
        server = logOnAsDemo(manager);
        symbol = new SymbolInfo(id, new Instrument(1001L));
        symbol.setPrecision(5);
        symbol.setTickSize(0.00001);
        ServerApi.INSTANCE.getDataCache().getSymbolMap().put(id, symbol);
        HashSet<Integer> linked = new HashSet<>();
        linked.add(1001);
        // The connector's linked-symbol map is given the entry 1001 → {1001}.
        manager.getConnector().getLinkedSymbolIds().put(1001, linked);
    }

    @After
    public void tearDown() throws Exception {
        manager.stop();
        server.close();
    }

    private void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
        // The condition is checked once more after the loop, so a success on the last poll still
        // passes.
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void aSubscriptionLastsWhileItHasOwnersAndTakesTheServersStatus() throws Exception {
        Object first = new Object();
        Object second = new Object();
        box.subscribeLevel1(id, first, null);
        box.subscribeLevel1(id, second, null);
        assertTrue(box.isSubscribeLevel1(id));
        // A level-1 subscription also counts as subscribed at QUOTE_IDBM.
        assertTrue(box.isSubscribedInstrument(id, SubscribeLevel.QUOTE_IDBM));
        // Status 0 arrives from the server asynchronously, so the test waits for it rather than
        // asserting at once.
        await(() -> box.getSubscribeStatus(symbol, SubscribeLevel.QUOTE_LEVEL1) == 0);
        box.unsubscribeLevel1(id, first);
        assertTrue("the second owner keeps it", box.isSubscribeLevel1(id));
        // Only the release by the last owner ends the subscription at both levels.
        box.unsubscribeLevel1(id, second);
        assertFalse(box.isSubscribeLevel1(id));
        assertFalse(box.isSubscribedInstrument(id, SubscribeLevel.QUOTE_IDBM));
    }

    @Test
    public void aSubscribedSymbolReceivesMovingQuotesFromTheServer() throws Exception {
        // The test instance itself is the owner, and the same object releases the subscription at
        // the end.
        box.subscribeLevel1(id, this, null);
        Set<Double> bids = new HashSet<>();
        long firstTime = 0;
        // The test waits up to 150 × 20 ms, about 3 seconds, for four distinct bids. A NaN bid
        // means no quote has arrived yet. firstTime is taken from the first real quote, so the
        // final quote time must be later.
        for (int i = 0; i < 150 && bids.size() < 4; i++) {
            Thread.sleep(20);
            if (!Double.isNaN(symbol.getQuote().getBid())) {
                bids.add(symbol.getQuote().getBid());
                firstTime = firstTime == 0 ? symbol.getQuote().getQuoteTime() : firstTime;
            }
        }
        assertTrue("bids seen: " + bids, bids.size() >= 4);
        assertTrue(symbol.getQuote().getAsk() > symbol.getQuote().getBid());
        assertTrue(symbol.getQuote().getQuoteTime() > firstTime);
        box.unsubscribeLevel1(id, this);
    }
}
