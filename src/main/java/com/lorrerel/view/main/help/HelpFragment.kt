package com.lorrerel.view.main.help

import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.utradedelta.R
import com.lorrerel.view.main.browser.BrowserFragment

/** The broker's help page, from the session's broker settings, in the in-app browser. */
class HelpFragment : BrowserFragment() {
    override fun pageTitle() = getString(R.string.menu_title_help)

    override fun pageUrl() = ServerApi.session.brokerSettings.brandingHelpUrl.orEmpty()

    companion object {
        fun newInstance() = HelpFragment()
    }
}
