package com.lorrerel.view.main

/** The panel MainActivity shows above its screens (the portfolio account); refresh shows its data again. */
interface AccountPanel {
    fun refresh() {}
}
