/*
 * Shows a news item as a dialog with a close button. It hosts a NewsDetailContentFragment in its
 * container and hands that fragment its own arguments. newInstance builds those arguments through
 * NewsDetailContentFragment.newInstance, so both fragments use one set of keys.
 */
package com.lorrerel.view.main.news.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import com.lorrerel.utradedelta.R
import com.lorrerel.view.main.news.detailContent.NewsDetailContentFragment

/** A news item in a dialog (phones), with a close button. */
class NewsDetailFragment : AppCompatDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_news_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btnClose)!!.setOnClickListener { dismiss() }
        // The content is added only on first creation. After recreation the child fragment manager
        // restores the content fragment, and replacing it again would rebuild it.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(R.id.newsDetailContainer, NewsDetailContentFragment().apply {
                arguments = this@NewsDetailFragment.arguments
            }).commit()
        }
    }

    companion object {
        /**
         * Exposes the companion object itself as a static field named companion for Java callers.
         */
        @JvmField
        val companion = this

        fun newInstance(routeId: Int?, newsId: Long) = NewsDetailFragment().apply {
            arguments = NewsDetailContentFragment.newInstance(routeId, newsId).arguments
        }
    }
}
