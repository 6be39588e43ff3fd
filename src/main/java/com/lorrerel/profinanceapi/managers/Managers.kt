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

    /** The type last told of each position (0 its product type changed, 2 its exercise asked, 3 cancelled), by its id. */
    private val told = java.util.concurrent.ConcurrentHashMap<Long, Int>()

    fun notifyPosition(position: Position, type: Int) {
        told[position.positionID] = type
        ServerApi.eventBus.post(PositionNotification(position, type))
    }

    /** Only a change of state is told, as the exercise asked or cancelled, and not again when this app's request told it. */
    fun notifyPositionStateChanged(position: Position, previousState: PositionState) {
        if (position.state == previousState) return
        val type = if (position.state == PositionState.PENDING_EXERCISE) 2 else 3
        if (told.remove(position.positionID) != type) ServerApi.eventBus.post(PositionNotification(position, type))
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
