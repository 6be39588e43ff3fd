package com.lorrerel.profinanceapi.models.boxes;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.managers.repository.RepositoryManager;
import com.lorrerel.profinanceapi.enums.ExerciseStatus;
import com.lorrerel.profinanceapi.enums.PositionState;
import com.lorrerel.profinanceapi.enums.ProductType;
import com.lorrerel.profinanceapi.models.messages.ActionType;
import com.lorrerel.profinanceapi.models.messages.OrderChangedEvent;
import com.lorrerel.profinanceapi.models.messages.PositionAddedEvent;
import com.lorrerel.profinanceapi.models.messages.PositionRemovedEvent;
import com.lorrerel.profinanceapi.models.messages.PositionUpdatedEvent;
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

public final class PositionBox {
    private RepositoryManager repositoryManager = ServerApi.INSTANCE.getRepositoryManager();
    private ArrayList<PositionMessage> tempPositions = new ArrayList();

    public final void modifyTP(Position position, Position modifyingPosition) {
        Intrinsics.checkParameterIsNotNull(position, "position");
        Intrinsics.checkParameterIsNotNull(modifyingPosition, "modifyingPosition");
        OrderBox orderBox = repositoryManager.getOrderBox();
        Order takeProfit = position.getTakeProfitOrder();
        if (takeProfit != null) {
            if (modifyingPosition.getTakeProfitOrder() != null) {
                Order newTakeProfit = modifyingPosition.getTakeProfitOrder();
                if (ObjectExtensionsKt.isEqual(newTakeProfit != null ? newTakeProfit.getPrice() : null, takeProfit.getPrice())) {
                    Order newTakeProfitCheck = modifyingPosition.getTakeProfitOrder();
                    if (newTakeProfitCheck == null || newTakeProfitCheck.getOrderType() != takeProfit.getOrderType()) {
                        orderBox.modifyOrder(modifyingPosition.getTakeProfitOrder());
                        return;
                    } else {
                        ServerApi.INSTANCE.getEventBus().post(new OrderChangedEvent(takeProfit));
                        return;
                    }
                }
                orderBox.modifyOrder(modifyingPosition.getTakeProfitOrder());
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
        Intrinsics.checkParameterIsNotNull(position, "position");
        Intrinsics.checkParameterIsNotNull(modifyingPosition, "modifyingPosition");
        OrderBox orderBox = repositoryManager.getOrderBox();
        Order currentOrder = position.getStopLossOrder();
        if (currentOrder != null) {
            if (modifyingPosition.getStopLossOrder() != null) {
                // Trailing stop orders (type 5) are compared by their offset, the others by their prices
                if (currentOrder.getOrderType() == 5) {
                    Order newOrder = modifyingPosition.getStopLossOrder();
                    if (!ObjectExtensionsKt.isEqual(newOrder != null ? newOrder.getTrailingOffset() : null, currentOrder.getTrailingOffset())) {
                        orderBox.modifyOrder(modifyingPosition.getStopLossOrder());
                        return;
                    }
                }
                if (currentOrder.getOrderType() != 5) {
                    Order newOrder = modifyingPosition.getStopLossOrder();
                    if (!ObjectExtensionsKt.isEqual(newOrder != null ? newOrder.getPrice() : null, currentOrder.getPrice())) {
                        orderBox.modifyOrder(modifyingPosition.getStopLossOrder());
                        return;
                    }
                    Order newOrderCheck = modifyingPosition.getStopLossOrder();
                    if (!ObjectExtensionsKt.isEqual(newOrderCheck != null ? newOrderCheck.getTriggerPrice() : null, currentOrder.getTriggerPrice())) {
                        orderBox.modifyOrder(modifyingPosition.getStopLossOrder());
                        return;
                    }
                }
                Order newOrder = modifyingPosition.getStopLossOrder();
                if (newOrder == null || newOrder.getOrderType() != currentOrder.getOrderType()) {
                    orderBox.modifyOrder(modifyingPosition.getStopLossOrder());
                    return;
                } else {
                    ServerApi.INSTANCE.getEventBus().post(new OrderChangedEvent(currentOrder));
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
        Intrinsics.checkParameterIsNotNull(position, "position");
        Intrinsics.checkParameterIsNotNull(exerciseStatus, "exerciseStatus");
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
        Intrinsics.checkParameterIsNotNull(newPosition, "newPosition");
        Position positionForModification = (Position) this.repositoryManager.getDataCache().getPositionsDictionary().get(Long.valueOf(newPosition.getPositionID()));
        if (!(positionForModification == null || !newPosition.isActive())) {
            modifySLTP(positionForModification, newPosition);
        }
        Position subPosition = (Position) this.repositoryManager.getDataCache().getSubPositionsDictionary().get(Long.valueOf(newPosition.getPositionID()));
        if (!(subPosition == null || subPosition.getProductType() == newPosition.getProductType())) {
            ServerApi.INSTANCE.getNotificationManager().notifyPosition(newPosition, 0);
            ServerApi.INSTANCE.getTradingManager().modifyPosition(newPosition);
        }
    }

    public final void closePositionMessageProcessing(long positionID) {
        ServerApi.INSTANCE.getActionManager().onAction(ActionType.CLOSE_POSITION);
        Position detachPosition = removePosition(positionID);
        if (detachPosition != null) {
            ServerApi.INSTANCE.getEventBus().post(new PositionUpdatedEvent(detachPosition));
            if (!detachPosition.isSubPosition()) {
                this.repositoryManager.getSubscribeBox().refreshSubscription(detachPosition.getSymbolID(), detachPosition);
                this.repositoryManager.getSubscribeBox().refreshAdditionalSubscription(detachPosition.getSymbolID(), detachPosition);
            }
            ServerApi.INSTANCE.getEventBus().post(new PositionRemovedEvent(detachPosition));
            ServerApi.INSTANCE.getActionManager().onAction(ActionType.REMOVE_POSITION);
        }
    }

    public final void positionMessageProcessing(PFixDataClientHandler dataHandler, PositionMessage message) {
        Intrinsics.checkParameterIsNotNull(dataHandler, "dataHandler");
        Intrinsics.checkParameterIsNotNull(message, "message");
        if (dataHandler.isInitialized()) {
            processPosition(message, true);
        } else {
            saveTempPosition(message);
        }
    }

    public final void processTempPositions() {
        for (PositionMessage positionMessage : this.tempPositions) {
            Intrinsics.checkExpressionValueIsNotNull(positionMessage, "positionMessage");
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
        Account account = (Account) dataCache.getAccountCache().getAccounts().get(positionMessage.getAccountID());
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
                    if (Intrinsics.areEqual(positionMessage.getQuantity(), 0.0d)) {
                        closePositionMessageProcessing(positionMessage.getPositionID());
                        return;
                    }
                    Position positionObj;
                    // Without a separate parent the position is a main one, otherwise it is a sub-position
                    if (positionMessage.getParentPositionID() == -1 || positionMessage.getParentPositionID() == positionMessage.getPositionID()) {
                        positionObj = (Position) dataCache.getPositionsDictionary().get(Long.valueOf(positionMessage.getPositionID()));
                        if (positionObj == null) {
                            positionObj = new Position(symbolIDToSearch);
                            dataCache.getPositionsDictionary().put(Long.valueOf(positionMessage.getPositionID()), positionObj);
                            SymbolID symbolId = positionMessage.getSymbolID();
                            if (symbolId != null) {
                                this.repositoryManager.getSubscribeBox().refreshSubscription(symbolId, positionObj);
                                this.repositoryManager.getSubscribeBox().refreshAdditionalSubscription(symbolId, positionObj);
                            }
                            newPos = true;
                        }
                    } else {
                        if (((Position) dataCache.getPositionsDictionary().get(Long.valueOf(positionMessage.getParentPositionID()))) == null) {
                            Position parentPositionObj = new Position(symbolIDToSearch);
                            dataCache.getPositionsDictionary().put(Long.valueOf(positionMessage.getParentPositionID()), parentPositionObj);
                            SymbolID symbolId = positionMessage.getSymbolID();
                            if (symbolId != null) {
                                this.repositoryManager.getSubscribeBox().refreshSubscription(symbolId, parentPositionObj);
                                this.repositoryManager.getSubscribeBox().refreshAdditionalSubscription(symbolId, parentPositionObj);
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
                        addPositionToPositionBalance(positionObject);
                    }
                    if (newPos) {
                        ServerApi.INSTANCE.getEventBus().post(new PositionAddedEvent(positionObject));
                    }
                    ServerApi.INSTANCE.getEventBus().post(new PositionUpdatedEvent(positionObject));
                }
            }
        }
    }

    public final void addPositionToPositionBalance(Position position) {
        Intrinsics.checkParameterIsNotNull(position, "position");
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

    public final Order createClosePositionOrder(Position position, BigDecimal amount) {
        Intrinsics.checkParameterIsNotNull(position, "position");
        Intrinsics.checkParameterIsNotNull(amount, "amount");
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
            BigDecimal price = position.isLong() ? DoubleExtensionsKt.toBigDecimalOrNull(symbolInfo.getQuote().getBid()) : DoubleExtensionsKt.toBigDecimalOrNull(symbolInfo.getQuote().getAsk());
            if (price == null) {
                BigDecimal bigDecimal = BigDecimal.ONE;
                Intrinsics.checkExpressionValueIsNotNull(bigDecimal, "BigDecimal.ONE");
                price = bigDecimal.negate();
                Intrinsics.checkExpressionValueIsNotNull(price, "this.negate()");
            }
            closeOrder.setPrice(price);
        }
        return closeOrder;
    }

    public final void closePosition(Position position, BigDecimal amount) {
        Intrinsics.checkParameterIsNotNull(position, "position");
        Intrinsics.checkParameterIsNotNull(amount, "amount");
        ServerApi.INSTANCE.getTradingManager().sendOrder(createClosePositionOrder(position, amount));
    }

    public final void recalculatePositionBalances() {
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
            Intrinsics.checkExpressionValueIsNotNull(parent, "dataCache.positionsDicti\u2026ositionID] ?: return null");
            Position parentPos = parent;
            Position removedSubPos = (Position) parentPos.getSubPositions().remove(Long.valueOf(positionId));
            if (removedSubPos == null) {
                return null;
            }
        } else {
            Collection subPositions = dataCache.getSubPositionsDictionary().values();
            Intrinsics.checkExpressionValueIsNotNull(subPositions, "dataCache.subPositionsDictionary.values");
            // Drop the sub-positions of the removed main position
            CollectionsKt.removeAll(subPositions, new Function1() {
                @Override
                public Object invoke(Object it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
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

    private final PositionBalanceID getPositionBalanceID(SymbolID symbolId, ProductType productType) {
        return new PositionBalanceID(symbolId.getName(), productType);
    }
}
