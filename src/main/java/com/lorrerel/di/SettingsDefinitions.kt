package com.lorrerel.di

import com.lorrerel.view.main.aboutApp.AboutAppPresenter
import com.lorrerel.view.main.brokerInfo.BrokerInfoPresenter
import com.lorrerel.view.main.settings.SettingsPresenter
import com.lorrerel.view.main.settings.section.SettingsSectionPresenter
import com.lorrerel.view.main.withdrawal.WithdrawalPresenter
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.ScopeDSL

/** The presenters of the settings, about, broker-information and withdrawal screens, in the main activity's scope. */
fun ScopeDSL.settingsPresenters() {
    scoped { SettingsPresenter(androidContext()) }
    scoped { SettingsSectionPresenter(androidContext(), get()) }
    factory { AboutAppPresenter() }
    factory { BrokerInfoPresenter() }
    factory { WithdrawalPresenter() }
}
