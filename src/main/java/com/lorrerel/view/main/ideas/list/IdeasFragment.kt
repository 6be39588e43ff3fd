package com.lorrerel.view.main.ideas.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.utradedelta.R
import com.lorrerel.view.mvp.BaseMvpFragment
import org.koin.androidx.scope.currentScope
import java.text.DateFormat

/** The trading ideas: side arrow, symbol, title, subtitle and time; a tap opens the idea. */
class IdeasFragment : BaseMvpFragment<IdeasView, IdeasPresenter>(), IdeasView {
    override val presenter: IdeasPresenter by lazy { requireActivity().currentScope.get<IdeasPresenter>() }
    private val adapter = IdeasAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_ideas, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.ideasList)!!
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun setVisiblePlaceholder(visible: Boolean) {
        view?.findViewById<View>(R.id.placeHolder)?.isVisible = visible
    }

    override fun updateList() = adapter.notifyDataSetChanged()

    private inner class IdeasAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = presenter.ideas.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.element_idea, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val idea = presenter.ideas[position]
            val row = holder.itemView
            row.findViewById<ImageView>(R.id.imgSide)!!.setImageResource(idea.iconResId)
            row.findViewById<TextView>(R.id.txtName)!!.text = idea.pairName
            row.findViewById<TextView>(R.id.txtTitle)!!.text = idea.title
            row.findViewById<TextView>(R.id.txtSubtitle)!!.text = idea.subtitle
            row.findViewById<TextView>(R.id.txtTime)!!.text = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(idea.date)
            row.setOnClickListener { presenter.pressIdea(idea) }
        }
    }

    companion object {
        @JvmField
        val companion = this

        fun newInstance() = IdeasFragment()
    }
}
