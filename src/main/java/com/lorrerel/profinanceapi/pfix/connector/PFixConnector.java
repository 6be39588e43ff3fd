/*
 * Owns one handler, created with this connector as both message and exception listener, and wraps
 * it in a single ConnectorSession that both session getters return. start() connects and logs on
 * in a separate thread. Each incoming message then reaches onMessage on the handler's reader
 * thread, which handles logon and session data itself and hands anything else to dispatch.
 * dispatch routes market, report, product, portfolio and news messages to boxes or the event bus
 * and then calls checkRequestDone. The stopped flag, set by stop() or by the first failure, makes
 * later messages and failures be ignored until start() clears it.
 */
package com.lorrerel.profinanceapi.pfix.connector;

import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.components.connection.ConnectionManager;
import com.lorrerel.profinanceapi.messagefactory.Message;
import com.lorrerel.profinanceapi.models.boxes.DataCache;
import com.lorrerel.profinanceapi.models.records.ServerInfo;
import com.lorrerel.profinanceapi.pfix.client.ClientMessageListener;
import com.lorrerel.profinanceapi.pfix.client.ExceptionListener;
import com.lorrerel.profinanceapi.pfix.client.PFixDataClientHandler;
import com.lorrerel.profinanceapi.pfix.exceptions.PFixException;
import com.lorrerel.profinanceapi.pfix.field.PFixField;
import com.lorrerel.profinanceapi.managers.repository.RepositoryManager;
import com.lorrerel.profinanceapi.pfix.messages.*;
import com.lorrerel.profinanceapi.models.messages.MarginGroupsMessage;
import com.lorrerel.profinanceapi.pfix.messages.RouteMessage;
import com.lorrerel.profinanceapi.boxes.AccountBox;
import com.lorrerel.profinanceapi.boxes.SymbolBox;
import com.lorrerel.profinanceapi.pfix.messages.AccountStatusMessage;
import com.lorrerel.profinanceapi.pfix.messages.InstrumentMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixAccountOperationMessage;
import com.lorrerel.profinanceapi.pfix.messages.QuoteHistoryMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixAssetTypeMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixMamGroupMessage;
import com.lorrerel.profinanceapi.pfix.messages.PammStatusMessage;
import com.lorrerel.profinanceapi.pfix.messages.RuleMessage;
import com.lorrerel.profinanceapi.pfix.messages.YTMMessage;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The session's connection to the server: hello and logon on start, then the logon reply (code 2: error
 * text, or session id, user id and connection id), routes, the session data handed to the boxes (accounts,
 * their assets, rules, PAMM/MAM groups; instruments; positions; password replies) and the end of the session data (code 14).
 * Connection failures go to ConnectionManager.onConnectionLost, logon errors to onConnectError.
 */
public final class PFixConnector implements ClientMessageListener, ExceptionListener {
    /**
     * Compared by code ahead of the instanceof checks, so a logon reply is handled by that branch
     * whatever its class.
     */
    public static final int LOGON_REPLY = 2;
    /**
     * Checked only after every instanceof branch has failed, so a message of one of those classes
     * carrying this code goes to that branch instead.
     */
    public static final int SNAPSHOT_COMPLETE = 14;
    private final ConnectionManager connectionManager;
    private final ServerInfo serverInfo;
    private final String login;
    private final String password;
    /**
     * Created in a field initializer with id 0 and reused across start() calls, since connect()
     * replaces only its socket.
     */
    private final PFixDataClientHandler handler = new PFixDataClientHandler(0, this, this);
    /**
     * The only session, which the logon reply stores in the route cache under the server's
     * connection id.
     */
    private final ConnectorSession session = new ConnectorSession(this.handler);
    /**
     * Maps a route id to the set of that route and its linked route, if one is given; each route
     * message replaces the entry.
     */
    private final ConcurrentHashMap<Integer, HashSet<Integer>> routeIds = new ConcurrentHashMap<>();
    /**
     * Maps an instrument id to every route id it was announced on, with 0 when FIELD_ROUTE_ID is
     * missing.
     */
    private final ConcurrentHashMap<Integer, HashSet<Integer>> instrumentRoutes = new ConcurrentHashMap<>();
    /**
     * Maps an instrument id to the ids of its linked symbols; here it is filled with the
     * instrument's own id.
     */
    private final ConcurrentHashMap<Integer, HashSet<Integer>> linkedSymbolIds = new ConcurrentHashMap<>();
    /**
     * While true, onMessage and onException ignore everything.
     */
    private volatile boolean stopped;
    private volatile String verificationPassword;
    /**
     * Boxed so that null can mean no type has been set, although the setter takes a primitive
     * byte.
     */
    private volatile Byte twoFactorAuthType;

    public PFixConnector(ConnectionManager connectionManager, ServerInfo serverInfo, String login, String password) {
        this.connectionManager = connectionManager;
        this.serverInfo = serverInfo;
        this.login = login;
        this.password = password;
    }

    /**
     * Returns at once. The connect, which can block up to the hello timeout, and the logon run on
     * a new thread.
     */
    public final void start() {
        this.stopped = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // hello and waitHello are both true, so the logon is sent only after the
                    // server's hello reply; the platform type serves as the client name.
                    handler.connect(serverInfo.toString(), true, String.valueOf(ServerApi.INSTANCE.getPlatformType()), true);
                    ServerApi.INSTANCE.getRequestSender().sendLogon(handler);
                } catch (PFixException e) {
                    // Reports the cause's message when there is one, for example a refused
                    // connection rather than the wrapper, and handles it like a lost connection.
                    onException(e.getCause() != null ? e.getCause() : e);
                }
            }
        }, "PFixConnector").start();
    }

    /**
     * Sets stopped before disconnecting so that any message still being delivered is dropped.
     */
    public final void stop() {
        this.stopped = true;
        this.handler.disconnect();
    }

    /**
     * Unlike stop(), this leaves stopped unchanged. The reader's resulting failure is not
     * reported, because its socket is no longer current, so ConnectionManager is not told.
     */
    public final void disconnect() {
        this.handler.disconnect();
    }

    @Override
    public void onMessage(Message message, PFixDataClientHandler from) {
        // Drops every message after stop() or a failure, including ones still buffered in the
        // stream.
        if (this.stopped) {
            return;
        }
        // The handler only delivers messages built as PFixAbstractMessage, so this cast holds.
        PFixAbstractMessage pfixMessage = (PFixAbstractMessage) message;
        DataCache dataCache = ServerApi.INSTANCE.getDataCache();
        RepositoryManager repositoryManager = ServerApi.INSTANCE.getRepositoryManager();
        AccountBox accountBox = repositoryManager.getAccountBox();
        // An error text wins: nothing is stored and the handler is not marked ready.
        if (message.getCode() == LOGON_REPLY) {
            String error = pfixMessage.getValueOrDefault(PFixField.FIELD_ERROR_TEXT, null);
            if (error != null) {
                this.connectionManager.onConnectError(error, null);
                return;
            }
            // The session id goes to both the data cache and the settings; the user id and
            // connection id read as 0 when absent.
            String sessionId = pfixMessage.getValueOrDefault(PFixField.FIELD_SESSION_ID, null);
            dataCache.getSessionInfo().setSessionId(sessionId);
            ServerApi.INSTANCE.getSettingManager().setSessionId(sessionId);
            this.connectionManager.setUserID(pfixMessage.<Number>getValueOrDefault(PFixField.FIELD_USER_ID, 0).intValue());
            dataCache.getRouteCache().getConnectorSessions().put(pfixMessage.<Number>getValueOrDefault(PFixField.FIELD_CONNECTION_ID, 0).intValue(), this.session);
            // A server that does not send every instrument at logon answers instrument list requests (the lookup's search).
            repositoryManager.getSymbolBox().setNonFixedInstrumentList(!pfixMessage.<Boolean>getValueOrDefault(PFixField.FIELD_FIXED_LIST, true));
            // Ready is set last, once the session, user id and route cache entry are stored.
            from.setReady(true);
        } else if (message instanceof RouteMessage) {
            RouteMessage route = (RouteMessage) message;
            // A repeated route id overwrites both the cached route and its id set.
            dataCache.getRouteCache().getRoutes().put(route.getRouteId(), route);
            HashSet<Integer> ids = new HashSet<>();
            ids.add(route.getRouteId());
            // 0 means the route has no linked route.
            if (route.getLinkedRouteId() != 0) {
                ids.add(route.getLinkedRouteId());
            }
            this.routeIds.put(route.getRouteId(), ids);
        } else if (message instanceof AccountStatusMessage) {
            accountBox.accountStatusMessageProcessing$main(from, (AccountStatusMessage) message);
        } else if (message instanceof InstrumentMessage) {
            // Sets are created on first sight of an instrument and only grow, so an instrument
            // seen on routes 3 and 5 maps to {3, 5}.
            this.instrumentRoutes.computeIfAbsent(((InstrumentMessage) message).getId(), id -> new HashSet<>()).add(pfixMessage.<Number>getValueOrDefault(PFixField.FIELD_ROUTE_ID, 0).intValue());
            // A subscription's answer applies to the instrument itself (SubscribeBox updates the linked ids' symbols only).
            this.linkedSymbolIds.computeIfAbsent(((InstrumentMessage) message).getId(), id -> new HashSet<>()).add(((InstrumentMessage) message).getId());
            // The route maps are filled before the box runs, so it can already read them.
            repositoryManager.getInstrumentBox().processInstrumentMessage(from, (InstrumentMessage) message);
        } else if (message instanceof PFixAssetTypeMessage) {
            accountBox.assetTypeMessageProcessing$main((PFixAssetTypeMessage) message);
        } else if (message instanceof RuleMessage) {
            accountBox.saveRuleMessage$main((RuleMessage) message);
        } else if (message instanceof RiskPlanMessage) {
            // Each entry (group 44) lets the plan's accounts trade an instrument under a product type: its symbols' risk plan entries.
            int riskPlanId = pfixMessage.<Number>getValueOrDefault(PFixField.FIELD_RISK_PLAN_ID, 0).intValue();
            // getGroupList returns an empty list when group 44 is absent, so a plan without
            // entries changes nothing. Instruments with no cached symbols are skipped through the
            // empty default.
            for (com.lorrerel.profinanceapi.pfix.field.PFixFieldSet entry : pfixMessage.getFieldSet().getGroupList(44)) {
                for (com.lorrerel.profinanceapi.models.records.SymbolInfo symbol : dataCache.getSymbolsByInstrumentId().getOrDefault(
                        ((Number) entry.getValue(PFixField.FIELD_INSTRUMENT_ID)).longValue(), java.util.Collections.emptyList())) {
                    // The per-plan map is created on a symbol's first entry for that plan and
                    // keyed by product type. Both fields must be present as Numbers, or the cast
                    // or unboxing throws.
                    symbol.getRiskPlans().computeIfAbsent(riskPlanId, id -> new com.lorrerel.profinanceapi.utils.collections.IntKeyMap<>())
                            .set(((Number) entry.getValue(PFixField.FIELD_PRODUCT_TYPE)).intValue(), new com.lorrerel.profinanceapi.records.RiskPlanEntry(false));
                }
            }
        } else if (message instanceof PammStatusMessage) {
            accountBox.pammStatusMessageProcessing$main(from, (PammStatusMessage) message);
        } else if (message instanceof PFixMamGroupMessage) {
            accountBox.mamGroupMessageProcessing$main(from, (PFixMamGroupMessage) message);
        } else if (message instanceof PFixAccountOperationMessage) {
            accountBox.accountOperationMessageProcessing$main((PFixAccountOperationMessage) message);
        } else if (message instanceof YTMMessage) {
            accountBox.ytmMessageProcessing$main((YTMMessage) message);
        } else if (message instanceof OneTimePasswordMessage) {
            repositoryManager.getPasswordBox().oneTimePasswordMessageProcessing((OneTimePasswordMessage) message);
        } else if (message instanceof PFixTradingUnlockMessageResponse) {
            repositoryManager.getPasswordBox().tradingUnlockMessageProcessing((PFixTradingUnlockMessageResponse) message);
        } else if (message instanceof PFixChangePasswordRequestMessage) {
            repositoryManager.getPasswordBox().changePasswordRequestMessageProcessing((PFixChangePasswordRequestMessage) message);
        } else if (message instanceof OrderMessage) {
            repositoryManager.getOrderBox().orderMessageProcessing((OrderMessage) message);
        } else if (message instanceof PositionMessage) {
            repositoryManager.getPositionBox().positionMessageProcessing(from, (PositionMessage) message);
        } else if (message.getCode() == SNAPSHOT_COMPLETE) {
            // Marked first; then the accounts gathered during the session data go to the box in
            // one call.
            from.setSnapshotComplete(true);
            accountBox.putAccounts$main(dataCache.getAccounts().values());
            SymbolBox symbolBox = repositoryManager.getSymbolBox();
            // The symbol box's favorites and user lists are loaded only after all session data has
            // arrived.
            symbolBox.fillAllFavorites();
            symbolBox.uploadUserLists();
            symbolBox.uploadTimeAndSalesFavorites();
            symbolBox.uploadFavorites();
            repositoryManager.getPositionBox().processTempPositions();
            // The connection manager is signalled last, after every box call above.
            this.connectionManager.onInCommandFinish();
        } else {
            // Anything not matched above, whatever its code, goes to dispatch.
            this.dispatch(message);
        }
    }

    /** Hands a message to the box that merges it, then fires the callback waiting on its request id. */
    private void dispatch(Message message) {
        RepositoryManager boxes = ServerApi.INSTANCE.getRepositoryManager();
        // Only the first matching branch runs, so the order matters for any class that extends
        // another listed one.
        if (message instanceof Quote1Message) {
            boxes.getQuoteProcessor().processQuote1Message((Quote1Message) message);
        } else if (message instanceof Quote3Message) {
            boxes.getQuoteProcessor().addQuote3Message((Quote3Message) message);
        } else if (message instanceof Quote2Message) {
            boxes.getQuoteProcessor().addQuote2Message((Quote2Message) message);
        } else if (message instanceof InstrumentDayPricesMessage) {
            boxes.getQuoteProcessor().addInstrumentDayPrices((InstrumentDayPricesMessage) message);
        } else if (message instanceof InstrumentPriceMessage) {
            boxes.getQuoteProcessor().addInstrumentPrices((InstrumentPriceMessage) message);
        } else if (message instanceof SubscribeInstrumentMessageResponse) {
            boxes.getSubscribeBox().subscribeInstrumentMessageProcessing((SubscribeInstrumentMessageResponse) message);
        } else if (message instanceof PFixSnapshotMessage) {
            boxes.getSnapshotBox().snapshotMessageProcess((PFixSnapshotMessage) message);
        } else if (message instanceof PFixPropertyMessage) {
            boxes.getSnapshotBox().propertyMessageProcess((PFixPropertyMessage) message);
        } else if (message instanceof ReportMessage) {
            boxes.getReportBox().reportMessageProcessing((ReportMessage) message);
        } else if (message instanceof PFixReportGroupResponseMessage) {
            boxes.getReportBox().reportGroupMessageProcessing((PFixReportGroupResponseMessage) message);
        } else if (message instanceof PFixProductMessage) {
            boxes.getProductBox().productMessageProcess((PFixProductMessage) message);
        } else if (message instanceof PFixProductSubscriptionManagement) {
            boxes.getProductBox().productSubscriptionManagementProcess((PFixProductSubscriptionManagement) message);
        } else if (message instanceof PFixProductDocument) {
            boxes.getProductBox().productDocumentsProcess((PFixProductDocument) message);
        } else if (message instanceof NewsMessage) {
            boxes.getNewsBox().newsMessageProcess((NewsMessage) message);
        } else if (message instanceof TradingSignalMessage && ((TradingSignalMessage) message).getIdeaId() != null) {
            // Stored by idea id before it is posted, so subscribers can find it in the session
            // data.
            ServerApi.INSTANCE.getSession().getData().getSignals().put(((TradingSignalMessage) message).getIdeaId(), (TradingSignalMessage) message);
            ServerApi.INSTANCE.getEventBus().post(message);
        } else if (message instanceof AlertMessage) {
            ServerApi.INSTANCE.getAlertsManager().alertMessageProcess((AlertMessage) message);
        } else if (message instanceof ServerTextMessage) {
            // Appended to the session's message list before it is posted.
            ServerApi.INSTANCE.getSession().getData().getMessages().add((ServerTextMessage) message);
            ServerApi.INSTANCE.getEventBus().post(message);
        } else if (message instanceof PortfolioModelMessage) {
            boxes.getPortfolioBox().processPortfolioModel((PortfolioModelMessage) message);
        } else if (message instanceof PortfolioCancelMessage) {
            boxes.getPortfolioBox().processPortfolioCancel((PortfolioCancelMessage) message);
        } else if (message instanceof PortfolioInvestorMessage) {
            boxes.getPortfolioBox().processInvestorAssignment((PortfolioInvestorMessage) message);
        } else if (message instanceof InvestorUpdateMessage) {
            boxes.getPortfolioBox().processInvestorUpdate((InvestorUpdateMessage) message);
        } else if (message instanceof PortfolioStatisticsMessage) {
            boxes.getPortfolioBox().processPortfolioAllocation((PortfolioStatisticsMessage) message);
        } else if (message instanceof StatisticsResponseMessage) {
            boxes.getPortfolioBox().dispatchStatisticsResponse((StatisticsResponseMessage) message);
        } else if (message instanceof MarginCheckMessage) {
            // Posted wrapped in a MarginGroupsMessage rather than as itself.
            ServerApi.INSTANCE.getEventBus().post(new MarginGroupsMessage((MarginCheckMessage) message));
        } else if (message instanceof PortfolioModelChangeMessage) {
            boxes.getPortfolioBox().processModelChange((PortfolioModelChangeMessage) message);
        } else if (message instanceof QuoteHistoryMessage) {
            // Quote history is only posted; no box receives it.
            ServerApi.INSTANCE.getEventBus().post(message);
        } else if (message instanceof InstrumentListResponseMessage) {
            ServerApi.INSTANCE.getEventBus().post(new com.lorrerel.profinanceapi.models.events.InstrumentListEvent((InstrumentListResponseMessage) message));
        }
        // Runs for every dispatched message, including ones no branch matched.
        ServerApi.INSTANCE.getRequestManager().checkRequestDone(message);
    }

    @Override
    public void onException(Throwable throwable) {
        // Only the first failure acts: it sets stopped, disconnects and passes the message, or an
        // empty string, to onConnectionLost. Later failures, and any after stop(), are dropped
        // until start() clears the flag.
        if (!this.stopped) {
            this.stopped = true;
            this.handler.disconnect();
            this.connectionManager.onConnectionLost(throwable.getMessage() != null ? throwable.getMessage() : "");
        }
    }

    /**
     * Data and logon share the one handler, so getDataHandler and getLogonHandler return the same
     * instance.
     */
    public final PFixDataClientHandler getDataHandler() {
        return this.handler;
    }

    public final PFixDataClientHandler getLogonHandler() {
        return this.handler;
    }

    /**
     * The same instance as getDataNode.
     */
    public final ConnectorSession getSession() {
        return this.session;
    }

    /** The connection the data requests (snapshots, crosses) go on. */
    public final ConnectorSession getDataNode() {
        return this.session;
    }

    public final String getLogin() {
        return this.login;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getVerificationPassword() {
        return this.verificationPassword;
    }

    public final void setVerificationPassword(String verificationPassword) {
        this.verificationPassword = verificationPassword;
    }

    public final Byte getTwoFactorAuthType() {
        return this.twoFactorAuthType;
    }

    public final void setTwoFactorAuthType(byte twoFactorAuthType) {
        this.twoFactorAuthType = twoFactorAuthType;
    }

    /**
     * Returns the live maps, not copies; their values are plain HashSets filled from the reader
     * thread.
     */
    public final ConcurrentHashMap<Integer, HashSet<Integer>> getRouteIds() {
        return this.routeIds;
    }

    public final ConcurrentHashMap<Integer, HashSet<Integer>> getInstrumentRoutes() {
        return this.instrumentRoutes;
    }

    public final ConcurrentHashMap<Integer, HashSet<Integer>> getLinkedSymbolIds() {
        return this.linkedSymbolIds;
    }
}
