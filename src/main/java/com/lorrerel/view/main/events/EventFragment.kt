package com.lorrerel.view.main.events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.utradedelta.R
import com.lorrerel.view.mvp.BaseMvpFragment
import org.koin.androidx.scope.currentScope
import java.text.DateFormat
import java.util.Date

/** The event log: time and text of each entry; a tap opens it. */
class EventFragment : BaseMvpFragment<EventView, EventPresenter>(), EventView {
    override val presenter: EventPresenter by lazy { requireActivity().currentScope.get<EventPresenter>() }
    private val adapter = EventsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_events, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.eventsList)!!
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

    private inner class EventsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = presenter.events.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.element_event, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val event = presenter.events[position]
            holder.itemView.findViewById<TextView>(R.id.txtTime)!!.text =
                DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(Date(event.time))
            holder.itemView.findViewById<TextView>(R.id.txtMessage)!!.text = event.text
            holder.itemView.setOnClickListener { presenter.pressEvent(event) }
        }
    }

    companion object {
        @JvmField
        val companion = this

        fun newInstance() = EventFragment()
    }
}
