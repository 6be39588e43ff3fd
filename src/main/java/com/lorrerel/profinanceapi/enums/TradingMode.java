package com.lorrerel.profinanceapi.enums;

/** Trading mode of an instrument, by its ordinal as the server sends it. */
public enum TradingMode {
   MODE_TRADING_ALLOWED;
}
