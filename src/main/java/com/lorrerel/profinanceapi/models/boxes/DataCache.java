/*
 * Keeps the cached server state in memory: the session id, routes and connector sessions,
 * accounts, symbols, orders, positions, subscriptions, instruments, alerts and related records.
 * Nearly all stores are ConcurrentHashMaps handed out by reference, so callers read and write them
 * in place rather than through methods of this class. reset() drops only the connection-level
 * parts (session id, routes, connector sessions), while clear() empties the account and symbol
 * data and also clears the portfolio and managers repositories reached through ServerApi.
 * dispatch() reacts to a lost connection by forgetting the session id alone. Several getters are
 * aliases that return the same underlying map under another name.
 */
package com.lorrerel.profinanceapi.models.boxes;

import com.lorrerel.profinanceapi.models.actions.ConnectionLostAction;
import com.lorrerel.profinanceapi.pfix.connector.ConnectorSession;
import com.lorrerel.profinanceapi.pfix.messages.RouteMessage;
import com.lorrerel.profinanceapi.core.instruments.InstrumentGroup;
import com.lorrerel.profinanceapi.models.keys.PositionBalanceID;
import com.lorrerel.profinanceapi.models.keys.SymbolID;
import com.lorrerel.profinanceapi.models.keys.SymbolLevelKey;
import com.lorrerel.profinanceapi.models.keys.UserList;
import com.lorrerel.profinanceapi.models.records.UnfixKey;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.pfix.group.SubscribeGroupBean;
import com.lorrerel.profinanceapi.records.Account;
import com.lorrerel.profinanceapi.records.MarginStatus;
import com.lorrerel.profinanceapi.records.Order;
import com.lorrerel.profinanceapi.records.Position;
import com.lorrerel.profinanceapi.records.PositionBalance;
import com.lorrerel.profinanceapi.records.Product;
import com.lorrerel.profinanceapi.records.SubscriptionKey;

import com.lorrerel.profinanceapi.enums.RuleOwnerType;
import com.lorrerel.profinanceapi.pfix.messages.AccountGroupMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixAssetTypeMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixMamGroupMessage;
import com.lorrerel.profinanceapi.pfix.messages.PammStatusMessage;
import com.lorrerel.profinanceapi.pfix.messages.RuleMessage;
import com.lorrerel.profinanceapi.records.Instrument;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Smallest form for the connection side (ConnectionManager, PFixConnector): the session, its routes and
 * connections, and the accounts. reset() drops what belongs to one connection, clear() the session's data.
 */
public final class DataCache {
    /**
     * Routes and connector sessions sit together so reset() can drop both through this one object;
     * clear() leaves them alone.
     */
    private final RouteCache routeCache = new RouteCache();
    /**
     * Backs getAccounts(), getCurrentAccount(), currentAccount() and getAccount(); clear() empties
     * its map and sets its current account to null.
     */
    private final AccountCache accountCache = new AccountCache();
    /**
     * Holds only the session id; reset() and a ConnectionLostAction both set it back to null.
     */
    private final SessionInfo sessionInfo = new SessionInfo();
    /**
     * getSymbolMap(), symbolMap() and getSymbolsDictionary() all hand out this same instance, so a
     * change made through one is seen through the others.
     */
    private final ConcurrentHashMap<SymbolID, SymbolInfo> symbolMap = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Long, Order> ordersDictionary = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Long, Position> positionsDictionary = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Long, Position> subPositionsDictionary = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<PositionBalanceID, PositionBalance> positionBalancesDictionary = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Integer, MarginStatus> marginStatusByAccount = new ConcurrentHashMap<>();
    /**
     * Neither clear() nor reset() empties this map, so instrument groups outlive a session change;
     * the same holds for products and day indexes below.
     */
    private final ConcurrentHashMap<Integer, InstrumentGroup> instrumentGroups = new ConcurrentHashMap<>();
    /**
     * A Short status per symbol-and-level key; clear() empties it together with the subscribed
     * instruments and their owners.
     */
    private final ConcurrentHashMap<SymbolLevelKey, Short> subscribeStatuses = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<SubscriptionKey, SubscribeGroupBean> subscribedInstruments = new ConcurrentHashMap<>();
    /**
     * Each subscription's owners are held in a WeakHashMap, so an owner's entry disappears once
     * nothing else references that owner object.
     */
    private final ConcurrentHashMap<SubscriptionKey, WeakHashMap<Object, Boolean>> subscriptionOwners = new ConcurrentHashMap<>();
    /**
     * A plain HashSet, unlike the concurrent maps around it; neither clear() nor reset() empties
     * it.
     */
    private final HashSet<Integer> dayIndexes = new HashSet<>();
    private final ConcurrentHashMap<Integer, Product> products = new ConcurrentHashMap<>();
    /** The user's price alerts by id; a new alert's id is null (the create screen asks for it), which no alert has. */
    private final ConcurrentHashMap<Integer, com.lorrerel.profinanceapi.records.Alert> alerts = new ConcurrentHashMap<Integer, com.lorrerel.profinanceapi.records.Alert>() {
        // ConcurrentHashMap throws NullPointerException on a null key, so containsKey answers
        // false for null instead; only this method and get are guarded, and put or remove with
        // null still throw.
        @Override
        public boolean containsKey(Object key) {
            return key != null && super.containsKey(key);
        }

        @Override
        public com.lorrerel.profinanceapi.records.Alert get(Object key) {
            // A null id yields null, just as an absent alert would, instead of throwing.
            return key == null ? null : super.get(key);
        }
    };

    public final RouteCache getRouteCache() {
        return this.routeCache;
    }

    public final AccountCache getAccountCache() {
        return this.accountCache;
    }

    public final SessionInfo getSessionInfo() {
        return this.sessionInfo;
    }

    /**
     * Drops only what ties the cache to one server connection; accounts, symbols and the other
     * session data stay until clear() is called.
     */
    public final void reset() {
        this.sessionInfo.setSessionId(null);
        this.routeCache.getRoutes().clear();
        // Empties both the quote and the trade session maps inside ConnectorSessions.
        this.routeCache.getConnectorSessions().clear();
    }

    /**
     * Leaves the session id, routes and connector sessions in place, along with products,
     * instrument groups, day indexes, assets, rules, available group names and type ids, subscribe
     * ids, user lists and the selected account key.
     */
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
        this.accountsByUserId.clear();
        this.accountsByName.clear();
        this.pammStatuses.clear();
        this.mamGroups.clear();
        this.instrumentsById.clear();
        this.instrumentsByKey.clear();
        this.instrumentIds.clear();
        // The selected account and the selected account group are reset here, but
        // selectedAccountKey keeps its value.
        this.selectedAccount = null;
        this.symbolNameMap.clear();
        this.symbolsByInstrumentId.clear();
        this.symbolsByTradeSession.clear();
        this.unfixSymbolMap.clear();
        this.alerts.clear();
        this.accountRecords.clear();
        this.accountGroups.clear();
        this.selectedAccountGroup = null;
        this.favorites.clear();
        // Also empties the portfolio and managers repositories held outside this class, which the
        // portfolio getters at the end of this class read from.
        com.lorrerel.profinanceapi.ServerApi.getRepositoryManager().portfolio().clear();
        com.lorrerel.profinanceapi.ServerApi.getRepositoryManager().managers().clear();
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

    /** The symbols by id, as the positions list names them. */
    public final ConcurrentHashMap<SymbolID, SymbolInfo> getSymbolsDictionary() {
        return this.symbolMap;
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

    public final ConcurrentHashMap<Integer, Product> getProducts() {
        return this.products;
    }

    public final ConcurrentHashMap<Integer, com.lorrerel.profinanceapi.records.Alert> getAlerts() {
        return this.alerts;
    }

    public final HashSet<Integer> getDayIndexes() {
        return this.dayIndexes;
    }

    /**
     * Only a ConnectionLostAction has an effect: it nulls the session id and, unlike reset(),
     * keeps routes and connector sessions. Any other action, null included, is ignored.
     */
    public final void dispatch(Object action) {
        if (action instanceof ConnectionLostAction) {
            this.sessionInfo.setSessionId(null);
        }
    }

    public static final class SessionInfo {
        /**
         * volatile, so a session id written by one thread is visible to readers on other threads
         * without locking.
         */
        private volatile String sessionId;

        public final String getSessionId() {
            return this.sessionId;
        }

        public final void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }
    }

    /**
     * Pairs the route messages, keyed by Integer, with the connector sessions; DataCache.reset()
     * empties both.
     */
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
        /**
         * Both maps are keyed by connection id. put() always writes to both and nothing else adds
         * entries, so a lookup in either map returns the same session.
         */
        private final ConcurrentHashMap<Integer, ConnectorSession> quoteSessions = new ConcurrentHashMap<>();
        private final ConcurrentHashMap<Integer, ConnectorSession> tradeSessions = new ConcurrentHashMap<>();

        /**
         * Storing under an id that is already present replaces the earlier session in both maps.
         * Example: put(3, s1) and then put(3, s2) leave findQuoteSession(3) and
         * findTradeSession(3) both returning s2.
         */
        public final void put(int connectionId, ConnectorSession session) {
            this.quoteSessions.put(connectionId, session);
            this.tradeSessions.put(connectionId, session);
        }

        /**
         * A null id returns null before the lookup, because ConcurrentHashMap.get throws on a null
         * key; an unknown id also gives null.
         */
        public final ConnectorSession findQuoteSession(Integer connectionId) {
            return connectionId == null ? null : this.quoteSessions.get(connectionId);
        }

        /**
         * Handles null and unknown ids the same way findQuoteSession does.
         */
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
        /**
         * volatile for visibility across threads. setCurrentAccount stores whatever it is given,
         * so the value need not be an entry of the accounts map.
         */
        private volatile Account currentAccount;

        public final ConcurrentHashMap<Integer, Account> getAccounts() {
            return this.accounts;
        }

        public final Account getCurrentAccount() {
            return this.currentAccount;
        }

        /**
         * The int id is boxed for the lookup; an id with no account gives null.
         */
        public final Account getAccount(int id) {
            return this.accounts.get(id);
        }

        public final int getAccountCount() {
            return this.accounts.size();
        }

        public final void setCurrentAccount(Account currentAccount) {
            this.currentAccount = currentAccount;
        }
    }

    // Accounts, their assets and rules, and the instruments, as the boxes fill them.
    private final ConcurrentHashMap<Integer, Account> accountsByUserId = new ConcurrentHashMap<>();
    /**
     * Accounts are also indexed by user id and by name. clear() empties both maps along with
     * accountCache's own map, which getAccounts() returns.
     */
    private final ConcurrentHashMap<String, Account> accountsByName = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Integer, AccountRecord> accountRecords = new ConcurrentHashMap<>();
    /**
     * Asset types are indexed twice, by id and by name, and getAssets() is another name for the
     * by-id map; clear() empties neither.
     */
    private final ConcurrentHashMap<Integer, PFixAssetTypeMessage> assetsById = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, PFixAssetTypeMessage> assetsByName = new ConcurrentHashMap<>();
    /**
     * Nested first by owner type, then by a Long id, then by a String name; the inner levels are
     * plain HashMaps, and clear() leaves the whole structure in place.
     */
    private final ConcurrentHashMap<RuleOwnerType, HashMap<Long, HashMap<String, RuleMessage>>> rules = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Integer, PammStatusMessage> pammStatuses = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Long, PFixMamGroupMessage> mamGroups = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Integer, AccountGroupMessage> accountGroups = new ConcurrentHashMap<>();
    /**
     * Instruments by id (also returned by getInstruments()), by String key, plus the set of ids;
     * clear() empties all three.
     */
    private final ConcurrentHashMap<Integer, Instrument> instrumentsById = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, Instrument> instrumentsByKey = new ConcurrentHashMap<>();
    private final java.util.Set<Integer> instrumentIds = ConcurrentHashMap.newKeySet();
    private volatile Account selectedAccount;
    private volatile AccountGroupMessage selectedAccountGroup;
    private volatile String selectedAccountKey;

    /**
     * Delegates to accountCache, so this is the same map as getAccountCache().getAccounts(), not
     * accountsByUserId.
     */
    public final ConcurrentHashMap<Integer, Account> getAccounts() { return this.accountCache.getAccounts(); }
    public final Account getCurrentAccount() { return this.accountCache.getCurrentAccount(); }

    /** The call forms the lookup screen uses. */
    public final Account currentAccount() { return getCurrentAccount(); }

    public final ConcurrentHashMap<SymbolID, SymbolInfo> symbolMap() { return getSymbolMap(); }
    /**
     * Sets the current account inside accountCache; getAccount(), getCurrentAccount() and
     * currentAccount() all read this one value.
     */
    public final void setCurrentAccount(Account account) { this.accountCache.setCurrentAccount(account); }
    public final ConcurrentHashMap<Integer, Account> getAccountsByUserId() { return this.accountsByUserId; }
    public final ConcurrentHashMap<String, Account> getAccountsByName() { return this.accountsByName; }
    public final ConcurrentHashMap<Integer, AccountRecord> getAccountRecords() { return this.accountRecords; }
    public final ConcurrentHashMap<Integer, PFixAssetTypeMessage> getAssetsById() { return this.assetsById; }
    public final ConcurrentHashMap<String, PFixAssetTypeMessage> getAssetsByName() { return this.assetsByName; }
    public final ConcurrentHashMap<RuleOwnerType, HashMap<Long, HashMap<String, RuleMessage>>> getRules() { return this.rules; }
    public final ConcurrentHashMap<Integer, PammStatusMessage> getPammStatuses() { return this.pammStatuses; }
    public final ConcurrentHashMap<Long, PFixMamGroupMessage> getMamGroups() { return this.mamGroups; }
    public final ConcurrentHashMap<Integer, AccountGroupMessage> getAccountGroups() { return this.accountGroups; }
    public final ConcurrentHashMap<Integer, Instrument> getInstrumentsById() { return this.instrumentsById; }
    /**
     * An alias for getInstrumentsById() that returns the same map instance.
     */
    public final ConcurrentHashMap<Integer, Instrument> getInstruments() { return this.instrumentsById; }
    public final ConcurrentHashMap<String, Instrument> getInstrumentsByKey() { return this.instrumentsByKey; }
    public final java.util.Set<Integer> getInstrumentIds() { return this.instrumentIds; }
    public final Account getSelectedAccount() { return this.selectedAccount; }
    public final void setSelectedAccount(Account account) { this.selectedAccount = account; }
    public final AccountGroupMessage getSelectedAccountGroup() { return this.selectedAccountGroup; }
    public final void setSelectedAccountGroup(AccountGroupMessage group) { this.selectedAccountGroup = group; }
    public final String getSelectedAccountKey() { return this.selectedAccountKey; }
    public final void setSelectedAccountKey(String key) { this.selectedAccountKey = key; }

    /** A node of the account tree (user groups): its parent, -10 at the root. */
    public static final class AccountRecord {
        private final long parentId;

        public AccountRecord(long parentId) { this.parentId = parentId; }

        public final long getParentId() { return this.parentId; }
    }

    // Symbols by name, instrument and trade session, the non-fixed lists' symbols, and the favourites.
    private final ConcurrentHashMap<String, SymbolInfo> symbolNameMap = new ConcurrentHashMap<>();
    /**
     * Symbol lists grouped per instrument id, per trade session and per UnfixKey; clear() empties
     * all three maps and the name map above.
     */
    private final ConcurrentHashMap<Long, List<SymbolInfo>> symbolsByInstrumentId = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Integer, List<SymbolInfo>> symbolsByTradeSession = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<UnfixKey, List<SymbolInfo>> unfixSymbolMap = new ConcurrentHashMap<>();
    /**
     * Available group names, type ids and subscribe ids are kept in concurrent sets, and clear()
     * empties none of them.
     */
    private final Set<String> availableGroupNames = ConcurrentHashMap.newKeySet();
    private final Set<Integer> availableTypeIds = ConcurrentHashMap.newKeySet();
    /**
     * A plain ArrayList with no locking of its own, unlike the concurrent sets beside it; clear()
     * empties it.
     */
    private final ArrayList<SymbolID> favorites = new ArrayList<>();
    private final Set<SymbolID> subscribeIds = ConcurrentHashMap.newKeySet();
    /**
     * Not final: setUserListsMap swaps in a whole new map, so a reference taken earlier from
     * getUserListsMap keeps pointing at the old one. clear() does not touch it.
     */
    private ConcurrentHashMap<Integer, UserList> userListsMap = new ConcurrentHashMap<>();

    public final ConcurrentHashMap<String, SymbolInfo> getSymbolNameMap() { return this.symbolNameMap; }
    public final ConcurrentHashMap<Long, List<SymbolInfo>> getSymbolsByInstrumentId() { return this.symbolsByInstrumentId; }
    public final ConcurrentHashMap<Integer, List<SymbolInfo>> getSymbolsByTradeSession() { return this.symbolsByTradeSession; }
    public final ConcurrentHashMap<UnfixKey, List<SymbolInfo>> getUnfixSymbolMap() { return this.unfixSymbolMap; }
    public final Set<String> getAvailableGroupNames() { return this.availableGroupNames; }
    public final Set<Integer> getAvailableTypeIds() { return this.availableTypeIds; }
    public final ArrayList<SymbolID> getFavorites() { return this.favorites; }
    public final Set<SymbolID> getSubscribeIds() { return this.subscribeIds; }
    public final ConcurrentHashMap<Integer, UserList> getUserListsMap() { return this.userListsMap; }
    public final void setUserListsMap(ConcurrentHashMap<Integer, UserList> userListsMap) { this.userListsMap = userListsMap; }
    public final ConcurrentHashMap<Integer, PFixAssetTypeMessage> getAssets() { return this.assetsById; }
    /**
     * getRoutes(), getAssets() and getAccount() are shortcuts to the route cache's map, the by-id
     * asset map and the current account.
     */
    public final ConcurrentHashMap<Integer, RouteMessage> getRoutes() { return this.routeCache.getRoutes(); }
    public final Account getAccount() { return this.accountCache.getCurrentAccount(); }

    // The portfolio screens' names for the portfolio repositories: the models by id, the accounts' allocations,
    // and the investors' assignments by investor (user) id, the current account's one where an investor has several.
    public final java.util.Map<Integer, com.lorrerel.profinanceapi.records.PortfolioModel> getPortfolioModels() {
        // Reads from the portfolio repository on each call rather than from a field of this class;
        // clear() also clears that repository.
        return com.lorrerel.profinanceapi.ServerApi.getRepositoryManager().portfolio().portfolioModels();
    }

    public final java.util.Map<Integer, com.lorrerel.profinanceapi.records.PortfolioAllocation> getPortfolioAllocations() {
        return com.lorrerel.profinanceapi.ServerApi.getRepositoryManager().managers().portfolioAllocations();
    }

    /**
     * Builds a fresh HashMap on every call, holding one assignment per investor id. An investor's
     * first assignment in iteration order is kept unless a later one's assignment id matches the
     * current account's id, and then that one wins. Example: investor 7 has assignments with ids 3
     * and 5, and the current account is 5. The result maps 7 to the id-5 assignment in either
     * order: either 3 is stored first and 5 overwrites it, or 5 is stored first and 3 is skipped.
     */
    public final java.util.Map<Integer, com.lorrerel.profinanceapi.records.InvestorAssignment> getPortfolioInvestors() {
        java.util.Map<Integer, com.lorrerel.profinanceapi.records.InvestorAssignment> investors = new java.util.HashMap<>();
        // Read once, so a current account that changes during the loop does not affect this
        // result; with no current account, the first assignment found for each investor is kept.
        Account current = getCurrentAccount();
        for (com.lorrerel.profinanceapi.records.InvestorAssignment assignment : com.lorrerel.profinanceapi.ServerApi.getRepositoryManager().managers().investorAssignments().values()) {
            if (!investors.containsKey(assignment.getInvestorId()) || (current != null && assignment.getAssignmentId() == current.getAccountId())) {
                investors.put(assignment.getInvestorId(), assignment);
            }
        }
        return investors;
    }

    /** The lookup's name for the instrument lists the server sent, by their filter. */
    public final ConcurrentHashMap<UnfixKey, List<SymbolInfo>> instrumentCache() { return getUnfixSymbolMap(); }
}
