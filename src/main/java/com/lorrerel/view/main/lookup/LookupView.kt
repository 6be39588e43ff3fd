/*
 * The calls the lookup's presenter makes on its screen: the list, empty and count states, the type
 * spinner, the exchange filter, the keyboard, and passing adds and removes on.
 */
package com.lorrerel.view.main.lookup

import com.lorrerel.profinanceapi.models.records.SymbolInfo
import com.lorrerel.utils.side.EWLInstrumentType
import com.lorrerel.view.mvp.BaseMvpView

/** The lookup: the search's instruments with their add/remove controls, the type and exchange filters. */
interface LookupView : BaseMvpView {
    fun setFilterVisible(isVisible: Boolean)
    fun showInstruments()
    fun showCount()
    fun showAddControls()
    fun showEmpty()
    fun setInstrumentTypes(types: List<EWLInstrumentType>, selected: EWLInstrumentType)
    fun setExchangeFilterEnabled(isEnabled: Boolean)
    fun closeKeyboard()
    fun addSymbol(symbol: SymbolInfo)
    fun removeSymbol(symbol: SymbolInfo)
    /**
     * The dialog writes the chosen exchange into the list it is given.
     */
    fun showExchangeFilter(exchanges: MutableList<String>)
    fun showSearching()
}
