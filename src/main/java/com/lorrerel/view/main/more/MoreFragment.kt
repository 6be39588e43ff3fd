/*
 * Builds the More tab's list at runtime. items() returns a fixed sequence of menu entries: mostly
 * router screens, then the event log, help, one entry per broker link from the session, and logout
 * last. onViewCreated keeps the visible entries and inflates a text row for each. Each row gets
 * the entry's title, icon and id, and its tap is wired to the entry's onPress. The router is taken
 * lazily from the activity's Koin scope and is read only inside press handlers, so the first tap
 * resolves it.
 */
package com.lorrerel.view.main.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lorrerel.core.menu.Menu
import com.lorrerel.core.menu.MenuEventLog
import com.lorrerel.core.menu.MenuExit
import com.lorrerel.core.menu.MenuExternalLink
import com.lorrerel.core.menu.MenuHelp
import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.utradedelta.R
import com.lorrerel.view.main.MainActivity
import com.lorrerel.view.main.MainRouter
import org.koin.androidx.scope.currentScope

/** The More list: the router's screens that the bottom navigation does not hold, the event log, help, the broker's links and logout. */
class MoreFragment : Fragment() {
    private val router by lazy { requireActivity().currentScope.get<MainRouter>() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_more, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<LinearLayout>(R.id.moreList)!!
        // Rows are added in the order items() returns them, and entries whose isVisible is false
        // get no row. Every Screen entry is visible.
        items().filter { it.isVisible }.forEach { item ->
            val row = layoutInflater.inflate(R.layout.element_more, list, false) as TextView
            // A StaticMenu gets its title and start icon from resources, and an ExternalLinkMenu
            // gets its plain title text. An entry of neither kind gets neither.
            when (item) {
                is Menu.StaticMenu -> {
                    row.setText(item.titleResId)
                    row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.iconResId, 0, 0, 0)
                }
                is Menu.ExternalLinkMenu -> row.text = item.title
            }
            // For Screen entries the id is the title's string resource id, so each screen row gets
            // its own id.
            row.id = item.menuId
            row.setOnClickListener { item.onPress() }
            list.addView(row)
        }
        (activity as? MainActivity)?.setNavigationVisible(true)
    }

    /**
     * Alerts opens with a null argument. External links sit between help and logout, and their
     * number follows the session's broker settings at the time the view is built.
     */
    private fun items(): List<Menu> = listOf(
            Screen(R.string.more_settings) { router.goToSettings() },
            Screen(R.string.more_change_password) { router.goToChangePassword() },
            Screen(R.string.more_change_trading_password) { router.goToChangeTradingPassword() },
            Screen(R.string.more_products) { router.goToProducts() },
            Screen(R.string.more_alerts) { router.goToAlerts(null) },
            Screen(R.string.more_ideas) { router.goToTradingIdeas() },
            Screen(R.string.more_time_and_sales) { router.goToTimeAndSales() },
            Screen(R.string.more_performance) { router.goToPortfolioPerformance() },
            Screen(R.string.more_growth) { router.goToPortfolioGrowth() },
            Screen(R.string.more_metrics) { router.goToPortfolioMetrics() },
            Screen(R.string.more_returns) { router.goToPortfolioReturns() },
            Screen(R.string.more_broker_info) { router.goToBrokerInfo() },
            Screen(R.string.more_about) { router.goToAboutApp() },
            Screen(R.string.more_withdrawal) { router.goToWithdrawal() },
            Screen(R.string.more_trading_central) { router.goToTradingCentral() },
            MenuEventLog { router.goToEventLog() },
            MenuHelp { router.goToHelp() }) + externalLinks() + MenuExit { router.goToLogin() }

    /** The broker's links from the session's branding, each opening its page in the in-app browser, as a dialog. */
    private fun externalLinks() = ServerApi.session.brokerSettings.externalLinks.links.map { link ->
        MenuExternalLink().also {
            // A missing title or url becomes an empty string rather than null.
            it.setTitle(link.title ?: "")
            it.setUrl(link.url ?: "")
            it.setInternalBrowser(true)
            it.setDialog(true) // over More, which its Back shows again
            // The press handler reads the title, url and flags back from the item, so it opens
            // exactly what the lines above set.
            it.setOnPress { router.goToBrowser(it.title, it.url, it.isInternalBrowser, it.isDialog) }
        }
    }

    /** A router screen as a fixed menu item, with its title and no icon; the title names it. */
    private class Screen(override val titleResId: Int, override val onPress: () -> Unit) : Menu.StaticMenu() {
        /**
         * These fixed values make every Screen visible, not a dialog, not reopened, and with a
         * badge lambda that always returns 0.
         */
        override val isVisible = true
        override val menuId = titleResId
        override val isDialog = false
        override val badge = { 0 }
        override val isReOpen = false
        /**
         * With resource id 0, setCompoundDrawablesRelativeWithIntrinsicBounds sets no drawable at
         * the row's start.
         */
        override val iconResId = 0
    }

    companion object {
        fun newInstance() = MoreFragment()
    }
}
