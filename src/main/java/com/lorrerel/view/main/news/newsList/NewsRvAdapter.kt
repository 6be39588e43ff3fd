/*
 * Binds NewsItem rows, each showing the item's time, formatted with the given DateFormat, and its
 * title. The list is read on every count and bind, so whoever changes it must notify the adapter.
 * A tap passes a Pair of 0 and the tapped item to onClick.
 */
package com.lorrerel.view.main.news.newsList

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.profinanceapi.records.NewsItem
import com.lorrerel.utradedelta.R
import java.text.DateFormat
import java.util.Date

/** News rows: time and title; a tap on the row reports (0, item). */
class NewsRvAdapter(
    private val items: List<NewsItem>,
    private val timeFormat: DateFormat,
    private val onClick: (Pair<Int, NewsItem>) -> Unit
) : RecyclerView.Adapter<NewsRvAdapter.ViewHolder>() {

    class ViewHolder(val txtTime: TextView, val txtTitle: TextView, view: android.view.View) : RecyclerView.ViewHolder(view)

    override fun getItemCount() = items.size

    /**
     * The row's item id is the item's own id rather than its position.
     */
    override fun getItemId(position: Int) = items[position].id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.element_news, parent, false)
        val holder = ViewHolder(view.findViewById(R.id.txtTime)!!, view.findViewById(R.id.txtTitle)!!, view)
        // The listener is set once per holder and resolves the item at tap time from
        // adapterPosition, so a recycled row reports its current item. getOrNull skips taps while
        // the position is NO_POSITION (-1).
        view.setOnClickListener { items.getOrNull(holder.adapterPosition)?.let { onClick(Pair(0, it)) } }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.txtTime.text = timeFormat.format(Date(item.time))
        holder.txtTitle.text = item.title
    }
}
