package com.lorrerel.profinanceapi.components.connection;

import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.enums.EConnectionsError;
import com.lorrerel.profinanceapi.models.events.ConnectionEvent;
import com.lorrerel.profinanceapi.models.events.ConnectionEventType;
import com.lorrerel.profinanceapi.pfix.PFixCodec;
import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.field.PFixFieldSet;
import io.reactivex.disposables.Disposable;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;

public class ConnectionManagerTest {
    private final ConnectionManager manager = ServerApi.INSTANCE.getConnectionManager();
    private final BlockingQueue<ConnectionEvent> events = new LinkedBlockingQueue<>();
    private final List<Socket> peers = new CopyOnWriteArrayList<>();
    private final List<PFixFieldSet> logons = new CopyOnWriteArrayList<>();
    private ServerSocket server;
    private Disposable subscription;

    @Before
    public void setUp() throws IOException {
        subscription = ServerApi.INSTANCE.getEventBus().observe(ConnectionEvent.class).subscribe(events::add);
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        ServerApi.INSTANCE.getSettingManager().setServerAddress(InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getLocalPort());
        Thread acceptor = new Thread(() -> {
            try {
                while (true) {
                    Socket socket = server.accept();
                    peers.add(socket);
                    new Thread(() -> serve(socket)).start();
                }
            } catch (IOException closed) {
            }
        });
        acceptor.setDaemon(true);
        acceptor.start();
    }

    @After
    public void tearDown() throws IOException {
        manager.stop();
        subscription.dispose();
        server.close();
        for (Socket socket : peers) {
            socket.close();
        }
    }

    /** The test's peer: hello reply, then the logon reply, one route and the end of the session data. */
    private void serve(Socket socket) {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            PFixFieldSet hello = PFixCodec.read(in);
            assertEquals(3, ((Number) hello.getValue(PFixField.MESSAGE_TYPE)).intValue());
            PFixCodec.write(out, message(1));
            PFixFieldSet logon = PFixCodec.read(in);
            logons.add(logon);
            if (!"secret".equals(logon.getValue(PFixField.FIELD_PASSWORD))) {
                PFixFieldSet error = message(2);
                error.setValue(PFixField.FIELD_ERROR_TEXT, "User/password combination is not valid");
                PFixCodec.write(out, error);
                return;
            }
            PFixFieldSet reply = message(2);
            reply.setValue(PFixField.FIELD_SESSION_ID, "S" + logons.size());
            reply.setValue(PFixField.FIELD_CONNECTION_ID, 1);
            PFixCodec.write(out, reply);
            PFixFieldSet route = message(49);
            route.setValue(PFixField.FIELD_NAME, "FX");
            route.setValue(PFixField.FIELD_ROUTE_ID, 12);
            route.setValue(PFixField.FIELD_ROUTE_TYPE, (byte) 0);
            route.setValue(PFixField.FIELD_ACTIVE_FLAG, (byte) 1);
            route.setValue(PFixField.FIELD_CONNECTION_ID, 1);
            PFixCodec.write(out, route);
            PFixCodec.write(out, message(14));
            out.flush();
        } catch (IOException probeOrClosed) {
        }
    }

    private static PFixFieldSet message(int code) {
        PFixFieldSet fields = new PFixFieldSet();
        fields.setValue(PFixField.MESSAGE_TYPE, (short) code);
        return fields;
    }

    private ConnectionEvent next() throws InterruptedException {
        ConnectionEvent event = events.poll(10, TimeUnit.SECONDS);
        assertNotNull("no connection event", event);
        return event;
    }

    /** FINISH is posted just before the state is set. */
    private void awaitState(int state) throws InterruptedException {
        for (int i = 0; i < 100 && manager.getMState() != state; i++) {
            Thread.sleep(20);
        }
        assertEquals(state, manager.getMState());
    }

    @Test
    public void logonOverLoopbackMakesTheSessionReadyAndReconnectsWhenTheServerDropsIt() throws Exception {
        manager.connect("trader", "secret", "", false);
        assertEquals(ConnectionEventType.FINISH, next().getType());
        awaitState(2);
        assertEquals("trader", logons.get(0).getValue(PFixField.FIELD_LOGIN));
        assertEquals("S1", manager.getSessionInfo().getSessionId());
        assertTrue(ServerApi.INSTANCE.getDataCache().getRouteCache().getRoutes().containsKey(12));
        assertTrue(manager.getConnector().getDataHandler().isSnapshotComplete());
        assertNotNull(ServerApi.INSTANCE.getDataCache().getRouteCache().getConnectorSessions().findTradeSession(1));

        peers.get(0).close();
        assertEquals(ConnectionEventType.RECONNECT, next().getType());
        assertEquals(ConnectionEventType.FINISH, next().getType());
        assertEquals(ConnectionEventType.END_OF_RECONNECT, next().getType());
        awaitState(2);
        assertEquals("S2", manager.getSessionInfo().getSessionId());
    }

    @Test
    public void wrongPasswordEndsTheConnectionWithTheServersError() throws Exception {
        manager.connect("trader", "wrong", "", false);
        ConnectionEvent event = next();
        assertEquals(ConnectionEventType.CONNECTION_LOST, event.getType());
        assertEquals(EConnectionsError.ERROR_USER_PASSWORD_NOT_VALID, event.getError());
        awaitState(0);
    }

    @Test
    public void serverErrorTextsMapToConnectionErrors() throws Exception {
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
            manager.setMState(1);
            manager.onConnectError(c[0], null);
            assertEquals(c[0], EConnectionsError.valueOf(c[1]), next().getError());
        }
        assertEquals(" 3", EConnectionsError.ERROR_USER_PASSWORD_NOT_VALID_PLUS_ATTEMPT_VALUE.getValue());
        manager.setMState(5);
        manager.onConnectError("terminal type error", null);
        assertNull("no error is reported after an inactivity disconnect", events.poll(200, TimeUnit.MILLISECONDS));
    }
}
