/*
 * Tracks the client's connection lifecycle and routes outgoing messages to the right session.
 * connect stores the credentials, clears the shared caches and starts a new PFixConnector. The
 * connector's callbacks then move the state: onInCommandFinish marks it ready (2), while
 * onConnectionLost and onConnectError either reconnect or fall back to 0. reconnect stops the
 * connector and hands the token two callbacks: one builds and starts a fresh connector, the other
 * schedules a retry five seconds later through reconnectInTime. mState is the value every callback
 * and the timer task read to choose a branch. Messages go to the connector's data handler, to a
 * trade session chosen by account, or to a quote session chosen by route.
 */
package com.lorrerel.profinanceapi.components.connection;

import kotlin.Unit;

import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.SessionMonitor;
import com.lorrerel.profinanceapi.components.logging.Logger;
import com.lorrerel.profinanceapi.models.actions.ConnectionLostAction;
import com.lorrerel.profinanceapi.enums.EConnectionsError;
import com.lorrerel.profinanceapi.models.enums.TradeMode;
import com.lorrerel.profinanceapi.models.events.ConnectionEvent;
import com.lorrerel.profinanceapi.models.events.ConnectionEventType;
import com.lorrerel.profinanceapi.models.messages.ReconnectFinishedEvent;
import com.lorrerel.profinanceapi.model.connection.ConnectionStatus;
import com.lorrerel.profinanceapi.records.Account;
import com.lorrerel.profinanceapi.models.records.ServerInfo;
import com.lorrerel.profinanceapi.pfix.client.PFixDataClientHandler;
import com.lorrerel.profinanceapi.pfix.connector.ConnectorSession;
import com.lorrerel.profinanceapi.pfix.connector.PFixConnector;
import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.pfix.messages.RouteMessage;
import com.lorrerel.profinanceapi.pfix.node.NodeConnection;

import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds one connector at a time; connect and reconnect replace it. The volatile state fields are
 * also read from the reconnection timer's thread.
 */
public final class ConnectionManager {
    @org.jetbrains.annotations.NotNull()
    public static final com.lorrerel.profinanceapi.components.connection.ConnectionManager.Companion Companion = new Companion();
    
    // 0 = not connected, 1 = connecting, 2 = ready, 4 = reconnecting, 5 = disconnected due to inactivity (SessionMonitor)
    private volatile int mState;
    private volatile boolean finishLoading;
    private int userID;
    @org.jetbrains.annotations.Nullable()
    private java.lang.String localIP;
    /**
     * Reset to the current time on each connect.
     */
    @org.jetbrains.annotations.NotNull()
    private java.util.Date startDate = new Date();
    @org.jetbrains.annotations.NotNull()
    private java.util.TimeZone serverTimeZone = TimeZone.getDefault();
    /**
     * Cleared by both connect and reconnect.
     */
    private boolean disconnectDueToInactivity;
    private int currentTradeMode = TradeMode.Companion.getDefault();
    @org.jetbrains.annotations.NotNull()
    private java.lang.String login = "";
    @org.jetbrains.annotations.NotNull()
    private java.lang.String password = "";
    @org.jetbrains.annotations.NotNull()
    private java.lang.String externalAccount = "";
    /**
     * Starts as true and is overwritten by each connect.
     */
    private boolean exploreMode = true;
    /**
     * Set while a reconnection timer is pending, so reconnectInTime schedules at most one;
     * stopReconnectTimer clears it.
     */
    private boolean scheduledReconnect;
    /**
     * Starts at the client's own highest field id from PFixField until a setter replaces it.
     */
    private int maxServerFieldId = PFixField.getMaxFieldId();
    /**
     * Null when no retry is pending; replaced by each reconnectInTime that schedules.
     */
    private java.util.Timer reconnectionTimer;
    @org.jetbrains.annotations.NotNull()
    private final com.lorrerel.profinanceapi.records.Token token = new com.lorrerel.profinanceapi.records.Token();
    /**
     * Reset to false by connect and set to true only by reconnectSSL.
     */
    private boolean isAllowUnverifiedCert = false;
    @org.jetbrains.annotations.Nullable()
    private com.lorrerel.profinanceapi.pfix.connector.PFixConnector connector;
    private final NodeConnection nodeConnection = new NodeConnection();
    
    /**
     * Also read by the reconnection timer task to decide whether a retry still applies.
     */
    public final int getMState() {
        return mState;
    }

    /** The connection state as the lookup screen reads it (2: connected). */
    public final int status() {
        return mState;
    }
    
    public final void setMState(int mState) {
        this.mState = mState;
    }
    
    public final boolean isFinishLoading() {
        return finishLoading;
    }
    
    public final void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.util.Date getStartDate() {
        return startDate;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getLocalIP() {
        return localIP;
    }
    
    public final void setLocalIP(@org.jetbrains.annotations.Nullable()
    java.lang.String localIP) {
        this.localIP = localIP;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.util.TimeZone getServerTimeZone() {
        return serverTimeZone;
    }
    
    public final void setServerTimeZone(@org.jetbrains.annotations.NotNull()
    java.util.TimeZone serverTimeZone) {
        this.serverTimeZone = serverTimeZone;
    }
    
    public final boolean isDisconnectDueToInactivity() {
        return disconnectDueToInactivity;
    }
    
    public final void setDisconnectDueToInactivity(boolean disconnectDueToInactivity) {
        this.disconnectDueToInactivity = disconnectDueToInactivity;
    }
    
    public final int getCurrentTradeMode() {
        return currentTradeMode;
    }
    
    public final void setCurrentTradeMode(int currentTradeMode) {
        this.currentTradeMode = currentTradeMode;
    }
    
    public final int getUserID() {
        return userID;
    }
    
    public final void setUserID(int userID) {
        this.userID = userID;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getLogin() {
        return login;
    }
    
    public final void setLogin(@org.jetbrains.annotations.NotNull()
    java.lang.String login) {
        this.login = login;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getPassword() {
        return password;
    }
    
    public final void setPassword(@org.jetbrains.annotations.NotNull()
    java.lang.String password) {
        this.password = password;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getExternalAccount() {
        return externalAccount;
    }
    
    public final boolean isExploreMode() {
        return exploreMode;
    }
    
    public final int getMaxServerFieldId() {
        return maxServerFieldId;
    }
    
    public final void setMaxServerFieldId(int maxServerFieldId) {
        this.maxServerFieldId = maxServerFieldId;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final com.lorrerel.profinanceapi.pfix.connector.PFixConnector getConnector() {
        return connector;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final com.lorrerel.profinanceapi.records.Token getToken() {
        return token;
    }
    
    /**
     * Whether an unverified SSL certificate may be accepted.
     */
    public final boolean isAllowUnverifiedCert() {
        return isAllowUnverifiedCert;
    }
    
    /**
     * Whether an unverified SSL certificate may be accepted.
     */
    public final void setAllowUnverifiedCert(boolean isAllowUnverifiedCert) {
        this.isAllowUnverifiedCert = isAllowUnverifiedCert;
    }
    
    /**
     * Starts a fresh session; the credentials are kept so reconnect can reuse them without the
     * caller.
     */
    public final void connect(@org.jetbrains.annotations.NotNull()
    java.lang.String login, @org.jetbrains.annotations.NotNull()
    java.lang.String password, @org.jetbrains.annotations.NotNull()
    java.lang.String externalAccount, boolean isExploreMode) {
        this.exploreMode = isExploreMode;
        this.login = login;
        this.password = password;
        this.externalAccount = externalAccount;
        startDate = new Date();
        disconnectDueToInactivity = false;
        isAllowUnverifiedCert = false;
        // With the state at 1, createConnectTo cancels the token, so a logon never reuses a token
        // left from a reconnect.
        mState = 1;
        // The old connector is stopped before createConnectTo replaces the field.
        PFixConnector current = this.connector;
        if (current != null) {
            current.stop();
        }
        try {
            ServerInfo serverInfo = ServerApi.Companion.getSettingManager().getCurrentServerInfo();
            createConnectTo(serverInfo, login, password);
            // The caches are emptied after the connector is built but before it starts, so data
            // from the new session lands in empty caches.
            ServerApi.Companion.getDataCache().reset();
            ServerApi.Companion.getDataCache().clear();
            ServerApi.Companion.getCacheManager().clear();
            PFixConnector created = this.connector;
            if (created != null) {
                created.start();
            }
            SessionMonitor.Companion.start();
        } catch (Exception e) {
            Logger logger = ServerApi.Companion.getLogger();
            String name = getClass().getName();
            logger.error(name, e);
            onConnectError(null, EConnectionsError.ERROR_IN_SERVER_INFO);
        }
    }
    
    /**
     * Stops the session monitor, resets the state and the token and stops the connector.
     */
    public final void stop() {
        SessionMonitor.Companion.stop();
        ServerApi.Companion.getSettingManager().clearSession();
        // Cancelling a pending retry matters: otherwise its task could still call reconnect,
        // though with the state at 0 its check for 4 would also fail.
        stopReconnectTimer();
        mState = 0;
        token.cancel();
        token.clear();
        PFixConnector current = this.connector;
        if (current != null) {
            current.stop();
        }
    }
    
    /**
     * Replaces the connector with a new one for the given server and credentials.
     * The token is cancelled unless the state is 4 or 5.
     */
    private final void createConnectTo(com.lorrerel.profinanceapi.models.records.ServerInfo serverInfo, java.lang.String login, java.lang.String password) {
        if (mState != 5 && mState != 4) {
            token.cancel();
        }
        connector = new PFixConnector(this, serverInfo, login, password);
    }
    
    /**
     * Looks up the route by routeId and then the quote session for the route's connection id. The
     * message is dropped with no error if the route, its connection id or the session is missing,
     * or if the session is not connected.
     */
    public final synchronized void sendQuoteMessage(@org.jetbrains.annotations.NotNull()
    com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage message, int routeId) {
        RouteMessage route = ServerApi.Companion.getDataCache().getRouteCache().getRoutes().get(routeId);
        if (route != null) {
            ConnectorSession session = null;
            Integer connectionId = route.getConnectionId();
            if (connectionId != null) {
                session = ServerApi.Companion.getDataCache().getRouteCache().getConnectorSessions().findQuoteSession(connectionId);
            }
            if (session != null && session.getClientHandler().isConnected()) {
                session.getClientHandler().send(message);
            }
        }
    }
    
    /**
     * true only means the message was handed to a non-null handler, not that it was delivered;
     * with a null handler nothing is sent and false is returned.
     */
    public final synchronized boolean sendMessage(@org.jetbrains.annotations.NotNull()
    com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage message, @org.jetbrains.annotations.Nullable()
    com.lorrerel.profinanceapi.pfix.client.PFixDataClientHandler node) {
        boolean sent;
        if (node != null) {
            node.send(message);
            sent = true;
        } else {
            sent = false;
        }
        return sent;
    }
    
    /**
     * Picks the trade session from the account the message names. FIELD_ACCOUNT_ID in the message
     * wins; otherwise the current account's id is used, or 0 when there is no current account. For
     * example, with current account 17 and no account field, account 17's connection id selects
     * the session. If the account is unknown or the lookup throws, connectionId stays 0.
     */
    public final void sendTradeMessage(@org.jetbrains.annotations.NotNull()
    com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage requestMessage) {
        int defaultAccountId = 0;
        Integer connectionId = 0;
        try {
            Account currentAccount = ServerApi.Companion.getDataCache().getAccountCache().getCurrentAccount();
            int accountID = currentAccount != null ? currentAccount.getAccountId() : defaultAccountId;
            int accountId = requestMessage.getValueOrDefault(PFixField.FIELD_ACCOUNT_ID, Integer.valueOf(accountID));
            Account account = ServerApi.Companion.getDataCache().getAccountCache().getAccounts().get(accountId);
            if (account != null) {
                connectionId = account.getConnectionId();
            }
        } catch (Exception e) {
            ServerApi.Companion.getLogger().error("ConnectionManager", e);
        }
        // Nothing is sent if no trade session matches or its handler is not connected.
        ConnectorSession session = ServerApi.Companion.getDataCache().getRouteCache().getConnectorSessions().findTradeSession(connectionId);
        if (session != null) {
            PFixDataClientHandler handler = session.getClientHandler();
            if (handler.isConnected()) {
                handler.send(requestMessage);
            }
        }
    }
    
    /**
     * Uses the current connector's data handler; with no connector, sendMessage receives null and
     * nothing is sent.
     */
    public final void send(@org.jetbrains.annotations.NotNull()
    com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage message) {
        sendMessage(message, connector != null ? connector.getDataHandler() : null);
    }
    
    public final void send(@org.jetbrains.annotations.NotNull()
    com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage message, @org.jetbrains.annotations.Nullable()
    com.lorrerel.profinanceapi.pfix.client.PFixDataClientHandler handler) {
        sendMessage(message, handler);
    }
    
    /**
     * Delegates to sendQuoteMessage, so the route rules there apply.
     */
    public final void send(@org.jetbrains.annotations.NotNull()
    com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage message, int routeId) {
        sendQuoteMessage(message, routeId);
    }
    
    @org.jetbrains.annotations.NotNull()
    public final com.lorrerel.profinanceapi.models.boxes.DataCache.SessionInfo getSessionInfo() {
        return ServerApi.Companion.getDataCache().getSessionInfo();
    }
    
    @org.jetbrains.annotations.NotNull()
    public final NodeConnection getNodeConnection() {
        return nodeConnection;
    }
    
    /** 1 when logging on with an external account, else 0. */
    public final int getLoginType() {
        return externalAccount.isEmpty() ? 0 : 1;
    }
    
    /**
     * Also clears scheduledReconnect, so the next reconnectInTime can schedule again.
     */
    private final void stopReconnectTimer() {
        Timer timer = this.reconnectionTimer;
        if (timer != null) {
            timer.cancel();
        }
        this.reconnectionTimer = null;
        scheduledReconnect = false;
    }
    
    /**
     * Unlike connect, this only resets the data cache and keeps the stored credentials and the
     * token.
     */
    public final void reconnect() {
        stopReconnectTimer();
        ServerApi.Companion.getDataCache().reset();
        disconnectDueToInactivity = false;
        ServerApi.Companion.getEventBus().post(new ConnectionEvent(ConnectionEventType.RECONNECT));
        // Setting 4 before the connector stops means createConnectTo, run inside the callback,
        // keeps the token. It also sends any loss reported from now on to the retry branch of
        // onConnectionLost.
        mState = 4;
        try {
            PFixConnector current = this.connector;
            if (current != null) {
                current.stop();
            }
            // the first callback opens a new connection, the second schedules another attempt
            token.update(() -> {
                ServerInfo serverInfo = ServerApi.Companion.getSettingManager().getCurrentServerInfo();
                createConnectTo(serverInfo, getLogin(), getPassword());
                PFixConnector created = getConnector();
                if (created != null) {
                    created.start();
                }
                return Unit.INSTANCE;
            }, () -> {
                stopReconnectTimer();
                reconnectInTime();
                return Unit.INSTANCE;
            });
        } catch (Exception e) {
            Logger logger = ServerApi.Companion.getLogger();
            String name = getClass().getName();
            logger.error(name, e);
            onConnectError(null, EConnectionsError.ERROR_IN_SERVER_INFO);
        }
    }
    
    /**
     * Only posts the SSL event; it changes neither the state nor the connector.
     */
    public final void onConnectSSLError() {
        ServerApi.Companion.getEventBus().post(new ConnectionEvent(ConnectionEventType.CONNECTION_LOST_SSL));
    }
    
    /**
     * Chooses by state. At 2 the cache is told the connection was lost, listeners are notified and
     * reconnect runs. At 4, during a reconnect, another try is scheduled. In any other state, for
     * example 1 during the first logon, the cause goes to onConnectError and the session ends.
     */
    public final void onConnectionLost(@org.jetbrains.annotations.NotNull()
    java.lang.String cause) {
        stopReconnectTimer();
        int state = mState;
        if (state == 2) {
            ServerApi.Companion.getDataCache().dispatch(new ConnectionLostAction());
            ServerApi.Companion.getConnectionStatusListener().onStatusChanged(ConnectionStatus.CONNECTION_LOST);
            reconnect();
        } else if (state == 4) {
            reconnectInTime();
        } else {
            onConnectError(cause, null);
        }
    }
    
    /**
     * Maps a server message to an error kind; null means a plain lost connection and unmatched
     * text gives ERROR_UNKNOWN. The order of checks matters: the "Attempt" text also contains
     * "User/password combination is not valid", so testing the shorter text first would never
     * reach the attempt case.
     */
    private final com.lorrerel.profinanceapi.enums.EConnectionsError errorTranslator(java.lang.String error) {
        EConnectionsError result;
        if (error == null) {
            result = EConnectionsError.ERROR_CONNECTION_LOST;
        } else if (error.equals("terminal type error")) {
            result = EConnectionsError.ERROR_TERMINAL_TYPE_ERROR;
        } else if (error.contains("User/password combination is not valid. Attempt")) {
            result = EConnectionsError.ERROR_USER_PASSWORD_NOT_VALID_PLUS_ATTEMPT_VALUE;
            // the attached value is the tail of the message starting at a space
            String value = error.substring(error.lastIndexOf(" "), error.length());
            // For "User/password combination is not valid. Attempt 3" the value is " 3", including
            // the leading space.
            result.setValue(value);
        } else if (error.contains("User/password combination is not valid")) {
            result = EConnectionsError.ERROR_USER_PASSWORD_NOT_VALID;
        } else if (error.equals("User is locked after brute force!")) {
            result = EConnectionsError.ERROR_USER_BLOCKED_BRUTE_FORCE;
        } else if (error.contains("Verification password not valid")) {
            result = EConnectionsError.ERROR_VERIFICATION_PASSWORD_NOT_VALID;
        } else if (error.equals("Session was closed by server")) {
            result = EConnectionsError.ERROR_SESSION_CLOSED_BY_SERVER;
        } else if (error.contains("Software caused connection abort")) {
            result = EConnectionsError.ERROR_CONNECTION_ABORT;
        } else {
            result = EConnectionsError.ERROR_UNKNOWN;
        }
        return result;
    }
    
    /**
     * Reports the error only if the state is neither 0 nor 5, then stops the connector and sets 0.
     * An explicit error kind takes priority over translating cause. A second error arriving after
     * the first therefore posts no event, because the state is already 0.
     */
    public final void onConnectError(@org.jetbrains.annotations.Nullable()
    java.lang.String cause, @org.jetbrains.annotations.Nullable()
    com.lorrerel.profinanceapi.enums.EConnectionsError eConnectionsError) {
        if (mState != 0 && mState != 5) {
            EConnectionsError reported = eConnectionsError == null ? errorTranslator(cause) : eConnectionsError;
            ServerApi.Companion.getEventBus().post(new ConnectionEvent(ConnectionEventType.CONNECTION_LOST, reported));
        }
        PFixConnector current = this.connector;
        if (current != null) {
            current.stop();
        }
        mState = 0;
    }
    
    /**
     * Called when the session is ready. FINISH is posted only if a session id exists. The
     * reconnect-finished notifications are sent only when coming from state 4, so a first logon
     * from state 1 does not raise them. The state becomes 2 in every case.
     */
    public final void onInCommandFinish() {
        if (ServerApi.Companion.getDataCache().getSessionInfo().getSessionId() != null) {
            ServerApi.Companion.getEventBus().post(new ConnectionEvent(ConnectionEventType.FINISH));
        }
        if (mState == 4) {
            ServerApi.Companion.getConnectionStatusListener().onStatusChanged(ConnectionStatus.CONNECTION_FINISHED);
            ServerApi.Companion.getEventBus().post(new ConnectionEvent(ConnectionEventType.END_OF_RECONNECT));
            ServerApi.Companion.getEventBus().post(new ReconnectFinishedEvent());
        }
        mState = 2;
    }
    
    /**
     * Allows an unverified certificate, until the next logon, and restarts the connector.
     */
    public final void reconnectSSL() {
        isAllowUnverifiedCert = true;
        PFixConnector current = this.connector;
        if (current != null) {
            current.stop();
        }
        PFixConnector restarted = this.connector;
        if (restarted != null) {
            restarted.start();
        }
    }
    
    /**
     * Restarts the same connector with its existing server and credentials. Unlike reconnect, it
     * leaves the state, caches, token and any pending timer untouched.
     */
    public final void retryConnect() {
        PFixConnector current = this.connector;
        if (current != null) {
            current.stop();
        }
        PFixConnector restarted = this.connector;
        if (restarted != null) {
            restarted.start();
        }
    }
    
    /**
     * Schedules one retry 5000 ms ahead on a new timer; further calls do nothing while
     * scheduledReconnect is set.
     */
    private final void reconnectInTime() {
        if (!scheduledReconnect) {
            stopReconnectTimer();
            scheduledReconnect = true;
            this.reconnectionTimer = new Timer("Reconnection timer");
            Timer timer = this.reconnectionTimer;
            if (timer != null) {
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The retry runs only if the state is still 4, so a finished reconnect
                        // (2), a stop or an error (0) in the meantime makes the task do nothing.
                        if (ConnectionManager.this.getMState() == 4) {
                            ConnectionManager.this.reconnect();
                        }
                    }
                }, 5000L);
            }
        }
    }
    
    public static final class Companion {
        
        private Companion() {
            super();
        }
    }
}
