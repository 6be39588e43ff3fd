/*
 * Builds all rows once, at construction, as sections of DynamicObject rows. Each row carries a
 * getter and a setter lambda, so it reads its value when shown and writes it straight back when
 * changed. Every setter ends with changed(). The list on screen is items, which setSubSectionList
 * replaces wholesale. Properties initialise in declaration order, so offsetOrderTypes must stay
 * above tradingSection, which reads it.
 */
package com.lorrerel.view.main.settings

import android.content.Context
import com.lorrerel.core.app.settings.AppSettings
import com.lorrerel.core.components.preferences.PreferencesComponent
import com.lorrerel.core.components.settings.SettingsComponent
import com.lorrerel.core.models.dynObject.DynamicObject
import com.lorrerel.core.models.processors.WatchlistColumn
import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.models.messages.SettingsChangedEvent
import com.lorrerel.utils.settings.SettingsProvider
import com.lorrerel.utradedelta.R
import com.lorrerel.view.mvp.BaseMvpPresenterImpl

/**
 * The settings in sections. Each row reads and writes its value where the app reads it: the preferences of
 * AppSettings, the watch-list columns of the settings and the language of SettingsProvider.
 */
class SettingsPresenter(private val context: Context) : BaseMvpPresenterImpl<SettingsView>() {

    /** A section: its header row, for the section list, and its rows under that header. */
    class Section(header: DynamicObject.Header, rows: List<DynamicObject>) {
        /**
         * headerItems holds only the header; subSections puts the header above the rows, e.g.
         * generalSection gives header, language, secure screen.
         */
        val headerItems: List<DynamicObject> = listOf(header)
        val subSections: List<DynamicObject> = listOf(header) + rows
    }

    /** The order types by their names, as order entry lists them. */
    private val offsetOrderTypes = linkedMapOf(1 to R.string.or_type_market, 3 to R.string.or_type_limit, 2 to R.string.or_type_stop,
            4 to R.string.or_type_stoplimit, 5 to R.string.or_type_trailingstop)

    /** The rows the settings list shows. */
    val items = mutableListOf<DynamicObject>()

    /**
     * The selected language is the index of the current code in language_codes; an unknown code
     * gives -1, which coerceAtLeast turns into 0, the first entry. The languages and
     * language_codes arrays must list entries in the same order, since an index chosen in one is
     * looked up in the other.
     */
    val generalSection = section(R.string.settings_general,
            DynamicObject.ListOption(context.getString(R.string.settings_language), context.resources.getStringArray(R.array.languages).toList(),
                    { languageCodes().indexOf(SettingsProvider.current().language).coerceAtLeast(0) },
                    { SettingsProvider.current(languageCodes()[it]); changed() }),
            check(R.string.settings_secure_screen, "secure_screen", false))

    /**
     * In the watch-list columns row, indexes are WatchlistColumn ordinals, because the titles come
     * from values() in order. The checked columns are saved as their names joined by commas in
     * enum order; e.g. checking indexes 0 and 2 stores the first and third names. They go to
     * SettingsComponent.settings, unlike the other rows.
     */
    val commonSection = section(R.string.settings_common,
            check(R.string.settings_quantity_in_lots, "quantity_in_lots", false),
            check(R.string.settings_points_mode, "points_mode", false),
            DynamicObject.ListCheck(context.getString(R.string.settings_watchlist_columns), WatchlistColumn.values().map { context.getString(it.strResId) },
                    { AppSettings.getVisibleWatchlistColumns().map { it.ordinal }.toSet() },
                    { checked ->
                        SettingsComponent.settings.edit().putString(AppSettings.VISIBLE_WATCHLIST_COLUMNS,
                                WatchlistColumn.values().filter { it.ordinal in checked }.joinToString(",") { it.name }).apply()
                        changed()
                    }))

    /**
     * No rows, only the header.
     */
    val passcodeSection = section(R.string.settings_passcode)

    val pinSection = section(R.string.settings_pin)

    /**
     * The order confirmations default to on and the other checks to off. The price offset is
     * stored as a Float.
     */
    val tradingSection = section(R.string.settings_trading,
            check(R.string.settings_confirm_place_order, AppSettings.CONFIRM_PLACE_ORDER, true),
            check(R.string.settings_confirm_modify_order, AppSettings.CONFIRM_MODIFY_ORDER, true),
            check(R.string.settings_confirm_execute_order, AppSettings.CONFIRM_EXECUTE_ORDER, true),
            check(R.string.settings_stop_as_stop_limit, "stop_as_stop_limit", false),
            check(R.string.settings_instrument_trailing_stop, "use_instrument_trailing_stop", false),
            DynamicObject.InputNumber(context.getString(R.string.settings_price_offset), { AppSettings.getPriceOffset() },
                    { PreferencesComponent.preferences.edit().putFloat(AppSettings.PRICE_OFFSET, it.toFloat()).apply(); changed() }),
            // The order types whose SL/TP order entry takes as offsets (AppSession.isSlTpInOffsetByDefault).
            DynamicObject.ListCheck(context.getString(R.string.settings_sl_tp_in_offset), offsetOrderTypes.values.map { context.getString(it) },
                    { offsetOrderTypes.keys.withIndex().filter { AppSettings.AppSession.isSlTpInOffsetByDefault(it.value) }.map { it.index }.toSet() },
                    { checked ->
                        val preferences = PreferencesComponent.preferences.edit()
                        // Index i is the i-th key of offsetOrderTypes, e.g. index 1 is type 3,
                        // limit; every type gets a boolean under "sl_tp_in_offset_<type>", so
                        // unchecked types are written as false, not removed.
                        offsetOrderTypes.keys.forEachIndexed { index, type -> preferences.putBoolean("sl_tp_in_offset_$type", index in checked) }
                        // One apply commits all five writes together.
                        preferences.apply()
                        changed()
                    }))

    /**
     * Replaces the shown rows; if no view is attached, the list still changes but nothing is
     * redrawn.
     */
    fun setSubSectionList(list: List<DynamicObject>) {
        items.clear()
        items.addAll(list)
        view?.updateList()
    }

    /**
     * Read from the resources on every call.
     */
    private fun languageCodes() = context.resources.getStringArray(R.array.language_codes)

    /**
     * With no rows the section holds only its header.
     */
    private fun section(title: Int, vararg rows: DynamicObject) = Section(DynamicObject.Header(context.getString(title)), rows.toList())

    /**
     * The getter returns the default while the key is unset; the setter writes the key and posts
     * the change.
     */
    private fun check(title: Int, key: String, default: Boolean) = DynamicObject.Check(context.getString(title),
            { PreferencesComponent.preferences.getBoolean(key, default) },
            { PreferencesComponent.preferences.edit().putBoolean(key, it).apply(); changed() })

    /** The screens that show the settings (order entry) hear of a change. */
    private fun changed() = ServerApi.eventBus.post(SettingsChangedEvent())
}
