package com.lorrerel.profinanceapi.records

import com.lorrerel.profinanceapi.models.keys.SymbolID

/** What a quote history request asks for: the symbol and the bars' period in minutes. */
class QuoteHistoryParam(val instrument: SymbolID, val period: Int)
