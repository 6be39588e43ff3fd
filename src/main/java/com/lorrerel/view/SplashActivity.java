/*
 * Entry screen started from the launcher. It applies the current settings, shows the splash layout
 * and initialises the preference, session, storage, cache and settings components. It then starts
 * the server API, passing it ServerApiSettingsInit, opens LoginActivity and finishes itself. All
 * component initialisation happens before ServerApi.init, which registers those components.
 */
package com.lorrerel.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.core.components.cache.CacheComponent;
import com.lorrerel.core.components.preferences.PreferencesComponent;
import com.lorrerel.core.components.session.SessionComponent;
import com.lorrerel.core.components.settings.SettingsComponent;
import com.lorrerel.core.components.storage.StorageComponent;
import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.model.enums.PlatformType;
import com.lorrerel.utils.settings.SettingsApplier;
import com.lorrerel.utils.settings.SettingsProvider;
import com.lorrerel.utradedelta.R;
import com.lorrerel.view.login.LoginActivity;

public final class SplashActivity extends AppCompatActivity {
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Started again from the launcher while the task already exists: close this duplicate instance.
      if (!this.isTaskRoot() && this.getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)) {
         Intent intent = this.getIntent();
         // A launcher-category intent with a null action, or with an action other than
         // ACTION_MAIN, falls through to the full startup path.
         if (intent.getAction() != null) {
            Intent mainIntent = this.getIntent();
            if (Intrinsics.areEqual((Object)mainIntent.getAction(), (Object)Intent.ACTION_MAIN)) {
               this.finish();
               return;
            }
         }
      }

      // The current settings are applied before the layout is inflated by setContentView.
      SettingsApplier.apply(this, SettingsProvider.current(null));
      this.setContentView(R.layout.activity_splash);
      PreferencesComponent.INSTANCE.init(this.getApplicationContext());
      SessionComponent.INSTANCE.init(this.getApplicationContext());
      StorageComponent.INSTANCE.init(this.getApplicationContext());
      // The cache is given a fixed version string and the app's cache directory path. prepare is
      // called only after init has set both.
      CacheComponent.INSTANCE.init("3.98.6", this.getCacheDir().getPath());
      CacheComponent.INSTANCE.prepare();
      SettingsComponent.INSTANCE.init(this.getApplicationContext());
      // This runs last among the initialisations, so every component that ServerApiSettingsInit
      // registers has already been initialised.
      ServerApi.INSTANCE.init(PlatformType.ANDROID, ServerApiSettingsInit.INSTANCE);
      this.startActivity(new Intent(this, LoginActivity.class));
      // Finishing removes the splash from the back stack, so pressing Back in LoginActivity does
      // not return here.
      this.finish();
   }
}
