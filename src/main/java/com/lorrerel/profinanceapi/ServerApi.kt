package com.lorrerel.profinanceapi

import com.lorrerel.profinanceapi.components.ApiComponent
import com.lorrerel.profinanceapi.core.bus.EventBus
import com.lorrerel.profinanceapi.managers.repository.RepositoryManager
import com.lorrerel.profinanceapi.model.enums.PlatformType

object ServerApi {
    var platformType: PlatformType? = null
        private set
    var components: List<ApiComponent> = emptyList()
        private set
    val eventBus = EventBus.INSTANCE
    val repositoryManager = RepositoryManager()
    val dataCache get() = repositoryManager.dataCache
    var localizationKey: String? = null

    fun init(platformType: PlatformType, settings: (ServerApiInitSettings) -> Unit) {
        this.platformType = platformType
        components = ServerApiInitSettings().also(settings).components
    }
}
