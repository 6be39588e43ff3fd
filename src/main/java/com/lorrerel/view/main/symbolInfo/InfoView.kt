package com.lorrerel.view.main.symbolInfo

import com.lorrerel.core.models.data.SingleKeyItem
import com.lorrerel.view.mvp.BaseMvpView

/** The symbol info screen: a section per group name, each with its title/value rows. */
interface InfoView : BaseMvpView {
    fun showData(data: MutableMap<String, ArrayList<SingleKeyItem>>)
}
