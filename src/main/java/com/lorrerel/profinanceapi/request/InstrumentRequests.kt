package com.lorrerel.profinanceapi.request

import com.lorrerel.profinanceapi.ServerApi

/** Instrument requests (one instrument's full info by tradable id and route or by id, instrument lists), sent by RequestManager. */
class InstrumentRequests {
    fun instrumentFullInfoRequest(tradableID: Long, routeID: Int) = ServerApi.requestManager.sendInstrumentRequest(tradableID, routeID)

    fun instrumentFullInfoRequest(requestId: Int?, instrumentID: Int) = ServerApi.requestManager.sendInstrumentRequest(requestId, instrumentID)

    fun instrumentUnfixedListRequest(name: String?, instrumentTypeList: ArrayList<Int>, exchangeList: ArrayList<String>, requestId: Int, assetName: String) =
        ServerApi.requestManager.sendInstrumentListRequest(name, instrumentTypeList, exchangeList, requestId, assetName)
}
