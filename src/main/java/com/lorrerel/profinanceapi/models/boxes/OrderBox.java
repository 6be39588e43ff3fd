package com.lorrerel.profinanceapi.models.boxes;

import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.records.Order;

/** Sends an account's new, modified and cancelled orders (the SL/TP orders of positions). */
public final class OrderBox {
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
}
