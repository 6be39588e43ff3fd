/*
 * Builds outgoing protocol messages, mostly through the message factory, and hands them to the
 * connection manager, either on its default path, to a given handler, or to a route id. Most
 * requests are fire-and-forget. A few store a completion callback keyed by request id, and
 * checkRequestDone, when handed a received message with that id, runs the callback and drops the
 * entry. The only state shared between calls is that callback map, plus the repository manager
 * used to look up the session's data node, the current account and the known routes. Quote history
 * requests are synchronized and pick both a route and a transport before sending.
 */
package com.lorrerel.profinanceapi.request;

import kotlin.collections.ArraysKt;

import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.components.connection.ConnectionManager;
import com.lorrerel.profinanceapi.managers.repository.RepositoryManager;
import com.lorrerel.profinanceapi.models.enums.EAlertCommand;
import com.lorrerel.profinanceapi.enums.ExerciseStatus;
import com.lorrerel.profinanceapi.enums.ExtResource;
import com.lorrerel.profinanceapi.enums.PortfolioStatisticsType;
import com.lorrerel.profinanceapi.enums.ProductRequestType;
import com.lorrerel.profinanceapi.models.enums.ETradingStrategySubscriptionStatus;
import com.lorrerel.profinanceapi.records.Account;
import com.lorrerel.profinanceapi.records.Alert;
import com.lorrerel.profinanceapi.records.Order;
import com.lorrerel.profinanceapi.records.Position;
import com.lorrerel.profinanceapi.records.QuoteHistoryParam;
import com.lorrerel.profinanceapi.messagefactory.MessageFactory;
import com.lorrerel.profinanceapi.pfix.client.PFixDataClientHandler;
import com.lorrerel.profinanceapi.pfix.group.DocumentGroup;
import com.lorrerel.profinanceapi.pfix.group.SubscribeGroupBean;
import com.lorrerel.profinanceapi.messagefactory.Message;
import com.lorrerel.profinanceapi.pfix.messages.OrderModifyRequest;
import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.ProductSubscriptionRequest;
import com.lorrerel.profinanceapi.pfix.messages.RouteMessage;
import com.lorrerel.profinanceapi.pfix.node.NodeClient;
import com.lorrerel.profinanceapi.pfix.node.NodeConnection;
import com.lorrerel.profinanceapi.utils.IdGenerator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Note: RequestManager it's separate class for all requests messages
 */
public final class RequestManager
{
    /**
     * Lookup source for the current session's data node handler, the current account and the route
     * table keyed by route id.
     */
    private final RepositoryManager repositoryManager;
    private final ConnectionManager connectionManager;
    /**
     * Pending completion callbacks keyed by request id. A second registration under the same id
     * replaces the first, because put overwrites. checkRequestDone removes an entry when a message
     * with that id is seen.
     */
    private HashMap<Integer, Function1<Integer, Unit>> onRequestDoneMap;
    
    public RequestManager(final RepositoryManager repositoryManager, final ConnectionManager connectionManager) {
        super();
        this.repositoryManager = repositoryManager;
        this.connectionManager = connectionManager;
        this.onRequestDoneMap = new HashMap<Integer, Function1<Integer, Unit>>();
    }
    
    /**
     * Registers the callback before sending, so a reply that arrives right after the send already
     * finds it in the map. A null onDone sends without registering anything.
     */
    private final void sendWithCallback(final PFixAbstractMessage message, final Function1<? super Integer, Unit> onDone) {
        if (onDone != null) {
            ((Map) this.onRequestDoneMap).put(message.getRequestId(), onDone);
        }
        this.connectionManager.send(message);
    }
    
    /**
     * Returns the built message so the caller can read its fields, such as its request id, after
     * sending.
     */
    public final PFixAbstractMessage sendTradingSignalSeenMessage(final long signalID) {
        final PFixAbstractMessage message = MessageFactory.Companion.createTradingSignalSeenMessage(signalID);
        this.connectionManager.send(message);
        return message;
    }
    
    public final void sendOneTimePasswordRequest() {
        final PFixAbstractMessage message = MessageFactory.Companion.createOneTimePasswordRequest();
        this.connectionManager.send(message);
    }
    
    /**
     * Targets the current session's data node handler. The getter chain has no null checks, so a
     * session with a data node must exist when this is called.
     */
    public final void sendSubscribeForCrossesMessage(final byte subscribeAction) {
        this.connectionManager.send(MessageFactory.Companion.createSubscribeForCrossesMessage(subscribeAction), this.repositoryManager.getConnectionRepository().getSession().getDataNode().getHandler());
    }
    
    public final void sendAccountOperationRequestMessage(final int accountId, final int assetID, final BigDecimal withdrawalValue, final String basis, final boolean isMultiasset) {
        final PFixAbstractMessage message = MessageFactory.Companion.createAccountOperationRequestMessage(accountId, assetID, withdrawalValue, basis, isMultiasset);
        this.connectionManager.send(message);
    }
    
    public final void sendProductHistoryRequest(final int requestId, final long startTime, final long endTime) {
        // The null callback means nothing is registered, so this behaves like a plain send of the
        // history request carrying the caller's request id.
        this.sendWithCallback(MessageFactory.Companion.createProductHistoryRequest(requestId, startTime, endTime), null);
    }
    
    /**
     * onRequestId receives the new message's request id before
     * sending, so the caller can record the id before any reply arrives. The message then goes to
     * the session's data node handler.
     */
    public final void sendSnapshotRequestMessage(final int routeID, final long tradableID, final Function1<? super Integer, Unit> onRequestId) {
        final PFixAbstractMessage message = MessageFactory.Companion.createSnapshotRequestMessage(routeID, tradableID);
        // onRequestId must be non-null, because it is invoked unconditionally before the send.
        onRequestId.invoke(message.getRequestId());
        this.connectionManager.send(message, this.repositoryManager.getConnectionRepository().getSession().getDataNode().getHandler());
    }
    
    /**
     * onDone fires once, when checkRequestDone later sees a message carrying the request id
     * generated for this document request.
     */
    public final void sendProductDocumentRequest(final int productId, final Function1<? super Integer, Unit> onDone) {
        this.sendWithCallback(MessageFactory.Companion.createProductDocumentRequest(productId), onDone);
    }
    
    /**
     * Document groups are added in list order. An empty list yields a subscription request with no
     * documents, which is still sent.
     */
    public final void sendProductSubscriptionRequest(final int productId, final ProductRequestType productRequestType, final List<DocumentGroup> documents, final Function1<? super Integer, Unit> onDone) {
        final ProductSubscriptionRequest productSubscriptionRequest = new ProductSubscriptionRequest();
        productSubscriptionRequest.setProductId(productId);
        productSubscriptionRequest.setRequestType(productRequestType);
        final Iterator<DocumentGroup> iterator = documents.iterator();
        while (iterator.hasNext()) {
            productSubscriptionRequest.addDocument(iterator.next());
        }
        this.sendWithCallback(productSubscriptionRequest, onDone);
    }
    
    /**
     * The nullable time range, tradable and route arguments are passed to the factory unchanged.
     * The caller-chosen request id is not registered for any callback.
     */
    public final void sendPortfolioStatisticsRequest(final int requestId, final Account account, final PortfolioStatisticsType type, final Long startTime, final Long endTime, final Long tradableID, final Integer routeID) {
        final PFixAbstractMessage message = MessageFactory.Companion.createPortfolioStatisticsRequest(requestId, account, type, startTime, endTime, tradableID, routeID);
        this.connectionManager.send(message);
    }
    
    public final void sendTextMessage(final int type, final String body, final int senderId, final int targetId, final int groupID, final long time) {
        final PFixAbstractMessage message = MessageFactory.Companion.createTextMessage(type, body, senderId, targetId, groupID, time);
        this.connectionManager.send(message);
    }
    
    public final void sendNewsRequest(final int state, final int[] routes, final Long start, final Long end) {
        // The message is sent on the first route in the array. ArraysKt.first throws
        // NoSuchElementException when routes is empty, so the message is built but never sent.
        this.connectionManager.send(MessageFactory.Companion.createNewsRequest(state, routes, start, end), ArraysKt.first(routes));
    }
    
    public final void sendInstrumentRequest(final long tradableID, final int routeID) {
        final PFixAbstractMessage message = MessageFactory.Companion.createTradableInstrumentRequest(tradableID, routeID);
        this.connectionManager.send(message);
    }
    
    public final void sendSubscriptionStrategyMessageRequest(final long systemID, final ETradingStrategySubscriptionStatus subscriptionStatus) {
        final PFixAbstractMessage message = MessageFactory.Companion.createSubscriptionStrategyMessageRequest(systemID, subscriptionStatus);
        this.connectionManager.send(message);
    }
    
    public final void sendControlCommandAlertMessage(final long alertID, final EAlertCommand alertCommand) {
        final PFixAbstractMessage message = MessageFactory.Companion.createControlCommandAlertMessage(alertID, alertCommand);
        this.connectionManager.send(message);
    }
    
    public final void sendBrokerResponseCaseMessage(final long messageId, final String answer) {
        final PFixAbstractMessage message = MessageFactory.Companion.createBrokerResponseCaseMessage(messageId, answer);
        this.connectionManager.send(message);
    }
    
    public final void sendPositionModifyRequest(final Position position) {
        final PFixAbstractMessage message = MessageFactory.Companion.createPositionModifyRequest(position);
        this.connectionManager.send(message);
    }
    
    public final void sendExerciseRequestMessage(final Position position, final ExerciseStatus exerciseStatus) {
        final PFixAbstractMessage message = MessageFactory.Companion.createExerciseRequestMessage(position, exerciseStatus);
        this.connectionManager.send(message);
    }
    
    /**
     * Synchronized on this manager, which only serializes concurrent quote history calls, since no
     * other method here locks. The starting route is the instrument's own route id.
     */
    public final synchronized void sendQuoteHistoryRequest(final QuoteHistoryParam quoteHistoryParam, final boolean inQuoteNode) {
        int routeId = quoteHistoryParam.getInstrument().getRouteId();
        final Account account = this.repositoryManager.getAccountBox().getCurrent$main();
        // With no current account the method returns without sending anything and without any
        // error.
        if (account != null) {
            // switch to the linked route when that route is known as well
            final RouteMessage routeMessage = this.repositoryManager.getConnectionRepository().getRoutes().get(quoteHistoryParam.getInstrument().getRouteId());
            // Worked case: the instrument is on route 5 and route 5's RouteMessage links to 7. If
            // 7 is in the routes map, 7 is used. If 7 is absent, or route 5 itself is unknown, 5
            // is kept.
            if (routeMessage != null && this.repositoryManager.getConnectionRepository().getRoutes().get(routeMessage.getLinkedRouteId()) != null) {
                routeId = routeMessage.getLinkedRouteId();
            }
            // The chosen route id and the connection's current session id are embedded in the
            // request. The same route id is then used as the send target below.
            final PFixAbstractMessage message = MessageFactory.Companion.createQuoteHistoryRequest(quoteHistoryParam, account, routeId, this.connectionManager.getSessionInfo().getSessionId());
            // When inQuoteNode is false the request goes through the node connection's client. It
            // is dropped silently if either the node connection or its client is null. Otherwise
            // the connection manager sends it on the chosen route.
            if (!inQuoteNode) {
                final NodeConnection nodeConnection = this.connectionManager.getNodeConnection();
                if (nodeConnection != null) {
                    final NodeClient client = nodeConnection.getClient();
                    if (client != null) {
                        client.send(message, routeId);
                    }
                }
            }
            else {
                this.connectionManager.send(message, routeId);
            }
        }
    }
    
    public final void sendCreateAlertMessage(final Alert alert) {
        final PFixAbstractMessage message = MessageFactory.Companion.createAlertMessage(alert);
        this.connectionManager.send(message);
    }
    
    public final void sendCreateOrderRequest(final Order order) {
        final PFixAbstractMessage message = MessageFactory.Companion.createOrderRequest(order);
        this.connectionManager.send(message);
    }
    
    public final void sendOrderCancelRequest(final Order order, final int panelId) {
        final PFixAbstractMessage message = MessageFactory.Companion.createOrderCancelRequest(order, panelId);
        this.connectionManager.send(message);
    }
    
    public final void sendHelloRequest(final PFixDataClientHandler handler) {
        // Uses a fresh id from IdGenerator and writes straight to the given handler, bypassing the
        // connection manager.
        handler.send(MessageFactory.Companion.createHelloRequest(IdGenerator.nextId()));
    }
    
    public final void sendPasswordChangeRequest(final PFixDataClientHandler node, final int userId, final String oldPassword, final String newPassword, final String verificationPassword, final int uniqCode) {
        final PFixAbstractMessage message = MessageFactory.Companion.createPasswordChangeRequest(userId, oldPassword, newPassword, verificationPassword, uniqCode);
        // Sent to the caller-supplied handler rather than the default path, so the caller picks
        // which node receives the password change.
        this.connectionManager.send(message, node);
    }
    
    public final void sendTradingPasswordChangeRequest(final PFixDataClientHandler node, final String oldPassword, final String newPassword) {
        final PFixAbstractMessage message = MessageFactory.Companion.createTradingPasswordChangeRequest(oldPassword, newPassword);
        this.connectionManager.send(message, node);
    }
    
    /**
     * Non-PFix messages are ignored. For a PFix message, any callback stored under its request id
     * runs with that id, and the entry is then removed, so each registration fires at most once.
     * If the callback throws, the removal line is not reached and the entry stays.
     */
    public final void checkRequestDone(final Message message) {
        final PFixAbstractMessage abstractMessage = (PFixAbstractMessage)((message instanceof PFixAbstractMessage) ? message : null);
        if (abstractMessage != null) {
            final Function1<Integer, Unit> onDone = this.onRequestDoneMap.get(abstractMessage.getRequestId());
            if (onDone != null) {
                onDone.invoke(abstractMessage.getRequestId());
            }
            // Removal also runs when no callback was stored, which leaves the map unchanged for
            // ids that were never registered.
            this.onRequestDoneMap.remove(abstractMessage.getRequestId());
        }
    }
    
    public final void sendPortfolioModelRequestMessage(final Integer requestId) {
        final PFixAbstractMessage message = MessageFactory.Companion.createPortfolioModelRequestMessage(requestId);
        this.connectionManager.send(message);
    }
    
    public final void sendInstrumentRequest(final Integer requestId, final int instrumentID) {
        final PFixAbstractMessage message = MessageFactory.Companion.createInstrumentRequest(requestId, instrumentID);
        this.connectionManager.send(message);
    }
    
    public final void sendSubscribeInstrumentMessage(final Integer requestId, final SubscribeGroupBean bean, final byte subscribeAction) {
        // Routed by the bean's route id rather than the default send path.
        this.connectionManager.send(MessageFactory.Companion.createSubscribeInstrumentMessage(requestId, bean, subscribeAction), bean.getRouteId());
    }
    
    public final void sendTradePasswordRequest(final String password, final long cryptoType) {
        // The external resource setting is read from the global ServerApi settings at the time of
        // each call, not cached in this manager.
        final ExtResource extResource = ServerApi.INSTANCE.getSettingManager().extResource();
        final PFixAbstractMessage message = MessageFactory.Companion.createTradePasswordRequest(password, cryptoType, extResource);
        this.connectionManager.send(message);
    }
    
    public final void sendReportGroupRequestMessage(final String start, final String end, final int requestId, final int fieldReportID, final String acc, final String userID, final String assetId, final String localizationKey) {
        final PFixAbstractMessage message = MessageFactory.Companion.createReportGroupRequestMessage(start, end, requestId, fieldReportID, acc, userID, assetId, localizationKey);
        this.connectionManager.send(message);
    }
    
    public final void sendInstrumentListRequest(final String name, final ArrayList<Integer> instrumentTypeList, final ArrayList<String> exchangeList, final int requestId, final String assetName) {
        final String localization = ServerApi.INSTANCE.getSettingManager().getCurrentServerLocalization();
        // Uses the server localization current at call time, and the fourth factory argument is
        // fixed to false for every list request.
        final PFixAbstractMessage message = MessageFactory.Companion.createInstrumentListRequest(name, instrumentTypeList, exchangeList, false, localization, requestId, assetName);
        this.connectionManager.send(message);
    }
    
    public final void sendInformationMessage(final String msgType, final String[] content, final long timeStamp) {
        final PFixAbstractMessage message = MessageFactory.Companion.createInformationMessage(msgType, content, timeStamp);
        this.connectionManager.send(message);
    }
    
    public final void sendNewsSubscribeRequest(final int[] routes, final byte subscribeAction) {
        final PFixAbstractMessage message = MessageFactory.Companion.createNewsSubscribeRequest(routes, subscribeAction);
        // As with news requests, the first route is the send target, so an empty routes array
        // makes ArraysKt.first throw before sending.
        this.connectionManager.send(message, ArraysKt.first(routes));
    }
    
    public final void sendTradingSignalMessageRequest() {
        final PFixAbstractMessage message = MessageFactory.Companion.createTradingSignalMessageRequest();
        this.connectionManager.send(message);
    }
    
    public final void sendReplaceAlertMessage(final Alert alert) {
        final PFixAbstractMessage message = MessageFactory.Companion.createReplaceAlertMessage(alert);
        this.connectionManager.send(message);
    }
    
    public final void sendCheckMarginRequestMessage(final Order order) {
        // Unlike sendOrderModifyRequest, this builds the OrderModifyRequest directly with the
        // fixed first argument 535 instead of going through the factory.
        final PFixAbstractMessage abstractMessage = new OrderModifyRequest(535, order);
        this.connectionManager.send(abstractMessage);
    }
    
    public final void sendOrderModifyRequest(final Order order) {
        // Builds the modify request through the factory from the order and sends it on the default
        // path with no callback.
        final PFixAbstractMessage message = MessageFactory.Companion.createOrderModifyRequest(order);
        this.connectionManager.send(message);
    }
}
