package com.lorrerel.profinanceapi.models.boxes;

import com.lorrerel.profinanceapi.models.actions.ConnectionLostAction;
import com.lorrerel.profinanceapi.pfix.connector.ConnectorSession;
import com.lorrerel.profinanceapi.pfix.messages.RouteMessage;
import com.lorrerel.profinanceapi.core.instruments.InstrumentGroup;
import com.lorrerel.profinanceapi.models.keys.PositionBalanceID;
import com.lorrerel.profinanceapi.models.keys.SymbolID;
import com.lorrerel.profinanceapi.models.keys.SymbolLevelKey;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.pfix.group.SubscribeGroupBean;
import com.lorrerel.profinanceapi.records.Account;
import com.lorrerel.profinanceapi.records.MarginStatus;
import com.lorrerel.profinanceapi.records.Order;
import com.lorrerel.profinanceapi.records.Position;
import com.lorrerel.profinanceapi.records.PositionBalance;
import com.lorrerel.profinanceapi.records.SubscriptionKey;

import java.util.HashSet;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Smallest form for the connection side (ConnectionManager, PFixConnector): the session, its routes and
 * connections, and the accounts. reset() drops what belongs to one connection, clear() the session's data.
 */
public final class DataCache {
    private final RouteCache routeCache = new RouteCache();
    private final AccountCache accountCache = new AccountCache();
    private final SessionInfo sessionInfo = new SessionInfo();
    private final ConcurrentHashMap<SymbolID, SymbolInfo> symbolMap = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Long, Order> ordersDictionary = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Long, Position> positionsDictionary = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Long, Position> subPositionsDictionary = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<PositionBalanceID, PositionBalance> positionBalancesDictionary = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Integer, MarginStatus> marginStatusByAccount = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Integer, InstrumentGroup> instrumentGroups = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<SymbolLevelKey, Short> subscribeStatuses = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<SubscriptionKey, SubscribeGroupBean> subscribedInstruments = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<SubscriptionKey, WeakHashMap<Object, Boolean>> subscriptionOwners = new ConcurrentHashMap<>();
    private final HashSet<Integer> dayIndexes = new HashSet<>();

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
        this.symbolMap.clear();
        this.ordersDictionary.clear();
        this.positionsDictionary.clear();
        this.subPositionsDictionary.clear();
        this.positionBalancesDictionary.clear();
        this.marginStatusByAccount.clear();
        this.subscribeStatuses.clear();
        this.subscribedInstruments.clear();
        this.subscriptionOwners.clear();
    }

    public final ConcurrentHashMap<SymbolID, SymbolInfo> getSymbolMap() {
        return this.symbolMap;
    }

    public final ConcurrentHashMap<Long, Order> getOrdersDictionary() {
        return this.ordersDictionary;
    }

    public final ConcurrentHashMap<Long, Position> getPositionsDictionary() {
        return this.positionsDictionary;
    }

    public final ConcurrentHashMap<Long, Position> getSubPositionsDictionary() {
        return this.subPositionsDictionary;
    }

    public final ConcurrentHashMap<PositionBalanceID, PositionBalance> getPositionBalancesDictionary() {
        return this.positionBalancesDictionary;
    }

    public final ConcurrentHashMap<Integer, MarginStatus> getMarginStatusByAccount() {
        return this.marginStatusByAccount;
    }

    public final ConcurrentHashMap<Integer, InstrumentGroup> getInstrumentGroups() {
        return this.instrumentGroups;
    }

    public final ConcurrentHashMap<SymbolLevelKey, Short> getSubscribeStatuses() {
        return this.subscribeStatuses;
    }

    public final ConcurrentHashMap<SubscriptionKey, SubscribeGroupBean> getSubscribedInstruments() {
        return this.subscribedInstruments;
    }

    public final ConcurrentHashMap<SubscriptionKey, WeakHashMap<Object, Boolean>> getSubscriptionOwners() {
        return this.subscriptionOwners;
    }

    public final HashSet<Integer> getDayIndexes() {
        return this.dayIndexes;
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
