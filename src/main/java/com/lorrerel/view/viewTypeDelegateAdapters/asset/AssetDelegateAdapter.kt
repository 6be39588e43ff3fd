/*
 * Inflates and binds asset rows for a RecyclerView and turns taps into (click kind, asset) pairs
 * for the caller. A full bind keys the swipe layout and the item highlight by the asset's
 * hashCode, passes the row and asset to AssetVerifyButton, then runs the partial bind. A partial
 * bind only rewrites the three value columns and the sell-exchange label. markItem reaches a row
 * through the same hashCode keys, so it finds the row bound for an asset with an equal hash.
 */
package com.lorrerel.view.viewTypeDelegateAdapters.asset

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.core.models.processors.PrepareAssetFields
import com.lorrerel.profinanceapi.models.records.Asset
import com.lorrerel.utils.list.AssetVerifyButton
import com.lorrerel.utils.list.ItemHelper
import com.lorrerel.utils.list.ViewTypeDelegateAdapter
import com.lorrerel.utradedelta.R
import com.lorrerel.view.customViews.swipeLayout.SwipeRevealLayout
import com.lorrerel.view.customViews.swipeLayout.ViewBinderHelper

/**
 * An asset row: name, current quantity and value; the swipe buttons sell (click kind 1) and open the
 * asset's menu (kind 3), a tap on the row is kind 0 and a tap on the sell exchange calls onSellExchangeClick.
 */
class AssetDelegateAdapter(private val context: Context,
                           private val prepareAssetFields: PrepareAssetFields,
                           private val itemHelper: ItemHelper,
                           private val binderHelper: ViewBinderHelper,
                           private val onItemClick: (Pair<Int, Asset>) -> Unit,
                           private val onSellExchangeClick: () -> Unit) : ViewTypeDelegateAdapter {
    private val assetVerifyButton = AssetVerifyButton()

    inner class AssetViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // Set by each full bind. The listeners below are attached once per holder and read this
        // when they fire, so a recycled holder reports the asset it shows now.
        lateinit var asset: Asset
        val swipeLayout: SwipeRevealLayout = view.findViewById(R.id.swipeLayout)!!
        val container: View = view.findViewById(R.id.container)!!
        val fields = listOf<TextView>(view.findViewById(R.id.txtField0)!!, view.findViewById(R.id.txtField1)!!, view.findViewById(R.id.txtField2)!!)
        val sellExchange: TextView = view.findViewById(R.id.txtSellExchange)!!

        init {
            container.setOnClickListener { onItemClick(Pair(0, asset)) }
            view.findViewById<View>(R.id.btnSwipe0)!!.setOnClickListener { onItemClick(Pair(1, asset)) }
            view.findViewById<View>(R.id.btnSwipeChart)!!.setOnClickListener { onItemClick(Pair(3, asset)) }
            sellExchange.setOnClickListener { onSellExchangeClick() }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            AssetViewHolder(LayoutInflater.from(context).inflate(R.layout.element_asset, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        holder as AssetViewHolder
        holder.asset = item as Asset
        // Both helpers are keyed by hashCode, as a string for the swipe binder, and markItem must
        // use the same keys.
        binderHelper.bind(holder.swipeLayout, item.hashCode().toString())
        itemHelper.bind(holder.container, item.hashCode())
        assetVerifyButton.isDeactivateAssetSellButton(holder.itemView, item)
        // The full bind ends with the partial one, so the value columns are filled by one code
        // path.
        onBindViewHolder(holder, item, emptyList())
    }

    /** Only the values change: the quantities and the value at the last price. */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any, payloads: List<Any>) {
        holder as AssetViewHolder
        // Columns 0 to 2 go to prepareAssetFields in order, so txtField0, txtField1 and txtField2
        // show its values for those columns.
        holder.fields.forEachIndexed { column, field -> field.text = prepareAssetFields.getValue(column, item as Asset) }
        // Falls back from sellExchange to exchange, and to an empty label when both are null.
        holder.sellExchange.text = (item as Asset).sellExchange ?: item.exchange ?: ""
    }

    /**
     * Passes the same hashCode keys that bind uses to the highlight helper and the swipe binder.
     */
    fun markItem(asset: Asset) {
        itemHelper.pressItem(asset.hashCode())
        binderHelper.markItem(asset.hashCode().toString())
    }
}
