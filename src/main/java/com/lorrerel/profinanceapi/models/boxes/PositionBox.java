package com.lorrerel.profinanceapi.models.boxes;

import c.Metadata;
import c.a.CollectionsKt;
import c.g.a.Function1;
import c.g.b.Intrinsics;
import c.g.b.Ref;

import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.managers.repository.RepositoryManager;
import com.lorrerel.profinanceapi.enums.ExerciseStatus;
import com.lorrerel.profinanceapi.enums.PositionState;
import com.lorrerel.profinanceapi.enums.ProductType;
import com.lorrerel.profinanceapi.models.events.ActionType;
import com.lorrerel.profinanceapi.models.events.OrderChangedEvent;
import com.lorrerel.profinanceapi.models.events.PositionAddedEvent;
import com.lorrerel.profinanceapi.models.events.PositionRemovedEvent;
import com.lorrerel.profinanceapi.models.events.PositionUpdatedEvent;
import com.lorrerel.profinanceapi.models.keys.PositionBalanceID;
import com.lorrerel.profinanceapi.models.keys.SymbolID;
import com.lorrerel.profinanceapi.records.Account;
import com.lorrerel.profinanceapi.records.Order;
import com.lorrerel.profinanceapi.records.Position;
import com.lorrerel.profinanceapi.records.PositionBalance;
import com.lorrerel.profinanceapi.models.records.SymbolInfo;
import com.lorrerel.profinanceapi.pfix.client.PFixDataClientHandler;
import com.lorrerel.profinanceapi.pfix.messages.PositionMessage;
import com.lorrerel.profinanceapi.utils.extensions.DoubleExtensionsKt;
import com.lorrerel.profinanceapi.utils.extensions.ObjectExtensionsKt;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

@Metadata(a = {1, 1, 15}, b = "\0n\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\t\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\n\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000b\n\u0002\b\t\u0018\u00002\u00020\u0001B\u0007\b\0\u00a2\u0006\u0002\u0010\u0002J\u0015\u0010\b\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000bH\0\u00a2\u0006\u0002\b\fJ\u0016\u0010\r\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000b2\u0006\u0010\u000e\u001a\u00020\u000fJ\u0016\u0010\u0010\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000b2\u0006\u0010\u0011\u001a\u00020\u0012J\u0015\u0010\u0013\u001a\u00020\t2\u0006\u0010\u0014\u001a\u00020\u0015H\0\u00a2\u0006\u0002\b\u0016J\u001d\u0010\u0017\u001a\u00020\u00182\u0006\u0010\n\u001a\u00020\u000b2\u0006\u0010\u0011\u001a\u00020\u0012H\0\u00a2\u0006\u0002\b\u0019J\u0018\u0010\u001a\u001a\u00020\u001b2\u0006\u0010\u001c\u001a\u00020\u001d2\u0006\u0010\u001e\u001a\u00020\u001fH\u0002J\u000e\u0010 \u001a\u00020\t2\u0006\u0010!\u001a\u00020\u000bJ\u001d\u0010\"\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000b2\u0006\u0010#\u001a\u00020\u000bH\0\u00a2\u0006\u0002\b$J\u0018\u0010%\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000b2\u0006\u0010#\u001a\u00020\u000bH\u0002J\u001d\u0010&\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000b2\u0006\u0010#\u001a\u00020\u000bH\0\u00a2\u0006\u0002\b'J\u001d\u0010(\u001a\u00020\t2\u0006\u0010)\u001a\u00020*2\u0006\u0010+\u001a\u00020\u0007H\0\u00a2\u0006\u0002\b,J\u0018\u0010-\u001a\u00020\t2\u0006\u0010.\u001a\u00020\u00072\u0006\u0010/\u001a\u000200H\u0002J\r\u00101\u001a\u00020\tH\0\u00a2\u0006\u0002\b2J\r\u00103\u001a\u00020\tH\0\u00a2\u0006\u0002\b4J\u0012\u00105\u001a\u0004\u0018\u00010\u000b2\u0006\u00106\u001a\u00020\u0015H\u0002J\u0010\u00107\u001a\u00020\t2\u0006\u00108\u001a\u00020\u0007H\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0014\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00070\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u00069", c = {"Lcom/lorrerel/profinanceapi/models/boxes/PositionBox;", "", "()V", "repositoryManager", "Lcom/lorrerel/profinanceapi/managers/repository/RepositoryManager;", "tempPositions", "Ljava/util/ArrayList;", "Lcom/lorrerel/profinanceapi/pfix/messages/PositionMessage;", "addPositionToPositionBalance", "", "position", "Lcom/lorrerel/profinanceapi/models/records/Position;", "addPositionToPositionBalance$ProfinanceApi_release", "changeExerciseStatus", "exerciseStatus", "Lcom/lorrerel/profinanceapi/models/enums/EExerciseStatus;", "closePosition", "amount", "Ljava/math/BigDecimal;", "closePositionMessageProcessing", "positionID", "", "closePositionMessageProcessing$ProfinanceApi_release", "createClosePositionOrder", "Lcom/lorrerel/profinanceapi/models/records/Order;", "createClosePositionOrder$ProfinanceApi_release", "getPositionBalanceID", "Lcom/lorrerel/profinanceapi/models/keys/PositionBalanceID;", "realQK", "Lcom/lorrerel/profinanceapi/models/keys/SymbolID;", "tradingMode", "Lcom/lorrerel/profinanceapi/models/enums/EProductType;", "modifyPosition", "newPosition", "modifySL", "modifyingPosition", "modifySL$ProfinanceApi_release", "modifySLTP", "modifyTP", "modifyTP$ProfinanceApi_release", "positionMessageProcessing", "dataHandler", "Lcom/lorrerel/profinanceapi/pfix/client/PFixDataClientHandler;", "message", "positionMessageProcessing$ProfinanceApi_release", "processPosition", "positionMessage", "isUpdate", "", "processTempPositions", "processTempPositions$ProfinanceApi_release", "recalculatePositionBalances", "recalculatePositionBalances$ProfinanceApi_release", "removePosition", "positionId", "saveTempPosition", "positionMassage", "ProfinanceApi_release"})
public final class PositionBox {
    private RepositoryManager repositoryManager = ServerApi.INSTANCE.getRepositoryManager();
    private ArrayList<PositionMessage> tempPositions = new ArrayList();

    public final void modifyTP(Position position, Position modifyingPosition) {
        Intrinsics.b(position, "position");
        Intrinsics.b(modifyingPosition, "modifyingPosition");
        OrderBox orderBox = repositoryManager.getOrderBox();
        Order takeProfit = position.getTakeProfitOrder();
        if (takeProfit != null) {
            if (modifyingPosition.getTakeProfitOrder() != null) {
                Order newTakeProfit = modifyingPosition.getTakeProfitOrder();
                if (ObjectExtensionsKt.isEqual(newTakeProfit != null ? newTakeProfit.getPrice() : null, takeProfit.getPrice())) {
                    Order newTakeProfitCheck = modifyingPosition.getTakeProfitOrder();
                    if (newTakeProfitCheck == null || newTakeProfitCheck.getOrderType() != takeProfit.getOrderType()) {
                        orderBox.modifyOrder(takeProfit);
                        return;
                    } else {
                        ServerApi.INSTANCE.getEventManager().post(new OrderChangedEvent(takeProfit));
                        return;
                    }
                }
                orderBox.modifyOrder(takeProfit);
                return;
            }
            orderBox.cancelOrder(takeProfit);
        } else {
            Order newTakeProfit = modifyingPosition.getTakeProfitOrder();
            if (newTakeProfit != null) {
                ServerApi.INSTANCE.getNotificationManager().notifyOrder(newTakeProfit, null, 2);
                orderBox.createOrder(newTakeProfit, position.getAccountID());
            }
        }
    }

    public final void modifySL(Position position, Position modifyingPosition) {
        Intrinsics.b(position, "position");
        Intrinsics.b(modifyingPosition, "modifyingPosition");
        OrderBox orderBox = repositoryManager.getOrderBox();
        Order currentOrder = position.getStopLossOrder();
        if (currentOrder != null) {
            if (modifyingPosition.getStopLossOrder() != null) {
                // Trailing stop orders (type 5) are compared by their offset, the others by their prices
                if (currentOrder.getOrderType() == 5) {
                    Order newOrder = modifyingPosition.getStopLossOrder();
                    if (!ObjectExtensionsKt.isEqual(newOrder != null ? newOrder.getTrailingOffset() : null, currentOrder.getTrailingOffset())) {
                        orderBox.modifyOrder(currentOrder);
                        return;
                    }
                }
                if (currentOrder.getOrderType() != 5) {
                    Order newOrder = modifyingPosition.getStopLossOrder();
                    if (!ObjectExtensionsKt.isEqual(newOrder != null ? newOrder.getPrice() : null, currentOrder.getPrice())) {
                        orderBox.modifyOrder(currentOrder);
                        return;
                    }
                    Order newOrderCheck = modifyingPosition.getStopLossOrder();
                    if (!ObjectExtensionsKt.isEqual(newOrderCheck != null ? newOrderCheck.getTriggerPrice() : null, currentOrder.getTriggerPrice())) {
                        orderBox.modifyOrder(currentOrder);
                        return;
                    }
                }
                Order newOrder = modifyingPosition.getStopLossOrder();
                if (newOrder == null || newOrder.getOrderType() != currentOrder.getOrderType()) {
                    orderBox.modifyOrder(currentOrder);
                    return;
                } else {
                    ServerApi.INSTANCE.getEventManager().post(new OrderChangedEvent(currentOrder));
                    return;
                }
            }
            orderBox.cancelOrder(currentOrder);
            return;
        }
        Order newOrder = modifyingPosition.getStopLossOrder();
        if (newOrder != null) {
            ServerApi.INSTANCE.getNotificationManager().notifyOrder(newOrder, null, 2);
            orderBox.createOrder(newOrder, position.getAccountID());
        }
    }

    public final void changeExerciseStatus(Position position, ExerciseStatus exerciseStatus) {
        Intrinsics.b(position, "position");
        Intrinsics.b(exerciseStatus, "exerciseStatus");
        switch (exerciseStatus) {
            case EXERCISED:
                ServerApi.INSTANCE.getNotificationManager().notifyPosition(position, 2);
                break;
            case CANCELLED:
                ServerApi.INSTANCE.getNotificationManager().notifyPosition(position, 3);
                break;
            default:
                break;
        }
        ServerApi.INSTANCE.getTradingManager().changeExerciseStatus(position, exerciseStatus);
    }

    public final void modifyPosition(Position newPosition) {
        Intrinsics.b(newPosition, "newPosition");
        Position positionForModification = (Position) this.repositoryManager.getCurrentCache().getPositionsDictionary().get(Long.valueOf(newPosition.getPositionID()));
        if (!(positionForModification == null || !newPosition.isActive())) {
            modifySLTP(newPosition, positionForModification);
        }
        Position subPosition = (Position) this.repositoryManager.getCurrentCache().getSubPositionsDictionary().get(Long.valueOf(newPosition.getPositionID()));
        if (!(subPosition == null || subPosition.getProductType() == newPosition.getProductType())) {
            ServerApi.INSTANCE.getNotificationManager().notifyPosition(newPosition, 0);
            ServerApi.INSTANCE.getTradingManager().modifyPosition(newPosition);
        }
    }

    public final void closePositionMessageProcessing$ProfinanceApi_release(long positionID) {
        ServerApi.INSTANCE.getActionManager().onAction(ActionType.CLOSE_POSITION);
        Position detachPosition = removePosition(positionID);
        if (detachPosition != null) {
            ServerApi.INSTANCE.getEventManager().post(new PositionUpdatedEvent(detachPosition));
            if (!detachPosition.isSubPosition()) {
                this.repositoryManager.getSubscriptionBox().refreshSubscription(detachPosition.getSymbolID(), detachPosition);
                this.repositoryManager.getSubscriptionBox().refreshAdditionalSubscription(detachPosition.getSymbolID(), detachPosition);
            }
            ServerApi.INSTANCE.getEventManager().post(new PositionRemovedEvent(detachPosition));
            ServerApi.INSTANCE.getActionManager().onAction(ActionType.REMOVE_POSITION);
        }
    }

    public final void positionMessageProcessing$ProfinanceApi_release(PFixDataClientHandler dataHandler, PositionMessage message) {
        Intrinsics.b(dataHandler, "dataHandler");
        Intrinsics.b(message, "message");
        if (dataHandler.isInitialized()) {
            processPosition(message, true);
        } else {
            saveTempPosition(message);
        }
    }

    public final void processTempPositions$ProfinanceApi_release() {
        for (PositionMessage positionMessage : this.tempPositions) {
            Intrinsics.a(positionMessage, "positionMessage");
            processPosition(positionMessage, false);
        }
        this.tempPositions.clear();
    }

    private final void saveTempPosition(PositionMessage positionMessage) {
        this.tempPositions.add(positionMessage);
    }

    private final void processPosition(PositionMessage positionMessage, boolean isUpdate) {
        Account existingAccount;
        boolean newPos = false;
        DataCache dataCache = this.repositoryManager.getDataCache();
        Account account = (Account) dataCache.getAccountsDictionary().get(Long.valueOf(positionMessage.getAccountID()));
        if (account != null && (existingAccount = account) != null) {
            SymbolID realSymbolKey = positionMessage.getSymbolID();
            if (realSymbolKey != null) {
                SymbolID symbolIDToSearch = realSymbolKey;
                SymbolInfo symbolInfo = (SymbolInfo) dataCache.getSymbolMap().get(symbolIDToSearch);
                if (symbolInfo != null) {
                    SymbolInfo symbolInfoObject = symbolInfo;
                    for (Order orderObj : dataCache.getOrdersDictionary().values()) {
                        if (!orderObj.isInactive() && orderObj.getLinkedPositionID() == positionMessage.getPositionID()) {
                            orderObj.setPositionID(positionMessage.getPositionID());
                        }
                    }
                    // A zero quantity means the position has been closed
                    if (Intrinsics.a(positionMessage.getQuantity(), 0.0d)) {
                        closePositionMessageProcessing$ProfinanceApi_release(positionMessage.getPositionID());
                        return;
                    }
                    Position positionObj;
                    // Without a separate parent the position is a main one, otherwise it is a sub-position
                    if (positionMessage.getParentPositionID() == -1 || positionMessage.getParentPositionID() == positionMessage.getPositionID()) {
                        positionObj = (Position) dataCache.getPositionsDictionary().get(Long.valueOf(positionMessage.getPositionID()));
                        if (positionObj == null) {
                            positionObj = new Position(symbolIDToSearch);
                            dataCache.getPositionsDictionary().put(Long.valueOf(positionMessage.getPositionID()), positionObj);
                            SymbolID realQK = positionMessage.getSymbolID();
                            if (realQK != null) {
                                this.repositoryManager.getSubscriptionBox().refreshSubscription(realQK, positionObj);
                                this.repositoryManager.getSubscriptionBox().refreshAdditionalSubscription(realQK, positionObj);
                            }
                            newPos = true;
                        }
                    } else {
                        if (((Position) dataCache.getPositionsDictionary().get(Long.valueOf(positionMessage.getParentPositionID()))) == null) {
                            Position parentPositionObj = new Position(symbolIDToSearch);
                            dataCache.getPositionsDictionary().put(Long.valueOf(positionMessage.getParentPositionID()), parentPositionObj);
                            SymbolID realQK = positionMessage.getSymbolID();
                            if (realQK != null) {
                                this.repositoryManager.getSubscriptionBox().refreshSubscription(realQK, parentPositionObj);
                                this.repositoryManager.getSubscriptionBox().refreshAdditionalSubscription(realQK, parentPositionObj);
                            }
                            newPos = true;
                        }
                        positionObj = (Position) dataCache.getSubPositionsDictionary().get(Long.valueOf(positionMessage.getPositionID()));
                        if (positionObj == null) {
                            Position subPositionObj = new Position(symbolIDToSearch);
                            dataCache.getSubPositionsDictionary().put(Long.valueOf(positionMessage.getPositionID()), subPositionObj);
                            Position parentPosition = (Position) dataCache.getPositionsDictionary().get(Long.valueOf(positionMessage.getParentPositionID()));
                            if (parentPosition != null) {
                                HashMap subPos = parentPosition.getSubPositions();
                                if (subPos != null) {
                                    subPos.put(Long.valueOf(positionMessage.getPositionID()), subPositionObj);
                                }
                            }
                            positionObj = subPositionObj;
                            newPos = true;
                        }
                    }
                    Position positionObject = positionObj;
                    Long stopLossOrderID = positionMessage.getStopLossOrderID();
                    positionObject.setStopLossOrderID(stopLossOrderID != null ? stopLossOrderID.longValue() : positionObject.getStopLossOrderID());
                    positionObject.setStopLossOrder((Order) dataCache.getOrdersDictionary().get(Long.valueOf(positionObject.getStopLossOrderID())));
                    Long takeProfitOrderID = positionMessage.getTakeProfitOrderID();
                    positionObject.setTakeProfitOrderID(takeProfitOrderID != null ? takeProfitOrderID.longValue() : positionObject.getTakeProfitOrderID());
                    positionObject.setTakeProfitOrder((Order) dataCache.getOrdersDictionary().get(Long.valueOf(positionObject.getTakeProfitOrderID())));
                    positionObject.updateFromMessage(positionMessage);
                    positionObject.setPositionID(positionMessage.getPositionID());
                    // Move the sub-position to its new parent
                    if (positionObject.isSubPosition() && positionObject.getParentPositionID() != positionMessage.getParentPositionID()) {
                        HashMap subPositions;
                        Position parent = (Position) dataCache.getPositionsDictionary().get(Long.valueOf(positionObject.getParentPositionID()));
                        if (!(parent == null || (subPositions = parent.getSubPositions()) == null)) {
                            subPositions.remove(Long.valueOf(positionObject.getPositionID()));
                        }
                        Position newParent = (Position) dataCache.getPositionsDictionary().get(Long.valueOf(positionMessage.getParentPositionID()));
                        if (!(newParent == null || (subPositions = newParent.getSubPositions()) == null)) {
                            subPositions.put(Long.valueOf(positionObject.getPositionID()), positionObject);
                        }
                    }
                    positionObject.setParentPositionID(positionMessage.getParentPositionID());
                    positionObject.setAccount(existingAccount);
                    Double strikePrice = positionMessage.getStrikePrice();
                    positionObject.setStrikePrice(strikePrice != null ? strikePrice.doubleValue() : positionObject.getStrikePrice());
                    Double openPrice = positionMessage.getOpenPrice();
                    positionObject.setOpenPrice(openPrice != null ? openPrice.doubleValue() : positionObject.getOpenPrice());
                    BigDecimal openPriceDecimal = DoubleExtensionsKt.toBigDecimalOrNull(positionObject.getOpenPrice());
                    positionObject.setOpenPriceDecimal(openPriceDecimal != null ? openPriceDecimal : positionObject.getOpenPriceDecimal());
                    Double margin = positionMessage.getMargin();
                    positionObject.setMargin(margin != null ? margin.doubleValue() : positionObject.getMargin());
                    positionObject.setSymbolInfo(symbolInfoObject);
                    Double swaps = positionMessage.getSwaps();
                    positionObject.setSwaps(swaps != null ? swaps.doubleValue() : positionObject.getSwaps());
                    Double commission = positionMessage.getCommission();
                    positionObject.setCommission(commission != null ? commission.doubleValue() : positionObject.getCommission());
                    Long openTime = positionMessage.getOpenTime();
                    positionObject.setOpenTime(openTime != null ? openTime.longValue() : positionObject.getOpenTime());
                    if (isUpdate) {
                        PositionState previousState = positionObject.getState();
                        positionObject.setState(positionMessage.getState());
                        ServerApi.INSTANCE.getNotificationManager().notifyPositionStateChanged(positionObject, previousState);
                    }
                    positionObject.setState(positionMessage.getState());
                    if (positionObject.isActive()) {
                        addPositionToPositionBalance$ProfinanceApi_release(positionObject);
                    }
                    if (newPos) {
                        ServerApi.INSTANCE.getEventManager().post(new PositionAddedEvent(positionObject));
                    }
                    ServerApi.INSTANCE.getEventManager().post(new PositionUpdatedEvent(positionObject));
                }
            }
        }
    }

    public final void addPositionToPositionBalance$ProfinanceApi_release(Position position) {
        Intrinsics.b(position, "position");
        DataCache dataCache = this.repositoryManager.getDataCache();
        SymbolInfo symbolInfo = (SymbolInfo) dataCache.getSymbolMap().get(position.getSymbolID());
        if (symbolInfo != null) {
            SymbolInfo symbolInfoObject = symbolInfo;
            PositionBalanceID positionBalanceID = getPositionBalanceID(position.getSymbolID(), position.getProductType());
            PositionBalance pb = (PositionBalance) dataCache.getPositionBalancesDictionary().get(positionBalanceID);
            if (pb == null) {
                PositionBalance positionBalanceObj = new PositionBalance(symbolInfoObject);
                pb = positionBalanceObj;
                dataCache.getPositionBalancesDictionary().put(positionBalanceID, positionBalanceObj);
            }
            pb.addPosition(position);
        }
    }

    public final Order createClosePositionOrder$ProfinanceApi_release(Position position, BigDecimal amount) {
        Intrinsics.b(position, "position");
        Intrinsics.b(amount, "amount");
        Order closeOrder = new Order(position.getSymbolID());
        closeOrder.setAccountID(position.getAccountID());
        closeOrder.setOrderType(1);
        closeOrder.setTimeInForce(1);
        closeOrder.setAccount(position.getAccount());
        closeOrder.setPositionID(position.getPositionID());
        closeOrder.setQuantity(amount);
        closeOrder.setProductType(position.getProductType());
        // The closing order goes to the opposite side
        closeOrder.setSide(position.getSide() == 0 ? 1 : 0);
        closeOrder.setModified(false);
        SymbolInfo symbolInfo = position.getSymbolInfo();
        if (symbolInfo != null) {
            BigDecimal lotSize = position.isLong() ? DoubleExtensionsKt.toBigDecimalOrNull(symbolInfo.getQuote().getBid()) : DoubleExtensionsKt.toBigDecimalOrNull(symbolInfo.getQuote().getAsk());
            if (lotSize == null) {
                BigDecimal bigDecimal = BigDecimal.ONE;
                Intrinsics.a(bigDecimal, "BigDecimal.ONE");
                lotSize = bigDecimal.negate();
                Intrinsics.a(lotSize, "this.negate()");
            }
            closeOrder.setPrice(lotSize);
        }
        return closeOrder;
    }

    public final void closePosition(Position position, BigDecimal amount) {
        Intrinsics.b(position, "position");
        Intrinsics.b(amount, "amount");
        ServerApi.INSTANCE.getTradingManager().sendOrder(createClosePositionOrder$ProfinanceApi_release(position, amount));
    }

    public final void recalculatePositionBalances$ProfinanceApi_release() {
        for (PositionBalance positionBalance : this.repositoryManager.getDataCache().getPositionBalancesDictionary().values()) {
            positionBalance.recalculate();
        }
    }

    private final Position removePosition(long positionId) {
        DataCache dataCache = this.repositoryManager.getDataCache();
        Ref.ObjectRef position = new Ref.ObjectRef();
        position.element = (Position) dataCache.getPositionsDictionary().remove(Long.valueOf(positionId));
        if (((Position) position.element) == null) {
            position.element = (Position) dataCache.getSubPositionsDictionary().remove(Long.valueOf(positionId));
            Position subPosition = (Position) position.element;
            if (subPosition == null) {
                return null;
            }
            Position parent = (Position) dataCache.getPositionsDictionary().get(Long.valueOf(subPosition.getParentPositionID()));
            if (parent == null) {
                return null;
            }
            Intrinsics.a(parent, "dataCache.positionsDicti\u2026ositionID] ?: return null");
            Position parentPos = parent;
            Position removedSubPos = (Position) parentPos.getSubPositions().remove(Long.valueOf(positionId));
            if (removedSubPos == null) {
                return null;
            }
        } else {
            Collection subPositions = dataCache.getSubPositionsDictionary().values();
            Intrinsics.a(subPositions, "dataCache.subPositionsDictionary.values");
            // Drop the sub-positions of the removed main position
            CollectionsKt.a(subPositions, new Function1() {
                @Override
                public Object invoke(Object it) {
                    Intrinsics.b(it, "it");
                    return ((Position) it).getParentPositionID() == ((Position) position.element).getPositionID();
                }
            });
        }
        PositionBalanceID pbID = getPositionBalanceID(((Position) position.element).getSymbolID(), ((Position) position.element).getProductType());
        PositionBalance positionBalance = (PositionBalance) dataCache.getPositionBalancesDictionary().get(pbID);
        if (positionBalance != null && positionBalance.removePositionByID(Long.valueOf(positionId))) {
            dataCache.getPositionBalancesDictionary().remove(pbID);
        }
        return (Position) position.element;
    }

    private final void modifySLTP(Position position, Position modifyingPosition) {
        position.resetModification();
        modifySL(position, modifyingPosition);
        modifyTP(position, modifyingPosition);
    }

    private final PositionBalanceID getPositionBalanceID(SymbolID realQK, ProductType tradingMode) {
        return new PositionBalanceID(realQK.getName(), tradingMode);
    }
}
