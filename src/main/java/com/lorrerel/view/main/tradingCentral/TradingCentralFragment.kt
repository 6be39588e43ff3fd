package com.lorrerel.view.main.tradingCentral

import android.os.Bundle
import android.view.View
import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.utradedelta.R
import com.lorrerel.view.main.MainRouter
import com.lorrerel.view.main.browser.BrowserFragment
import org.koin.androidx.scope.currentScope

/** The broker's Trading Central page, from the session's broker settings, in the in-app browser. */
class TradingCentralFragment : BrowserFragment() {
    override fun pageTitle() = getString(R.string.trading_central_title)

    override fun pageUrl() = ServerApi.session.brokerSettings.brandingTradingCentralUrl.orEmpty()

    /** More's item opens the page in More's place (the router clears the back stack first), so its Back opens More again. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btnBack)!!.setOnClickListener { requireActivity().currentScope.get<MainRouter>().goToMore() }
    }

    companion object {
        fun newInstance() = TradingCentralFragment()
    }
}
