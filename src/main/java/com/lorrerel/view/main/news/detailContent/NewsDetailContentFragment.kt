/*
 * Looks up one news item in the news box by its optional route id and its id. It then fills the
 * title, the time in the device's short date and time format, and the body rendered from HTML.
 * newInstance writes both ids into the arguments, leaving the route id out when it is null.
 */
package com.lorrerel.view.main.news.detailContent

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.utradedelta.R
import java.text.DateFormat
import java.util.Date

/** A news item: its title, time and body. */
class NewsDetailContentFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_news_detail_content, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // containsKey tells an absent route id apart from a stored 0, since getInt returns 0 for a
        // missing key. For example, newInstance(null, 42) gives a null routeId here.
        val routeId = if (args.containsKey(KEY_ROUTE_ID)) args.getInt(KEY_ROUTE_ID) else null
        // If no item is found, the views stay as inflated and nothing is set.
        val item = ServerApi.repositoryManager.newsBox.find(routeId, args.getLong(KEY_NEWS_ID)) ?: return
        view.findViewById<TextView>(R.id.txtTitle)!!.text = item.title
        // item.time goes into Date as milliseconds since the epoch.
        view.findViewById<TextView>(R.id.txtTime)!!.text =
            DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(Date(item.time))
        // The one-argument Html.fromHtml is deprecated on newer API levels, hence the suppression.
        @Suppress("DEPRECATION")
        view.findViewById<TextView>(R.id.txtBody)!!.text = Html.fromHtml(item.body)
    }

    companion object {
        private const val KEY_ROUTE_ID = "KEY_ROUTE_ID"
        private const val KEY_NEWS_ID = "KEY_NEWS_ID"

        /**
         * Exposes the companion object itself as a static field named companion for Java callers.
         */
        @JvmField
        val companion = this

        fun newInstance(routeId: Int?, newsId: Long) = NewsDetailContentFragment().apply {
            arguments = Bundle().apply {
                // A null route id writes no key, which onViewCreated reads back as null.
                routeId?.let { putInt(KEY_ROUTE_ID, it) }
                putLong(KEY_NEWS_ID, newsId)
            }
        }
    }
}
