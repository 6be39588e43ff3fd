package com.lorrerel.profinanceapi

import com.lorrerel.profinanceapi.components.ApiComponent
import com.lorrerel.profinanceapi.components.cache.CacheManager
import com.lorrerel.profinanceapi.components.connection.ConnectionManager
import com.lorrerel.profinanceapi.components.logging.Logger
import com.lorrerel.profinanceapi.components.settings.SettingManager
import com.lorrerel.profinanceapi.core.bus.EventBus
import com.lorrerel.profinanceapi.managers.ActionManager
import com.lorrerel.profinanceapi.managers.NotificationManager
import com.lorrerel.profinanceapi.managers.TradingManager
import com.lorrerel.profinanceapi.managers.LoadingStateManager
import com.lorrerel.profinanceapi.managers.account.AccountManager
import com.lorrerel.profinanceapi.managers.account.Credentials
import com.lorrerel.profinanceapi.managers.repository.RepositoryManager
import com.lorrerel.profinanceapi.model.connection.ConnectionStatusListener
import com.lorrerel.profinanceapi.models.boxes.DataCache
import com.lorrerel.profinanceapi.request.InstrumentRequests
import com.lorrerel.profinanceapi.request.RequestManager
import com.lorrerel.profinanceapi.request.RequestSender
import com.lorrerel.profinanceapi.model.enums.PlatformType
import java.util.Locale

object ServerApi {
    /** The call styles `ServerApi.Companion.getX()`, `ServerApi.ServerApi.getX()`, `ServerApi.instance` and static `ServerApi.getX()`: the same object. */
    @JvmField
    val Companion = this
    @JvmField
    val ServerApi = this
    @JvmField
    val instance = this
    @JvmStatic
    val eventBus = EventBus()
    @JvmStatic
    val logger = Logger()
    @JvmStatic
    val settingManager = SettingManager()
    @JvmStatic
    val cacheManager = CacheManager()
    @JvmStatic
    val dataCache = DataCache()
    @JvmStatic
    val requestSender = RequestSender()
    @JvmStatic
    val connectionManager = ConnectionManager()
    /** Connection statuses go to the app as events on the bus. */
    @JvmStatic
    var connectionStatusListener = ConnectionStatusListener { eventBus.post(it) }
    var platformType: PlatformType? = null
        private set
    var components: List<ApiComponent> = emptyList()
        private set
    @JvmStatic
    val repositoryManager = RepositoryManager()

    /** The call forms the lookup screen uses. */
    fun repositoryManager() = repositoryManager

    fun connectionManager() = connectionManager
    @JvmStatic
    var localizationKey: String? = null
    /** The boxes (caches and their boxes), the settings and the message sender under the names the boxes use. */
    @JvmStatic
    val boxes get() = repositoryManager
    @JvmStatic
    val settings get() = settingManager
    @JvmStatic
    val messageSender get() = requestSender
    @JvmStatic
    val instrumentRequests = InstrumentRequests()
    @JvmStatic
    val tradingManager = TradingManager()
    @JvmStatic
    val notificationManager = NotificationManager()
    @JvmStatic
    val actionManager = ActionManager()
    @JvmStatic
    val alertsManager = com.lorrerel.profinanceapi.managers.AlertsManager()
    /** The level-1 and level-3 subscriptions (the subscribe box). */
    @JvmStatic
    val subscriptionManager get() = repositoryManager.subscribeBox
    @JvmStatic
    val serverRepository = ServerRepository()
    /** The server's time zone, kept by the connection. */
    @JvmStatic
    val timeManager get() = connectionManager
    @JvmStatic
    val loadingStateManager = LoadingStateManager()
    @JvmStatic
    val requestManager by lazy { RequestManager(repositoryManager, connectionManager) }

    private val accountManager = AccountManager()
    private val credentials = Credentials()

    @JvmStatic
    fun getAccountManager() = accountManager

    @JvmStatic
    fun getCredentials() = credentials

    fun init(platformType: PlatformType, settings: (ServerApiInitSettings) -> Unit) {
        this.platformType = platformType
        components = ServerApiInitSettings().also(settings).components
    }

    /** The connection state and the session as the trading checks read them. */
    @JvmStatic
    val state = ApiState()
    @JvmStatic
    val session = ApiSession()
    /** The positions' states as the app marks them. */
    @JvmStatic
    val positionService = com.lorrerel.profinanceapi.managers.PositionService()

    /** The locale the app runs in, as its language setting made it. */
    fun getSystemLocale(): Locale = Locale.getDefault()
}

/** The server session's id, kept in the cache and the settings. */
class ServerRepository {
    fun setSessionId(sessionId: String?) {
        ServerApi.dataCache.sessionInfo.sessionId = sessionId
        ServerApi.settingManager.sessionId = sessionId
    }
}
