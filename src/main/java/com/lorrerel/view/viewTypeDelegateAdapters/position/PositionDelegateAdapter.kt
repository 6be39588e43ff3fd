/*
 * Binds position rows with a layout the caller gives. The full bind stores the PositionItem, keys
 * the swipe state and highlight by the position's hashCode, passes the row and position to
 * PositionVerifyButton's three checks and sets the symbol, then runs the partial bind. The partial
 * bind refreshes only side-quantity and net P/L from preparePositionFields. Taps reach onItemClick
 * as (kind, item) pairs, with the item read from the holder at click time.
 */
package com.lorrerel.view.viewTypeDelegateAdapters.position

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.core.events.PositionItem
import com.lorrerel.core.models.processors.PositionField
import com.lorrerel.core.models.processors.PreparePositionFields
import com.lorrerel.utils.adapter.PositionVerifyButton
import com.lorrerel.utils.list.ItemHelper
import com.lorrerel.utils.list.ViewTypeDelegateAdapter
import com.lorrerel.utradedelta.R
import com.lorrerel.view.customViews.swipeLayout.SwipeRevealLayout
import com.lorrerel.view.customViews.swipeLayout.ViewBinderHelper

/**
 * A position row (symbol, side and quantity, P/L) of the given layout. Click kinds: 0 the row, 1 close,
 * 2 modify, 3 chart, 4 exercise.
 */
class PositionDelegateAdapter(private val layoutRes: Int,
                              private val preparePositionFields: PreparePositionFields,
                              private val itemHelper: ItemHelper,
                              private val binderHelper: ViewBinderHelper,
                              private val onItemClick: (Pair<Int, PositionItem>) -> Unit) : ViewTypeDelegateAdapter {
    private val positionVerifyButton = PositionVerifyButton()

    inner class PositionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // Set by each full bind; the listeners read it when they fire.
        lateinit var item: PositionItem
        val swipeLayout: SwipeRevealLayout = view.findViewById(R.id.swipeLayout)!!
        val container: View = view.findViewById(R.id.container)!!
        val symbol: TextView = view.findViewById(R.id.txtField0)!!
        val quantity: TextView = view.findViewById(R.id.txtField1)!!
        val pl: TextView = view.findViewById(R.id.txtField2)!!

        init {
            container.setOnClickListener { onItemClick(Pair(0, item)) }
            // The kind is the list index plus one: close 1, modify 2, chart 3, exercise 4. The
            // layout must contain all four buttons, or the !! throws when the holder is created.
            listOf(R.id.btnSwipeClose, R.id.btnSwipeModify, R.id.btnSwipeChart, R.id.btnSwipeExercise).forEachIndexed { i, id ->
                view.findViewById<View>(id)!!.setOnClickListener { onItemClick(Pair(i + 1, item)) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            PositionViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        holder as PositionViewHolder
        holder.item = item as PositionItem
        val position = item.position
        // Keyed by the wrapped position's hashCode, not the PositionItem's.
        binderHelper.bind(holder.swipeLayout, position.hashCode().toString())
        itemHelper.bind(holder.container, position.hashCode())
        positionVerifyButton.isShowButton(holder.itemView, position)
        positionVerifyButton.isDeactivatePositionListButton(holder.itemView, position)
        positionVerifyButton.changeExerciseButton(holder.itemView, position)
        // Set only in the full bind; a missing field clears the text.
        holder.symbol.text = preparePositionFields.fields.getField(PositionField.FULL_SYMBOL_NAME, position)?.text
        onBindViewHolder(holder, item, emptyList())
    }

    /** The values that move with the quotes. */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any, payloads: List<Any>) {
        holder as PositionViewHolder
        val position = (item as PositionItem).position
        holder.quantity.text = preparePositionFields.fields.getField(PositionField.SIDE_QUANTITY, position)?.text
        // When no NET_PL field comes back, the text and color from the previous bind stay.
        preparePositionFields.fields.getField(PositionField.NET_PL, position)?.let {
            holder.pl.text = it.text
            holder.pl.setTextColor(it.color)
        }
    }
}
