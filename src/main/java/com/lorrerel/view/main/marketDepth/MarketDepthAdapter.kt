/*
 * Binds each entry of a list it holds by reference, so the owner refills that list and then
 * notifies. A null entry gives a blank cell with no colour. A quote gives its price and size,
 * formatted by the quote's cached symbol, on its side's background.
 */
package com.lorrerel.view.main.marketDepth

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.profinanceapi.pfix.messages.Quote2Message
import com.lorrerel.utradedelta.R

/** The book in two columns, bids left and asks right: each cell a level's price and size, or empty past a side's last level; a tapped cell goes to onItemClick. */
class MarketDepthAdapter(private val items: List<Quote2Message?>,
                         private val onItemClick: (Quote2Message) -> Unit) : RecyclerView.Adapter<MarketDepthAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.element_market_depth, parent, false))
        // The position is read at tap time, so a recycled holder sends its current item. getOrNull
        // skips NO_POSITION (-1) and blank cells.
        holder.itemView.setOnClickListener { items.getOrNull(holder.adapterPosition)?.let(onItemClick) }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        if (item == null) {
            holder.txtPrice.text = null
            holder.txtSize.text = null
            // Cleared because a holder recycled from a coloured cell would otherwise keep that
            // colour.
            holder.itemView.background = null
            return
        }
        val symbol = com.lorrerel.profinanceapi.ServerApi.dataCache.symbolMap[item.symbolId]
        // Without a cached symbol, the raw Double's toString is shown.
        holder.txtPrice.text = symbol?.formatPrice(item.price, true, false) ?: item.price.toString()
        holder.txtSize.text = com.lorrerel.profinanceapi.utils.NumberFormatUtil.formatQuantity(item.size, symbol)
        holder.itemView.setBackgroundResource(if (item.isBid) R.color.depth_bid else R.color.depth_ask)
    }

    override fun getItemCount() = items.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val txtPrice = view.findViewById<TextView>(R.id.txtPrice)!!
        val txtSize = view.findViewById<TextView>(R.id.txtSize)!!
    }
}
