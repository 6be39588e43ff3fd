package com.lorrerel.profinanceapi.messagefactory

/** The trading session a symbol is in; trading may be blocked in it. */
class TradeSession(var isTradingBlocked: Boolean = false)
