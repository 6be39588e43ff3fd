package com.lorrerel.profinanceapi.boxes;

import com.lorrerel.profinanceapi.models.keys.SymbolID;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.group.ExpirationDateGroupBean;
import java.util.Collections;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.components.connection.ConnectionManager;
import com.lorrerel.profinanceapi.models.boxes.DataCache;
import com.lorrerel.profinanceapi.models.events.ConnectionEvent;
import com.lorrerel.profinanceapi.models.events.ConnectionEventType;
import com.lorrerel.profinanceapi.records.Account;
import com.lorrerel.profinanceapi.records.Instrument;
import com.lorrerel.stubs.StandInServer;
import io.reactivex.disposables.Disposable;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;

public class SessionDataTest {
    private final ConnectionManager manager = ServerApi.INSTANCE.getConnectionManager();
    private StandInServer server;
    private Disposable subscription;

    /** Logged on to the stand-in as the demo user. */
    @Before
    public void logOn() throws Exception {
        BlockingQueue<ConnectionEvent> events = new LinkedBlockingQueue<>();
        // The subscription is made before connect so that the FINISH event cannot be missed. A
        // blocking queue hands events from the bus to this thread.
        subscription = ServerApi.INSTANCE.getEventBus().observe(ConnectionEvent.class).subscribe(events::add);
        server = new StandInServer("stubs/stand-in.txt", 0);
        // The setting manager must point at the server's address before connect reads it.
        ServerApi.INSTANCE.getSettingManager().setServerAddress(server.getAddress());
        manager.connect("demo", "demo123", "", false);
        // poll waits up to 10 seconds. On a timeout it returns null and getType throws
        // NullPointerException. The first event must be FINISH, so any other first event fails the
        // logon.
        assertEquals(ConnectionEventType.FINISH, events.poll(10, TimeUnit.SECONDS).getType());
    }

    @After
    public void tearDown() throws Exception {
        manager.stop();
        subscription.dispose();
        server.close();
    }

    @Test
    public void afterLogonTheBoxesHoldTheUsersAccountsAndTheInstruments() throws Exception {
        AccountBox accounts = ServerApi.INSTANCE.getRepositoryManager().getAccountBox();
        Set<String> names = new HashSet<>();
        for (Account account : accounts.getAllAccounts()) {
            names.add(account.getName());
        }
        // The accounts come from the data file: 101 has balance 10000, and 102 belongs to user 1.
        assertEquals(new HashSet<>(java.util.Arrays.asList("DEMO-USD", "DEMO-EUR")), names);
        assertEquals(10000.0, accounts.getAccount(101).getBalance(), 0.0);
        assertEquals(1, accounts.getAccount(102).getUserId());

        DataCache cache = ServerApi.INSTANCE.getDataCache();
        // Set equality means exactly these six instrument ids are cached, no more.
        assertEquals(new HashSet<>(java.util.Arrays.asList(1001, 1002, 2001, 2002, 3001, 4001)), cache.getInstrumentsById().keySet());
        Instrument eurUsd = cache.getInstrumentsByKey().get("EUR/USD");
        assertEquals(1001, eurUsd.getId());
        assertEquals(5, eurUsd.getPrecision());
        assertEquals("Euro vs US dollar", eurUsd.getDescription());
        assertTrue(cache.getInstrumentIds().contains(2001));
        // Assets are looked up by name; USD has 2 decimals.
        assertEquals(2, cache.getAssetsByName().get("USD").getPrecision());
        assertTrue(accounts.getAccount(101).getDetails().getRules().containsKey("FUNCTION_VIEW_ONLY"));
    }

    @Test
    public void eachInstrumentOfTheSessionGetsItsSymbolAndAContinuousContractIsLinked() throws Exception {
        DataCache cache = ServerApi.INSTANCE.getDataCache();
        // containsAll lets other symbols exist, but these three keys must be present.
        assertTrue(cache.getSymbolMap().keySet().containsAll(new HashSet<>(java.util.Arrays.asList(
                new SymbolID(1, 1001, false, 0), new SymbolID(1, 1002, false, 0), new SymbolID(2, 2001, false, 0)))));
        SymbolInfo acme = cache.getSymbolNameMap().get("ACME");
        assertEquals(new SymbolID(2, 2001, false, 0), acme.getSymbolId());
        assertEquals("Acme Corp.", acme.getDescription());
        assertEquals(0.01, acme.getTickSize(), 1e-12);

        Instrument future = new Instrument(3000);
        future.setTypeId(3);
        future.setContinuousType(1);
        ExpirationDateGroupBean contract = new ExpirationDateGroupBean();
        contract.setValue(PFixField.FIELD_CONTRACT_ID, 3001L);
        contract.setValue(PFixField.FIELD_NAME, "FUTZ6");
        contract.setValue(PFixField.FIELD_IS_CONTINUOUS, true);
        future.getExpirationGroups().put(1L, contract);
        // A route set {1} is registered for instrument 3000 before addInstrument. The expected
        // symbol keys below use 1 as their first part.
        manager.getConnector().getInstrumentRoutes().put(3000, new HashSet<>(Collections.singleton(1)));
        ServerApi.INSTANCE.getRepositoryManager().getSymbolBox().addInstrument(future, false, false);
        // Both keys use the contract id 3001, not the instrument id 3000. The continuous key is
        // (1, 3001, true, 1), and the plain key is (1, 3001, false, 0).
        SymbolInfo continuous = cache.getSymbolMap().get(new SymbolID(1, 3001, true, 1));
        assertNotNull(continuous);
        assertSame("a new continuous symbol is linked too", continuous, cache.getSymbolMap().get(new SymbolID(1, 3001, false, 0)).getContinuousSymbol());
        // The continuous symbol subscribes through the plain contract's id.
        assertEquals(new SymbolID(1, 3001, false, 0), continuous.getSubscriptionSymbolID());
    }
}
