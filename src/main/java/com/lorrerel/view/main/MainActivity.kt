package com.lorrerel.view.main

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.lorrerel.MainApp
import com.lorrerel.core.events.NotificationMessage
import com.lorrerel.core.events.ShowNotificationEvent
import com.lorrerel.core.events.XMLReportEvent
import com.lorrerel.core.events.handlers.ContextHandler
import com.lorrerel.core.services.DialogManager
import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.enums.InstrumentType
import com.lorrerel.profinanceapi.managers.NotificationManager
import com.lorrerel.profinanceapi.models.events.ConnectionEvent
import com.lorrerel.profinanceapi.models.events.ConnectionEventType
import com.lorrerel.profinanceapi.utils.NumberFormatUtil
import com.lorrerel.utils.OrderFormatter
import com.lorrerel.utils.extensions.ActivityUiKt
import com.lorrerel.utils.extensions.AlertUtils
import com.lorrerel.utils.extensions.OrderMessagesKt
import com.lorrerel.utils.extensions.defaultOrientation
import com.lorrerel.utradedelta.R
import com.lorrerel.view.main.portfolioManager.account.PortfolioAccountFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_main.*
import org.koin.androidx.scope.currentScope
import java.lang.ref.WeakReference

/**
 * The main screen: the toolbar, the account panel, the screens MainRouter opens in main_container (and
 * detail_container on tablets), and the bottom navigation to the main screens, the watch-list first and More last.
 */
class MainActivity : AppCompatActivity() {
    private val router: MainRouter by currentScope.inject()
    private val events = CompositeDisposable()

    /** The bottom navigation's items and the screen (fragment tag) each opens. */
    private val navigation by lazy {
        mapOf(navWatchlist to "WatchlistFragment", navPortfolio to "PositionsAndAssetsFragment",
                navOrders to "OrdersFragment", navNews to "NewsFragment", navMore to "MoreFragment")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityUiKt.setOrientation(this, defaultOrientation())
        MainApp.Companion.setCurrentActivityTag("MainActivity")
        ContextHandler.setContext(this)
        setContentView(R.layout.activity_main)
        setSupportActionBar(toolbar as androidx.appcompat.widget.Toolbar)
        router.init(WeakReference(this), WeakReference(supportFragmentManager))
        detail_container.visibility = if (MainApp.Companion.isTablet()) View.VISIBLE else View.GONE
        rootContainer.viewTreeObserver.addOnGlobalLayoutListener(
                MainActivityGlobalLayoutListener(rootContainer, rootContainer.viewTreeObserver, this))
        navWatchlist.setOnClickListener { router.goToWatchlist() }
        navPortfolio.setOnClickListener { router.goToPositionsAndAssets() }
        navOrders.setOnClickListener { router.goToOrders() }
        navNews.setOnClickListener { router.goToNews() }
        navMore.setOnClickListener { router.goToMore() }
        supportFragmentManager.addOnBackStackChangedListener { updateNavigation() }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.accountPanel, PortfolioAccountFragment()).commit()
            router.goToWatchlist()
        }
    }

    /** While in front: the connection's state, the notifications to show and the deal tickets to open. */
    override fun onResume() {
        super.onResume()
        ContextHandler.setContext(this)
        events.add(ServerApi.eventBus.observe(ConnectionEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread()).subscribe { showConnectionState(it.type) })
        events.add(ServerApi.eventBus.observe(ShowNotificationEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread()).subscribe { showNotification(it) })
        // fired alerts, orders and positions are told as ShowNotificationEvents: shown here and by NotificationService
        events.add(ServerApi.eventBus.observe(NotificationManager.AlertNotification::class.java)
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    notify(R.string.menu_title_alerts, AlertUtils.getHeaderInfo(it.alert))
                })
        events.add(ServerApi.eventBus.observe(NotificationManager.OrderNotification::class.java)
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    notify(R.string.main_nav_orders, it.text ?: OrderMessagesKt.generateTradingConfirmation(it.order).removeSuffix("?"))
                })
        events.add(ServerApi.eventBus.observe(NotificationManager.PositionNotification::class.java)
                .observeOn(AndroidSchedulers.mainThread()).subscribe { notify(R.string.positions_title, positionNotice(it)) })
        events.add(ServerApi.eventBus.observe(XMLReportEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread()).subscribe { router.goToDealTickets(it.eventItem.id, false) })
    }

    override fun onPause() {
        events.clear()
        super.onPause()
    }

    /** Back pops the screen on top and refreshes the one under it; the first screen leaves the app. */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            super.onBackPressed()
            router.onBackPress()
        } else {
            finish()
        }
    }

    private fun showConnectionState(type: ConnectionEventType?) {
        val text = when (type) {
            ConnectionEventType.RECONNECT -> R.string.main_reconnecting
            ConnectionEventType.CONNECTION_LOST, ConnectionEventType.CONNECTION_LOST_SSL -> R.string.main_connection_lost
            else -> 0
        }
        txtConnectionState.visibility = if (text == 0) View.GONE else View.VISIBLE
        if (text != 0) txtConnectionState.setText(text)
    }

    private fun notify(title: Int, text: String) = ServerApi.eventBus.post(ShowNotificationEvent(NotificationMessage(getString(title), text)))

    /** The position, and what its notice's type says was done: its exercise asked (2) or cancelled (3), its product type changed (0). */
    private fun positionNotice(notice: NotificationManager.PositionNotification): String {
        val position = notice.position
        val text = NumberFormatUtil.formatQuantity(position.quantity.abs(), position.symbolInfo) + " " + position.symbolInfo?.name.orEmpty() +
                " " + getString(if (position.isLong) R.string.pl_long_confirmation else R.string.pl_short_confirmation)
        return when (notice.type) {
            0 -> text + ", " + getString(R.string.pl_product_type) + ": " + OrderFormatter.formatProductType(position.productType, InstrumentType.NONE)
            2 -> getString(R.string.position_exercise_message, text).removeSuffix("?")
            3 -> getString(R.string.position_exercise_cancel_message, text).removeSuffix("?")
            else -> text
        }
    }

    private fun showNotification(event: ShowNotificationEvent) {
        val message = event.notificationMessage
        DialogManager.INSTANCE.createAlertNotification {
            it.setTitle { message.title }
            it.appendMessage { message.text }
        }
    }

    /** The view of the layout by its id, for helpers such as MainActivityGlobalLayoutListener that look views up through the activity. */
    fun findCachedViewById(id: Int): View? = findViewById(id)

    fun setToolbarVisible(visible: Boolean) {
        toolbar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setBottomBarVisible(visible: Boolean) {
        bottomNavigation.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The navigation as a whole: the bottom bar and the account panel. */
    fun setNavigationVisible(visible: Boolean) {
        setBottomBarVisible(visible)
        accountPanel.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Marks the item of the screen in main_container and lets the items be pressed again. */
    fun updateNavigation() {
        val tag = supportFragmentManager.findFragmentById(R.id.main_container)?.tag
        navigation.forEach { (item, screen) ->
            item.isEnabled = true
            (item as TextView).setTextColor(ContextCompat.getColor(this, if (screen == tag) R.color.accent else R.color.text_hint))
        }
    }

    /** No item can be pressed while a screen leaves, until updateNavigation. */
    fun lockNavigation() {
        navigation.keys.forEach { it.isEnabled = false }
    }

    /** The toolbar's menu and the navigation follow the screen on top again. */
    fun updateMenu() {
        invalidateOptionsMenu()
        updateNavigation()
    }

    fun setFixedOrientation(isTablet: Boolean) {
        ActivityUiKt.setOrientation(this, isTablet)
    }

    override fun onDestroy() {
        events.dispose()
        super.onDestroy()
    }
}
