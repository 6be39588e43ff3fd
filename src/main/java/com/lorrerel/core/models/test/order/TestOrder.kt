package com.lorrerel.core.models.test.order

import com.lorrerel.profinanceapi.records.Order

/** An order as a test snapshot shows it (an alert's order in ChartTestObject): its id, type, side, quantity and prices. */
class TestOrder(order: Order) {
    val orderId = order.orderID
    val orderType = order.orderType
    val side = order.side
    val quantity = order.quantity.toPlainString()
    val price = order.price?.toPlainString()
    val triggerPrice = order.triggerPrice?.toPlainString()
}
