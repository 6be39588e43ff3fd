package com.lorrerel.utils

import android.content.Context
import com.lorrerel.core.services.DialogManager
import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.enums.ExerciseStatus
import com.lorrerel.profinanceapi.enums.PositionState
import com.lorrerel.profinanceapi.records.Order
import com.lorrerel.profinanceapi.records.Position
import com.lorrerel.utils.extensions.PositionMessagesKt
import com.lorrerel.utradedelta.R
import java.math.BigDecimal

/** Closing a position (a market order of the other side for its whole quantity, after a confirmation), exercising it or cancelling its exercise, and cancelling a working order. */
class ClosePositionAndOrder(private val context: Context) {
    fun closePosition(position: Position, panelId: Int) {
        DialogManager.INSTANCE.createConfirmation {
            it.title { context.getString(R.string.position_close) }
            it.message { PositionMessagesKt.getGenerateTradingConfirmation(position) }
            it.okListener { ServerApi.repositoryManager.tradeManager.update(position, position.quantity) }
        }
    }

    fun closeOrder(order: Order, quantity: BigDecimal) = ServerApi.repositoryManager.orderBox.cancelOrder(order)

    fun exercisePosition(position: Position) = ServerApi.repositoryManager.positionBox.changeExerciseStatus(position,
            if (position.state == PositionState.PENDING_EXERCISE) ExerciseStatus.CANCELLED else ExerciseStatus.EXERCISED)
}
