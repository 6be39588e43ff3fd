package com.lorrerel.view.mvp

import android.content.Context
import androidx.fragment.app.FragmentActivity

interface BaseMvpView {
    val currentContext: Context
    val currentActivity: FragmentActivity

    fun setTitle(title: Int)
    fun setTitle(title: String)
    fun injectDependencies() {}
    fun initToolbar() {}
    fun initViews() {}
}
