package com.lorrerel.profinanceapi

import com.lorrerel.profinanceapi.components.ApiComponent
import com.lorrerel.profinanceapi.model.enums.PlatformType
import java.util.Locale

object ServerApi {
    var platformType: PlatformType? = null
        private set
    var components: List<ApiComponent> = emptyList()
        private set

    fun init(platformType: PlatformType, settings: (ServerApiInitSettings) -> Unit) {
        this.platformType = platformType
        components = ServerApiInitSettings().also(settings).components
    }

    /** The locale the app runs in, as its language setting made it. */
    fun getSystemLocale(): Locale = Locale.getDefault()
}
