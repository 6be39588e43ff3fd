package com.lorrerel.utils;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.records.Order;
import com.lorrerel.utradedelta.R;

@Metadata(mv = {1, 1, 15}, d1 = {"\0\u001a\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\b\n\u0002\u0018\u0002\n\0\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u000b\u001a\u00020\u00042\u0006\u0010\f\u001a\u00020\rR\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\u000e"}, d2 = {"Lcom/lorrerel/utils/OrderTypeShortName;", "", "()V", "limit", "", "manual", "market", "stop", "stopLimitLimit", "stopLimitStop", "trailingStop", "getOrderTypeShortNameID", "order", "Lcom/lorrerel/profinanceapi/models/records/Order;", "app_UOBRelease"})
public final class OrderTypeShortName {
    public static final OrderTypeShortName INSTANCE = new OrderTypeShortName();
    
    private OrderTypeShortName() {
        super();
    }
    
    public final int getOrderTypeShortNameID(Order order) {
        Intrinsics.checkParameterIsNotNull(order, "order");
        boolean isMarket = order.isMarket();
        // stop and stop-loss orders keep the default stop label
        int id = R.string.order_type_short_stop;
        if (isMarket) {
            id = R.string.order_type_short_market;
        } else if (order.isLimit()) {
            id = R.string.order_type_short_limit;
        } else if (!order.isStop()) {
            if (order.isTrailingStop()) {
                id = R.string.order_type_short_trailingStop;
            } else if (!order.isStopLoss()) {
                // non-short-circuit: both flags are always read
                if (order.isStopLimit() & order.isActivated()) {
                    id = R.string.order_type_short_stopLimitLimit;
                } else {
                    boolean isStopLimit = order.isStopLimit();
                    id = !order.isActivated() & isStopLimit ? R.string.order_type_short_stopLimitStop : R.string.order_type_short_manual;
                }
            }
        }
        return id;
    }
}
