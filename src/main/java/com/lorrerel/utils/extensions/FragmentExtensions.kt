@file:JvmName("FragmentExtensionsKt")

package com.lorrerel.utils.extensions

import androidx.fragment.app.Fragment
import com.lorrerel.view.main.MainRouter
import org.koin.androidx.scope.currentScope

/** The main screen's router, from the Koin scope of the activity that holds the fragment. */
val Fragment.navigator: MainRouter get() = requireActivity().currentScope.get()
