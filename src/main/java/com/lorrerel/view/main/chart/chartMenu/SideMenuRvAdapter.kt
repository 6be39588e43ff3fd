/*
 * Binds each side menu entry to one text row and hands a tapped entry to the caller's handler. The
 * adapter keeps the list it was given by reference, so any change the handler makes to that list
 * shows after the rebind that follows the tap.
 */
package com.lorrerel.view.main.chart.chartMenu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.utils.side.ChartSideMenu
import com.lorrerel.utradedelta.R

/** The side menu's entries; the list is the presenter's and may change on a tap, so each tap rebinds. */
class SideMenuRvAdapter(private val items: List<ChartSideMenu>, private val onClick: (ChartSideMenu) -> Unit) : RecyclerView.Adapter<SideMenuRvAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.txtText)!!
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.element_aggregation, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.setText(item.titleResId)
        holder.itemView.setOnClickListener {
            onClick(item)
            // This rebinds every row, not just this one, because the tap may have changed any
            // entry. The drawer's close listener does the same.
            notifyDataSetChanged()
        }
    }
}
