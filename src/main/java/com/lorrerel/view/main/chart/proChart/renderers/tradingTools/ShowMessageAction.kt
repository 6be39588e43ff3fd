package com.lorrerel.view.main.chart.proChart.renderers.tradingTools

import com.lorrerel.core.services.DialogBuilders

/** A message the order tool posts (DialogManager.Companion.post): shown in an alert. */
class ShowMessageAction(val message: String) {
    fun show() = DialogBuilders.createAlert { appendMessage { message } }
}
