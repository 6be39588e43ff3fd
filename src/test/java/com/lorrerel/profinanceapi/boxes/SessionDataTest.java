package com.lorrerel.profinanceapi.boxes;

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

    @After
    public void tearDown() throws Exception {
        manager.stop();
        subscription.dispose();
        server.close();
    }

    @Test
    public void afterLogonTheBoxesHoldTheUsersAccountsAndTheInstruments() throws Exception {
        BlockingQueue<ConnectionEvent> events = new LinkedBlockingQueue<>();
        subscription = ServerApi.INSTANCE.getEventBus().observe(ConnectionEvent.class).subscribe(events::add);
        server = new StandInServer("stubs/stand-in.txt", 0);
        ServerApi.INSTANCE.getSettingManager().setServerAddress(server.getAddress());
        manager.connect("demo", "demo123", "", false);
        assertEquals(ConnectionEventType.FINISH, events.poll(10, TimeUnit.SECONDS).getType());

        AccountBox accounts = ServerApi.INSTANCE.getRepositoryManager().getAccountBox();
        Set<String> names = new HashSet<>();
        for (Account account : accounts.getAllAccounts()) {
            names.add(account.getName());
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList("DEMO-USD", "DEMO-EUR")), names);
        assertEquals(10000.0, accounts.getAccount(101).getBalance(), 0.0);
        assertEquals(1, accounts.getAccount(102).getUserId());

        DataCache cache = ServerApi.INSTANCE.getDataCache();
        assertEquals(new HashSet<>(java.util.Arrays.asList(1001, 1002, 2001)), cache.getInstrumentsById().keySet());
        Instrument eurUsd = cache.getInstrumentsByKey().get("EUR/USD");
        assertEquals(1001, eurUsd.getId());
        assertEquals(5, eurUsd.getPrecision());
        assertEquals("Euro vs US dollar", eurUsd.getDescription());
        assertTrue(cache.getInstrumentIds().contains(2001));
        assertEquals(2, cache.getAssetsByName().get("USD").getPrecision());
        assertTrue(accounts.getAccount(101).getDetails().getRules().containsKey("FUNCTION_VIEW_ONLY"));
    }
}
