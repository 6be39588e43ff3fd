package com.lorrerel.utils.extensions

import com.lorrerel.profinanceapi.models.enums.AlertCondition
import com.lorrerel.profinanceapi.records.Alert

/** An alert's derived values and the line that sums it up. */
object AlertUtils {
    /** A value not set yet starts at the symbol's last price; the message follows the symbol, condition and value. */
    fun updateAlertValues(alert: Alert) {
        val last = alert.symbolInfo?.quote?.last ?: Double.NaN
        if (alert.value == 0.0 && !last.isNaN()) {
            alert.value = last
        }
        alert.message = getHeaderInfo(alert)
    }

    fun getHeaderInfo(alert: Alert) =
        (alert.symbolInfo?.name ?: "") + (if (alert.condition == AlertCondition.MORE_OR_EQUAL) " ≥ " else " ≤ ") + alert.value
}
