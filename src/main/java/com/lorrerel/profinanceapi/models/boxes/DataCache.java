package com.lorrerel.profinanceapi.models.boxes;

import com.lorrerel.profinanceapi.models.actions.ConnectionLostAction;
import com.lorrerel.profinanceapi.pfix.connector.ConnectorSession;
import com.lorrerel.profinanceapi.pfix.messages.RouteMessage;
import com.lorrerel.profinanceapi.records.Account;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Smallest form for the connection side (ConnectionManager, PFixConnector): the session, its routes and
 * connections, and the accounts. reset() drops what belongs to one connection, clear() the session's data.
 */
public final class DataCache {
    private final RouteCache routeCache = new RouteCache();
    private final AccountCache accountCache = new AccountCache();
    private final SessionInfo sessionInfo = new SessionInfo();

    public final RouteCache getRouteCache() {
        return this.routeCache;
    }

    public final AccountCache getAccountCache() {
        return this.accountCache;
    }

    public final SessionInfo getSessionInfo() {
        return this.sessionInfo;
    }

    public final void reset() {
        this.sessionInfo.setSessionId(null);
        this.routeCache.getRoutes().clear();
        this.routeCache.getConnectorSessions().clear();
    }

    public final void clear() {
        this.accountCache.getAccounts().clear();
        this.accountCache.setCurrentAccount(null);
    }

    public final void dispatch(Object action) {
        if (action instanceof ConnectionLostAction) {
            this.sessionInfo.setSessionId(null);
        }
    }

    public static final class SessionInfo {
        private volatile String sessionId;

        public final String getSessionId() {
            return this.sessionId;
        }

        public final void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }
    }

    public static final class RouteCache {
        private final ConcurrentHashMap<Integer, RouteMessage> routes = new ConcurrentHashMap<>();
        private final ConnectorSessions connectorSessions = new ConnectorSessions();

        public final ConcurrentHashMap<Integer, RouteMessage> getRoutes() {
            return this.routes;
        }

        public final ConnectorSessions getConnectorSessions() {
            return this.connectorSessions;
        }
    }

    /** The server connections of the session by connection id, for quotes and for trading. */
    public static final class ConnectorSessions {
        private final ConcurrentHashMap<Integer, ConnectorSession> quoteSessions = new ConcurrentHashMap<>();
        private final ConcurrentHashMap<Integer, ConnectorSession> tradeSessions = new ConcurrentHashMap<>();

        public final void put(int connectionId, ConnectorSession session) {
            this.quoteSessions.put(connectionId, session);
            this.tradeSessions.put(connectionId, session);
        }

        public final ConnectorSession findQuoteSession(Integer connectionId) {
            return connectionId == null ? null : this.quoteSessions.get(connectionId);
        }

        public final ConnectorSession findTradeSession(Integer connectionId) {
            return connectionId == null ? null : this.tradeSessions.get(connectionId);
        }

        public final void clear() {
            this.quoteSessions.clear();
            this.tradeSessions.clear();
        }
    }

    public static final class AccountCache {
        private final ConcurrentHashMap<Integer, Account> accounts = new ConcurrentHashMap<>();
        private volatile Account currentAccount;

        public final ConcurrentHashMap<Integer, Account> getAccounts() {
            return this.accounts;
        }

        public final Account getCurrentAccount() {
            return this.currentAccount;
        }

        public final void setCurrentAccount(Account currentAccount) {
            this.currentAccount = currentAccount;
        }
    }
}
