package com.lorrerel.view.main.tradingCentral

import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.utradedelta.R
import com.lorrerel.view.main.browser.BrowserFragment

/** The broker's Trading Central page, from the session's broker settings, in the in-app browser. */
class TradingCentralFragment : BrowserFragment() {
    override fun pageTitle() = getString(R.string.trading_central_title)

    override fun pageUrl() = ServerApi.session.brokerSettings.brandingTradingCentralUrl.orEmpty()

    companion object {
        fun newInstance() = TradingCentralFragment()
    }
}
