/*
 * The builder supplies an item count, a function that gives the item at a position and one that
 * names it. bind lists the names as single-choice rows, and OK turns the checked row back into its
 * item.
 */
package com.lorrerel.view.customViews.dialogs

import android.app.Dialog
import android.widget.ArrayAdapter
import android.widget.ListView
import com.lorrerel.utradedelta.R

/** One item to choose from a list; OK hands the checked item on. */
open class DialogChoiceItem<T> protected constructor() : BaseDialog<T>() {
    private var titleProvider: (T) -> String = { it.toString() }
    private var itemProvider: ((Int) -> T)? = null
    /**
     * Set once, when setItemCount runs; itemProvider must be set before showing whenever this is
     * above zero.
     */
    private var itemCount = 0
    private var positionProvider: ((T) -> Int)? = null
    private var onItemSelected: (T) -> Unit = {}
    override val layoutId = R.layout.dialog_list

    constructor(init: DialogChoiceItem<T>.() -> Unit) : this() {
        init(this)
    }

    fun setTitleProvider(init: (T) -> String) = apply { titleProvider = init }

    fun setItemProvider(init: (Int) -> T) = apply { itemProvider = init }

    fun setPositionProvider(init: (T) -> Int) = apply { positionProvider = init }

    fun setOnItemSelected(init: (T) -> Unit) = apply { onItemSelected = init }

    fun setItemCount(init: (IDialog) -> Int) = apply { itemCount = init(this) }

    override fun bind(dialog: Dialog) {
        val titles = (0 until itemCount).map { titleProvider(itemProvider!!(it)) }
        dialog.findViewById<ListView>(R.id.lstItems)!!.apply {
            choiceMode = ListView.CHOICE_MODE_SINGLE
            adapter = ArrayAdapter(dialog.context, android.R.layout.simple_list_item_single_choice, titles)
        }
    }

    override fun result(dialog: Dialog): T? {
        val position = dialog.findViewById<ListView>(R.id.lstItems)!!.checkedItemPosition
        // When no row is checked, the position is -1 and the dialog stays open. Checking the
        // second of three rows calls itemProvider(1), whose item goes to onItemSelected and then
        // to the OK listener.
        return if (position < 0) null else itemProvider!!(position).also(onItemSelected)
    }
}
