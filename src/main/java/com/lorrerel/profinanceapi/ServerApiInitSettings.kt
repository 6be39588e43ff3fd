/*
 * Collects the components registered in ServerApi.init's settings block; ServerApi keeps the list.
 */
package com.lorrerel.profinanceapi

import com.lorrerel.profinanceapi.components.ApiComponent

class ServerApiInitSettings {
    val components = ArrayList<ApiComponent>()

    fun register(component: ApiComponent) {
        components.add(component)
    }
}
