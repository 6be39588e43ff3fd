package com.lorrerel.utils;

import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.records.Order;
import com.lorrerel.profinanceapi.records.Position;

import java.math.BigDecimal;

/** Cancels a working order and closes a position (an opposite market order for its quantity). */
public final class ClosePositionAndOrder {
    public final void closeOrder(Order order, BigDecimal quantity) {
        ServerApi.INSTANCE.getRepositoryManager().getOrderBox().cancelOrder(order);
    }

    public final void closePosition(Position position, int panelId) {
        ServerApi.INSTANCE.getRepositoryManager().getPositionBox().closePosition(position, BigDecimal.valueOf(position.getQuantity()));
    }
}
