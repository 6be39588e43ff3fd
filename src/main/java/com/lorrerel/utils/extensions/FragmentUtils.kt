@file:JvmName("FragmentUtils")

package com.lorrerel.utils.extensions

import androidx.fragment.app.Fragment

/** Before a panel with input fields goes: the edited field gives up its focus and the keyboard closes. */
fun cleanUp(fragment: Fragment) {
    fragment.view?.findFocus()?.clearFocus()
    fragment.hideKeyboard()
}
