package com.lorrerel.core.app.settings

import com.lorrerel.MainApp
import com.lorrerel.core.components.preferences.PreferencesComponent
import com.lorrerel.core.components.settings.SettingsComponent
import com.lorrerel.core.models.processors.WatchlistColumn
import com.lorrerel.utradedelta.R
import com.lorrerel.core.services.storage.AskAgainStore
import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.enums.PortfolioMetric
import com.lorrerel.profinanceapi.enums.ProductType
import com.lorrerel.profinanceapi.models.keys.SymbolID
import com.lorrerel.utils.side.MarketOperationSide

class AppSettings {
    companion object {
        /** The call style `AppSettings.INSTANCE.x()` from Java. */
        @JvmField
        val INSTANCE = this

        const val SERVER_ADDRESS = "server_address"
        const val CONFIRM_PLACE_ORDER = "confirm_place_order"
        const val CONFIRM_MODIFY_ORDER = "confirm_modify_order"
        const val CONFIRM_EXECUTE_ORDER = "confirm_execute_order"
        const val PRICE_OFFSET = "price_offset"

        /** The offset from the market price that order entry starts a limit or stop price at. */
        fun getPriceOffset() = PreferencesComponent.preferences.getFloat(PRICE_OFFSET, 0f).toDouble()

        /** Trading is on for the session: it has an account to trade with. */
        fun isTradingEnabled() = AppSession.getCurrentAccount() != null

        /** The trading server, "host:port", from the app's settings. */
        @JvmStatic
        fun getServerSettings(): String =
                SettingsComponent.settings.getString(SERVER_ADDRESS, null) ?: MainApp.context.getString(R.string.server_address)

        const val VISIBLE_WATCHLIST_COLUMNS = "visible_watchlist_columns"

        /** The watch-list's columns in their order, as the settings name them (comma-separated). */
        fun getVisibleWatchlistColumns(): List<WatchlistColumn> =
                (SettingsComponent.settings.getString(VISIBLE_WATCHLIST_COLUMNS, null) ?: "FULL_SYMBOL_NAME,BID,ASK")
                        .split(',').map { WatchlistColumn.valueOf(it.trim()) }
    }

    object AppSession {
        /** The drawings last added on the chart, newest first, at most five. */
        fun getRecentDrawings(): List<com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.EDrawing> =
                (PreferencesComponent.preferences.getString("recent_drawings", null) ?: "").split(',')
                        .mapNotNull { name -> com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.EDrawing.values().firstOrNull { it.name == name } }

        fun addRecentDrawing(drawing: com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.EDrawing) {
            val recent = (listOf(drawing) + getRecentDrawings().filter { it != drawing }).take(5)
            PreferencesComponent.preferences.edit().putString("recent_drawings", recent.joinToString(",") { it.name }).apply()
        }
        /** The index symbols shown as mini charts above the watch-list, by name: the broker's, from the session data's branding rules (none when it sends none). */
        val defaultIndices: List<String>
            get() = ServerApi.session.brokerSettings.brandingDefaultIndices?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()

        /** Screenshots and screen recordings are blocked when this is set. */
        fun isSecureScreenEnabled(): Boolean = PreferencesComponent.preferences.getBoolean("secure_screen", false)

        @JvmStatic
        fun getStorage() = AskAgainStore(PreferencesComponent.preferences)

        /** Logged in: the connection to the trading server is up (ConnectionManager's state 2). */
        fun isLoggedIn() = ServerApi.connectionManager.mState == 2

        /** The server session while logged in. */
        val currentSession get() = if (isLoggedIn()) ServerApi.session else null

        /** The symbol of the last alert sent, where a new alert starts. */
        fun saveAlertSymbolId(symbolId: com.lorrerel.profinanceapi.models.keys.SymbolID?) =
                PreferencesComponent.preferences.edit().putString("alert_symbol_id", symbolId?.name).apply()

        fun getAlertSymbolId() = PreferencesComponent.preferences.getString("alert_symbol_id", null)?.let { com.lorrerel.profinanceapi.models.keys.SymbolID(it) }

        @JvmStatic
        fun getInstance() = this

        /** The account the session trades with; with linked accounts (more than one under the login) lists keep to it. */
        fun getMainAccount() = ServerApi.dataCache.selectedAccount

        fun isLink() = ServerApi.dataCache.accounts.size > 1

        fun getCurrentAccount() = ServerApi.repositoryManager.accountBox.current

        /** The order-entry settings: a stop order is placed as stop-limit; the trailing stop starts at the instrument's default. */
        @JvmStatic
        fun isStopAsStopLimit() = PreferencesComponent.preferences.getBoolean("stop_as_stop_limit", false)

        /** SL/TP offsets shown in points (price distance) rather than ticks; quantities shown in lots; SL/TP as offsets by default for an order type. */
        @JvmStatic
        fun isPointsMode() = PreferencesComponent.preferences.getBoolean("points_mode", false)

        @JvmStatic
        fun isQuantityInLots() = PreferencesComponent.preferences.getBoolean("quantity_in_lots", false)

        @JvmStatic
        fun isSlTpInOffsetByDefault(orderType: Int) = PreferencesComponent.preferences.getBoolean("sl_tp_in_offset_$orderType", false)

        /** The metrics the portfolio screen shows, as the preferences name them (comma-separated); all until chosen. */
        @JvmStatic
        fun getSelectedMetrics(): List<PortfolioMetric> = PreferencesComponent.preferences.getString("selected_metrics", null)
                ?.split(',')?.filter { it.isNotBlank() }?.map { PortfolioMetric.valueOf(it.trim()) } ?: PortfolioMetric.values().toList()

        @JvmStatic
        fun setSelectedMetrics(metrics: List<PortfolioMetric>) =
                PreferencesComponent.preferences.edit().putString("selected_metrics", metrics.joinToString(",") { it.name }).apply()

        /** Order entry: confirmations before placing, modifying and executing at market; the default side, order type, TIF and product type; advanced orders. */
        @JvmStatic
        fun isConfirmPlaceOrder() = PreferencesComponent.preferences.getBoolean(CONFIRM_PLACE_ORDER, true)

        @JvmStatic
        fun isConfirmModifyOrder() = PreferencesComponent.preferences.getBoolean(CONFIRM_MODIFY_ORDER, true)

        @JvmStatic
        fun isConfirmExecuteOrder() = PreferencesComponent.preferences.getBoolean(CONFIRM_EXECUTE_ORDER, true)

        @JvmStatic
        fun getOperationSides(): List<MarketOperationSide> = MarketOperationSide.values().toList()

        /** The order settings by side, the default first (the watch-list's order entry opens on the first). */
        val orderSettings get() = getOperationSides()

        @JvmStatic
        fun getDefaultOrderType() = PreferencesComponent.preferences.getInt("default_order_type", 1)

        @JvmStatic
        fun getDefaultTif() = PreferencesComponent.preferences.getInt("default_tif", 1)

        @JvmStatic
        fun getDefaultProductType() = ProductType.values()[PreferencesComponent.preferences.getInt("default_product_type", 0)]

        @JvmStatic
        fun isAdvancedOrders() = PreferencesComponent.preferences.getBoolean("advanced_orders", false)

        /** Ticks that simple order entry moves its price by, and the default SL-limit / stop offset in ticks. */
        @JvmStatic
        fun getPriceOffset() = PreferencesComponent.preferences.getFloat(PRICE_OFFSET, 0f).toInt()

        @JvmStatic
        fun getDefaultOffset() = PreferencesComponent.preferences.getInt("default_offset", 1)

        /** Order types of one group share SL/TP: market and limit (0), stop types (1), trailing stop (2). */
        @JvmStatic
        fun getOrderTypeGroup(orderType: Int) = when (orderType) { 2, 4, 100 -> 1; 5 -> 2; else -> 0 }

        @JvmStatic
        fun setLastSymbolKey(symbolID: SymbolID) = PreferencesComponent.preferences.edit().putString("last_symbol", symbolID.name).apply()

        @JvmStatic
        fun useInstrumentTrailingStop() = PreferencesComponent.preferences.getBoolean("use_instrument_trailing_stop", false)

        /** The server session; hedging (several positions of one instrument, grouped in the positions list) as the current account's rules allow it. */
        val session get() = ServerApi.session
        val isHedgingAllowed get() = getCurrentAccount()?.details?.isHedgingAllowed() == true
        /** The SL tool's names: a trailing stop follows the instrument's trailing setting, its step the default offset in ticks. */
        val isTrailingEnabled get() = useInstrumentTrailingStop()
        fun trailingStep(): Long = getDefaultOffset().toLong()
    }
}
