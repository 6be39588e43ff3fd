/*
 * A single shared function object fills a ServerApiInitSettings by registering seven core
 * component singletons, one after another. SplashActivity passes INSTANCE to ServerApi.init. Every
 * component it registers is one that SplashActivity may need to initialise first.
 */
package com.lorrerel.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.components.accounts.AccountsComponent;
import com.lorrerel.core.components.cache.CacheComponent;
import com.lorrerel.core.components.instruments.InstrumentsComponent;
import com.lorrerel.core.components.preferences.PreferencesComponent;
import com.lorrerel.core.components.session.SessionComponent;
import com.lorrerel.core.components.settings.SettingsComponent;
import com.lorrerel.core.components.storage.StorageComponent;
import com.lorrerel.profinanceapi.ServerApiInitSettings;
import com.lorrerel.profinanceapi.components.ApiComponent;

// Registers the core components in the server API settings.
final class ServerApiSettingsInit extends Lambda implements Function1 {
   /**
    * One stateless instance is enough, because configure reads nothing but its argument.
    */
   public static final ServerApiSettingsInit INSTANCE = new ServerApiSettingsInit();

   ServerApiSettingsInit() {
      // Arity 1 tells the Kotlin Lambda base class that this function takes exactly one argument,
      // which matches invoke.
      super(1);
   }

   public final void configure(ServerApiInitSettings settings) {
      settings.register((ApiComponent)SessionComponent.INSTANCE);
      settings.register((ApiComponent)StorageComponent.INSTANCE);
      settings.register((ApiComponent)CacheComponent.INSTANCE);
      settings.register((ApiComponent)SettingsComponent.INSTANCE);
      settings.register((ApiComponent)PreferencesComponent.INSTANCE);
      settings.register((ApiComponent)InstrumentsComponent.INSTANCE);
      settings.register((ApiComponent)AccountsComponent.INSTANCE);
   }

   @Override
   public Object invoke(Object settings) {
      // The untyped argument is cast to ServerApiInitSettings, so any other type throws
      // ClassCastException. Unit is returned to satisfy the Kotlin function's return type.
      this.configure((ServerApiInitSettings)settings);
      return Unit.INSTANCE;
   }
}
