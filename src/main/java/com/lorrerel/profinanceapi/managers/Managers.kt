package com.lorrerel.profinanceapi.managers

import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.enums.ExerciseStatus
import com.lorrerel.profinanceapi.enums.PositionState
import com.lorrerel.profinanceapi.models.messages.ActionType
import com.lorrerel.profinanceapi.records.Alert
import com.lorrerel.profinanceapi.records.Order
import com.lorrerel.profinanceapi.records.Position
import com.lorrerel.profinanceapi.sound.SoundManager

/** The trading requests of orders and positions, sent by RequestManager. */
class TradingManager {
    fun sendOrder(order: Order) = ServerApi.requestManager.sendCreateOrderRequest(order)

    fun modifyPosition(position: Position) = ServerApi.requestManager.sendPositionModifyRequest(position)

    fun changeExerciseStatus(position: Position, status: ExerciseStatus) = ServerApi.requestManager.sendExerciseRequestMessage(position, status)
}

/** The trades of positions: a quantity of one closed (a market order of the other side with its position id), and one under a new product type (the position modify request carries it). */
class TradeManager {
    fun update(position: Position, quantity: java.math.BigDecimal) = ServerApi.tradingManager.sendOrder(Order(position.symbolID).apply {
        accountID = position.accountID
        account = position.account
        symbolInfo = position.symbolInfo
        positionID = position.positionID
        orderType = 1
        side = if (position.isLong) 1 else 0
        productType = position.productType
        this.quantity = quantity
    })

    fun add(position: Position) = ServerApi.tradingManager.modifyPosition(position)
}

/** Marks a position's state (PositionState ordinal) until the server's next message on it. */
class PositionService {
    fun setState(position: Position, state: Int) = position.setState(state.toByte())
}

/** User notifications of orders, positions and fired alerts, posted on the bus for the app to show. */
class NotificationManager {
    class OrderNotification(val order: Order, val text: String?, val type: Int)
    class PositionNotification(val position: Position, val type: Int)
    class AlertNotification(val alert: Alert)

    fun notifyAlert(alert: Alert) = ServerApi.eventBus.post(AlertNotification(alert))

    fun notifyOrder(order: Order, text: String?, type: Int) = ServerApi.eventBus.post(OrderNotification(order, text, type))

    fun notifyPosition(position: Position, type: Int) = ServerApi.eventBus.post(PositionNotification(position, type))

    /** Only a change of state is told. */
    fun notifyPositionStateChanged(position: Position, previousState: PositionState) {
        if (position.state != previousState) ServerApi.eventBus.post(PositionNotification(position, position.state.ordinal))
    }
}

/** A user-visible action, played by the app's sound manager when one is registered. */
class ActionManager {
    fun onAction(action: ActionType) = ServerApi.components.filterIsInstance<SoundManager>().forEach { it.playSound(action) }
}

/** Where the session's loading stands: 0 once the symbols and the user's favourites are loaded. */
class LoadingStateManager {
    @Volatile
    var state: Byte = -1
}
