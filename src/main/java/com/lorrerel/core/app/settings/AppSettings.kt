package com.lorrerel.core.app.settings

import com.lorrerel.MainApp
import com.lorrerel.core.components.preferences.PreferencesComponent
import com.lorrerel.core.components.settings.SettingsComponent
import com.lorrerel.core.models.processors.WatchlistColumn
import com.lorrerel.utradedelta.R
import com.lorrerel.core.services.storage.PFixMessageType14
import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.enums.PortfolioMetric

class AppSettings {
    companion object {
        const val SERVER_ADDRESS = "server_address"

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
        /** The index symbols shown as mini charts above the watch-list, by name (settings; none until set). */
        val defaultIndices: List<String>
            get() = SettingsComponent.settings.getString("default_indices", null)?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()

        /** Screenshots and screen recordings are blocked when this is set. */
        fun isSecureScreenEnabled(): Boolean = PreferencesComponent.preferences.getBoolean("secure_screen", false)

        @JvmStatic
        fun getStorage() = PFixMessageType14(PreferencesComponent.preferences)

        /** Logged in: the connection to the trading server is up (ConnectionManager's state 2). */
        fun isLoggedIn() = ServerApi.connectionManager.mState == 2

        @JvmStatic
        fun getInstance() = this

        /** The account the session trades with; with linked accounts (more than one under the login) lists keep to it. */
        fun getMainAccount() = ServerApi.dataCache.selectedAccount

        fun isLink() = ServerApi.dataCache.accounts.size > 1

        fun getCurrentAccount() = ServerApi.dataCache.currentAccount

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
        fun useInstrumentTrailingStop() = PreferencesComponent.preferences.getBoolean("use_instrument_trailing_stop", false)
    }
}
