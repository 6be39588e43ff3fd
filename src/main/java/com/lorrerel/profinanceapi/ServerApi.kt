package com.lorrerel.profinanceapi

import com.lorrerel.profinanceapi.components.ApiComponent
import com.lorrerel.profinanceapi.components.cache.CacheManager
import com.lorrerel.profinanceapi.components.connection.ConnectionManager
import com.lorrerel.profinanceapi.components.logging.Logger
import com.lorrerel.profinanceapi.components.settings.SettingManager
import com.lorrerel.profinanceapi.core.bus.EventBus
import com.lorrerel.profinanceapi.managers.repository.RepositoryManager
import com.lorrerel.profinanceapi.model.connection.ConnectionStatusListener
import com.lorrerel.profinanceapi.models.boxes.DataCache
import com.lorrerel.profinanceapi.request.RequestSender
import com.lorrerel.profinanceapi.model.enums.PlatformType
import java.util.Locale

object ServerApi {
    /** Java callers' `ServerApi.Companion.getX()`: the same object. */
    @JvmField
    val Companion = this
    val eventBus = EventBus()
    val logger = Logger()
    val settingManager = SettingManager()
    val cacheManager = CacheManager()
    val dataCache = DataCache()
    val requestSender = RequestSender()
    val connectionManager = ConnectionManager()
    /** Connection statuses go to the app as events on the bus. */
    var connectionStatusListener = ConnectionStatusListener { eventBus.post(it) }
    var platformType: PlatformType? = null
        private set
    var components: List<ApiComponent> = emptyList()
        private set
    val repositoryManager = RepositoryManager()
    var localizationKey: String? = null

    fun init(platformType: PlatformType, settings: (ServerApiInitSettings) -> Unit) {
        this.platformType = platformType
        components = ServerApiInitSettings().also(settings).components
    }

    /** The locale the app runs in, as its language setting made it. */
    fun getSystemLocale(): Locale = Locale.getDefault()
}
