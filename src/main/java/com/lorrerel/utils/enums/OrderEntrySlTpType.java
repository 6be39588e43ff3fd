package com.lorrerel.utils.enums;

/** The closing order whose profit or loss order entry shows: the stop loss or the take profit. */
public enum OrderEntrySlTpType {
    STOP_LOSS,
    TAKE_PROFIT
}
