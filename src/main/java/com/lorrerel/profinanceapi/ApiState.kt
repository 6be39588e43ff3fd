package com.lorrerel.profinanceapi

import com.lorrerel.profinanceapi.boxes.DataBranding
import com.lorrerel.profinanceapi.enums.TradingPassword
import com.lorrerel.profinanceapi.models.records.SymbolInfo
import com.lorrerel.profinanceapi.pfix.messages.SymbolImage
import com.lorrerel.profinanceapi.records.Position

/** The connection as the app's checks read it: ConnectionManager's state (2 connected) and the user's trade password mode. */
class ApiState {
    var tradePasswordMode = TradingPassword.Companion.getWITHOUT_PASSWORD()

    fun getConnectionStatus(): Int? = ServerApi.connectionManager.mState
}

/** The session as the app's checks read it: its positions and accounts, whether the trade password is unlocked, symbol images and symbols by name. */
class ApiSession {
    val cache = Cache()
    val tradePassword = TradePassword()
    val accountCache get() = ServerApi.dataCache.accountCache
    val data = Data()
    val rateProvider = RateProvider()
    /** The broker's settings from the session data's branding rules: its information text and external links. */
    val brokerSettings = DataBranding()

    fun reconnect() = ServerApi.connectionManager.reconnect()

    fun getCurrentPassword(): String? = ServerApi.connectionManager.password

    class Data {
        val images = HashMap<String?, SymbolImage>()
        /** The trading signals by idea id, and the server's text messages, as they came. */
        val signals = java.util.concurrent.ConcurrentHashMap<Long, com.lorrerel.profinanceapi.pfix.messages.TradingSignalMessage>()
        val messages = java.util.concurrent.CopyOnWriteArrayList<com.lorrerel.profinanceapi.pfix.messages.ServerTextMessage>()
        fun getSymbols(): Map<String, SymbolInfo> = ServerApi.dataCache.symbolMap.values.associateBy { it.name }
    }

    class Cache {
        fun getPositions(): Map<Long, Position> = ServerApi.dataCache.positionsDictionary
    }

    /** Rate from one currency to another by the quote of their pair symbol ("EURUSD" or "EUR/USD"), inverted for the reverse pair; NaN without a quote. */
    class RateProvider {
        fun getRate(from: String, to: String): Double {
            if (from == to) return 1.0
            fun price(pair: String) = ServerApi.dataCache.symbolMap.values.firstOrNull { it.name.replace("/", "") == pair }?.quote?.last ?: Double.NaN
            val direct = price(from + to)
            return if (direct.isNaN()) 1 / price(to + from) else direct
        }
    }

    class TradePassword {
        var isUnlocked = false
    }

    /** The logged-in user as the positions list reads it: the session's account; the connection's state (2 connected); the session's data loaded. */
    val user = User()
    val state get() = ServerApi.connectionManager.mState
    val isLoaded get() = ServerApi.loadingStateManager.state == 0.toByte()

    class User {
        val account: com.lorrerel.profinanceapi.records.Account get() = ServerApi.repositoryManager.accountBox.current!!
    }
}
