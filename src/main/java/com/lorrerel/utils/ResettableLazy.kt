package com.lorrerel.utils

import kotlin.reflect.KProperty

/** Keeps the lazy values made with it, to reset them all at once. */
class ResettableLazyManager {
    private val managed = mutableListOf<Resettable>()

    fun register(resettable: Resettable) = synchronized(managed) { managed.add(resettable) }

    fun reset() = synchronized(managed) {
        managed.forEach { it.reset() }
        managed.clear()
    }
}

/** A lazy value that its manager can make compute again. */
class ResettableLazy<PROPTYPE>(private val manager: ResettableLazyManager, private val init: () -> PROPTYPE) : Resettable {
    @Volatile
    private var holder = makeHolder()

    operator fun getValue(thisRef: Any?, property: KProperty<*>): PROPTYPE = holder.value

    override fun reset() {
        holder = makeHolder()
    }

    private fun makeHolder() = lazy {
        manager.register(this)
        init()
    }
}
