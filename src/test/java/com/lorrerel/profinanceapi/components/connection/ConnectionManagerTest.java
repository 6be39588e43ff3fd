package com.lorrerel.profinanceapi.components.connection;

import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.SessionMonitor;
import com.lorrerel.profinanceapi.enums.EConnectionsError;
import com.lorrerel.profinanceapi.models.events.ConnectionEvent;
import com.lorrerel.profinanceapi.models.events.ConnectionEventType;
import com.lorrerel.profinanceapi.records.Alert;
import com.lorrerel.stubs.StandInServer;
import io.reactivex.disposables.Disposable;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;

public class ConnectionManagerTest {
    private static final String DATA = "stubs/stand-in.txt";
    /**
     * Shared singleton: whatever state one test leaves carries into the next unless tearDown stops
     * it.
     */
    private final ConnectionManager manager = ServerApi.INSTANCE.getConnectionManager();
    /**
     * Unbounded queue filled from the event bus; the test thread blocks on it in next().
     */
    private final BlockingQueue<ConnectionEvent> events = new LinkedBlockingQueue<>();
    private StandInServer server;
    private Disposable subscription;

    @Before
    public void setUp() throws Exception {
        // Subscribe before connecting so the first FINISH is not missed.
        subscription = ServerApi.INSTANCE.getEventBus().observe(ConnectionEvent.class).subscribe(events::add);
        // Started on port 0; the real address is read back and stored in the settings so connect()
        // reaches this server.
        server = new StandInServer(DATA, 0);
        ServerApi.INSTANCE.getSettingManager().setServerAddress(server.getAddress());
    }

    @After
    public void tearDown() throws Exception {
        // Stopping before the server closes matters: closing it under a live session makes the
        // manager post RECONNECT and retry.
        manager.stop();
        subscription.dispose();
        server.close();
    }

    private ConnectionEvent next() throws InterruptedException {
        // Waits up to 10 seconds; a null fails with a readable message instead of a
        // NullPointerException later.
        ConnectionEvent event = events.poll(10, TimeUnit.SECONDS);
        assertNotNull("no connection event", event);
        return event;
    }

    /** FINISH is posted just before the state is set. */
    private void awaitState(int state) throws InterruptedException {
        // Polls up to 100 times at 20 ms, about 2 seconds, because the state changes only after
        // the event arrives.
        for (int i = 0; i < 100 && manager.getMState() != state; i++) {
            Thread.sleep(20);
        }
        assertEquals(state, manager.getMState());
    }

    @Test
    public void logonMakesTheSessionReadyAndReconnectsWhenTheServerComesBack() throws Exception {
        manager.connect("demo", "demo123", "", false);
        assertEquals(ConnectionEventType.FINISH, next().getType());
        awaitState(2);
        String firstSession = manager.getSessionInfo().getSessionId();
        assertNotNull(firstSession);
        // Logon must have filled route 2 and trade session 1 in the route cache and finished the
        // data snapshot.
        assertTrue(ServerApi.INSTANCE.getDataCache().getRouteCache().getRoutes().containsKey(2));
        assertTrue(manager.getConnector().getDataHandler().isSnapshotComplete());
        assertNotNull(ServerApi.INSTANCE.getDataCache().getRouteCache().getConnectorSessions().findTradeSession(1));

        String address = server.getAddress();
        server.close();
        assertEquals(ConnectionEventType.RECONNECT, next().getType());
        awaitState(4);
        // Let the first retry fail while nothing listens; the next RECONNECT comes from the retry
        // scheduled after that failure.
        Thread.sleep(1000);
        // Reopen on the old port, the text after the last colon, e.g. "host:51234" gives 51234,
        // since the settings still point there.
        server = new StandInServer(DATA, Integer.parseInt(address.substring(address.lastIndexOf(':') + 1)));
        assertEquals("retried 5 s after the failed attempt", ConnectionEventType.RECONNECT, next().getType());
        assertEquals(ConnectionEventType.FINISH, next().getType());
        assertEquals(ConnectionEventType.END_OF_RECONNECT, next().getType());
        awaitState(2);
        // A successful retry logs on again, so the server hands out a new session id.
        assertNotEquals(firstSession, manager.getSessionInfo().getSessionId());
    }

    @Test
    public void aLogonAsAnotherUserDropsThePreviousUsersAlertsAndAcceptedCertificate() throws Exception {
        manager.connect("demo", "demo123", "", false);
        assertEquals(ConnectionEventType.FINISH, next().getType());
        awaitState(2);
        ServerApi.INSTANCE.getDataCache().getAlerts().put(99, new Alert());
        manager.setAllowUnverifiedCert(true); // as the SSL reconnect leaves it
        manager.stop();
        // A different login must drop the planted alert and reset the certificate flag.
        manager.connect("trader", "trade456", "", false);
        assertEquals(ConnectionEventType.FINISH, next().getType());
        awaitState(2);
        assertTrue(ServerApi.INSTANCE.getDataCache().getAlerts().isEmpty());
        assertFalse(manager.isAllowUnverifiedCert());
    }

    @Test
    public void idleSessionIsEndedQuietlyAfterTheSessionTimeout() throws Exception {
        manager.connect("demo", "demo123", "", false);
        assertEquals(ConnectionEventType.FINISH, next().getType());
        awaitState(2);
        // The timeout counts from the handler's last send time, so check() gets clock values
        // relative to it.
        long lastSend = manager.getConnector().getDataHandler().getLastSendTime();
        SessionMonitor.Companion.setTimeoutMinutes(1);
        // With a 1 minute timeout, 59000 ms idle stays in state 2; 60000 ms reaches the limit.
        SessionMonitor.Companion.check(lastSend + 59000);
        assertEquals(2, manager.getMState());
        SessionMonitor.Companion.check(lastSend + 60000);
        // Restore the timeout before asserting so a failure does not leave 1 minute on the shared
        // monitor.
        SessionMonitor.Companion.setTimeoutMinutes(-1);
        assertEquals(5, manager.getMState());
        assertTrue(manager.isDisconnectDueToInactivity());
        assertFalse(manager.getConnector().getDataHandler().isConnected());
        // The inactivity end posts no connection event within 300 ms.
        assertNull("no error is reported", events.poll(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void serverErrorTextsMapToConnectionErrors() throws Exception {
        // Pairs of server text and expected constant name; a null text maps to the lost-connection
        // error.
        String[][] cases = {
                {"terminal type error", "ERROR_TERMINAL_TYPE_ERROR"},
                {"User/password combination is not valid. Attempt 3", "ERROR_USER_PASSWORD_NOT_VALID_PLUS_ATTEMPT_VALUE"},
                {"User is locked after brute force!", "ERROR_USER_BLOCKED_BRUTE_FORCE"},
                {"Verification password not valid", "ERROR_VERIFICATION_PASSWORD_NOT_VALID"},
                {"Session was closed by server", "ERROR_SESSION_CLOSED_BY_SERVER"},
                {"java.net.SocketException: Software caused connection abort", "ERROR_CONNECTION_ABORT"},
                {"something else", "ERROR_UNKNOWN"},
                {null, "ERROR_CONNECTION_LOST"}};
        for (String[] c : cases) {
            // Reset to state 1 each round, since in state 5 errors are not reported at all.
            manager.setMState(1);
            manager.onConnectError(c[0], null);
            assertEquals(c[0], EConnectionsError.valueOf(c[1]), next().getError());
        }
        // The attempt number is kept, with its leading space, in the constant's value.
        assertEquals(" 3", EConnectionsError.ERROR_USER_PASSWORD_NOT_VALID_PLUS_ATTEMPT_VALUE.getValue());
        manager.setMState(5);
        manager.onConnectError("terminal type error", null);
        assertNull("no error is reported after an inactivity disconnect", events.poll(200, TimeUnit.MILLISECONDS));
    }
}
