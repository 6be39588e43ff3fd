/*
 * Koin modules exposed statically for Java; only ViewModelModule registers definitions, via
 * MainModuleDefinition.
 */
package com.lorrerel.di

import org.koin.dsl.module

object RepositoryModule {
    @JvmStatic
    val module = module { }
}

object NetworkModule {
    @JvmStatic
    val module = module { }
}

object ViewModelModule {
    @JvmStatic
    val module = module { MainModuleDefinition.INSTANCE.registerDefinitions(this) }
}
