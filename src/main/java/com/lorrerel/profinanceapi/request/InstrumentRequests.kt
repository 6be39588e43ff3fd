package com.lorrerel.profinanceapi.request

import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.messagefactory.MessageFactory

/** Stand-in: Instrument requests: one instrument's full info (by tradable id and route, or by id) and instrument lists. */
class InstrumentRequests {
    fun instrumentFullInfoRequest(tradableID: Long, routeID: Int) {
        ServerApi.connectionManager.send(MessageFactory.Companion.createTradableInstrumentRequest(tradableID, routeID))
    }

    fun instrumentFullInfoRequest(requestId: Int?, instrumentID: Int) {
        ServerApi.connectionManager.send(MessageFactory.Companion.createInstrumentRequest(requestId, instrumentID))
    }

    fun instrumentUnfixedListRequest(name: String?, instrumentTypeList: ArrayList<Int>, exchangeList: ArrayList<String>, requestId: Int, assetName: String) {
        val localization = ServerApi.getSystemLocale().language
        ServerApi.connectionManager.send(MessageFactory.Companion.createInstrumentListRequest(name, instrumentTypeList, exchangeList, false, localization, requestId, assetName))
    }
}
