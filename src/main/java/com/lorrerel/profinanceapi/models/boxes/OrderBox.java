/*
 * Forwards new, modified and cancelled orders to the server through the shared request manager,
 * and applies the server's order messages to the orders dictionary in the shared data cache. Each
 * message either drops its order from the cache or creates or refreshes it, and listeners learn of
 * the change through an event on the event bus.
 */
package com.lorrerel.profinanceapi.models.boxes;

import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.enums.ProductType;
import com.lorrerel.profinanceapi.models.messages.OrderChangedEvent;
import com.lorrerel.profinanceapi.models.messages.OrderRemovedEvent;
import com.lorrerel.profinanceapi.pfix.messages.OrderMessage;
import com.lorrerel.profinanceapi.records.Order;

import java.util.Date;

/** Sends an account's new, modified and cancelled orders, and keeps the working orders the server reports. */
public final class OrderBox {
    /**
     * The account id is written onto the caller's Order before sending, so the request carries it
     * and the caller's object is changed too.
     */
    public final void createOrder(Order order, int accountId) {
        order.setAccountID(accountId);
        ServerApi.INSTANCE.getRequestManager().sendCreateOrderRequest(order);
    }

    public final void modifyOrder(Order order) {
        ServerApi.INSTANCE.getRequestManager().sendOrderModifyRequest(order);
    }

    public final void cancelOrder(Order order) {
        ServerApi.INSTANCE.getRequestManager().sendOrderCancelRequest(order, 0);
    }

    /** A working order is stored or updated (OrderChangedEvent); a filled or cancelled one is removed (OrderRemovedEvent). */
    public final void orderMessageProcessing(OrderMessage message) {
        DataCache dataCache = ServerApi.INSTANCE.getDataCache();
        // Any nonzero status removes the order, and the removal event is posted only if the order
        // was cached, so a repeated removal message posts nothing.
        if (message.getStatus() != 0) {
            Order removed = dataCache.getOrdersDictionary().remove(message.getOrderID());
            if (removed != null) {
                ServerApi.INSTANCE.getEventBus().post(new OrderRemovedEvent(removed));
            }
            return;
        }
        // An order already in the cache is updated in place, so holders of that object see the new
        // fields; otherwise a new one is built from the symbol id and stored.
        Order order = dataCache.getOrdersDictionary().computeIfAbsent(message.getOrderID(), id -> new Order(message.getSymbolID()));
        order.setOrderID(message.getOrderID());
        order.setAccountID(message.getAccountID());
        order.setAccount(dataCache.getAccountCache().getAccount(message.getAccountID()));
        order.setSymbolInfo(dataCache.getSymbolMap().get(message.getSymbolID()));
        order.setOrderType(message.getOrderType());
        order.setTimeInForce(message.getTimeInForce());
        // An expiry of 0 leaves no expiration date; any other value becomes a Date read as epoch
        // milliseconds.
        order.setExpirationDate(message.getExpiry() != 0 ? new Date(message.getExpiry()) : null);
        order.setSide(message.getSide());
        order.setProductType(ProductType.Companion.getProductTypeByOrdinal(message.getProductType()));
        order.setQuantity(message.getQuantity());
        order.setPrice(message.getPrice());
        order.setTriggerPrice(message.getTriggerPrice());
        order.setPositionID(message.getPositionID());
        // The linked position id is filled from the same position id as the line above.
        order.setLinkedPositionID(message.getPositionID());
        // The change event is posted for every working-order message, even when no field changed.
        ServerApi.INSTANCE.getEventBus().post(new OrderChangedEvent(order));
    }
}
