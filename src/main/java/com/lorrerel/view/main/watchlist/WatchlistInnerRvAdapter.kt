/*
 * Binds a fixed list of WatchlistKeyItem to single TextView cells. Each holder gets one click
 * listener, at creation, which looks up its item by the holder's current position when tapped. A
 * recycled holder therefore reports the item it now shows.
 */
package com.lorrerel.view.main.watchlist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.core.events.WatchlistKeyItem
import com.lorrerel.utradedelta.R

/** The value cells of a watch-list row (bid, ask...); a tapped cell goes to onItemPress. */
class WatchlistInnerRvAdapter(private val items: List<WatchlistKeyItem>,
                              private val onItemPress: (WatchlistKeyItem) -> Unit) : RecyclerView.Adapter<WatchlistInnerRvAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.element_watchlist_inner, parent, false) as TextView)
        // During a layout change adapterPosition can be NO_POSITION (-1); getOrNull then gives
        // null and the tap is dropped.
        holder.txtValue.setOnClickListener { items.getOrNull(holder.adapterPosition)?.let(onItemPress) }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.txtValue.text = item.value ?: ""
        holder.txtValue.setTextColor(item.valueColor)
        // The cell's view id comes from the item, so it changes whenever the holder is rebound.
        holder.txtValue.id = item.valueResId
    }

    override fun getItemCount() = items.size

    override fun getItemId(position: Int) = position.toLong()

    class ViewHolder(val txtValue: TextView) : RecyclerView.ViewHolder(txtValue)
}
