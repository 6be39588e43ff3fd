package com.lorrerel.view.main.events.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lorrerel.utradedelta.R
import com.lorrerel.view.main.events.EventPresenter
import org.koin.androidx.scope.currentScope
import java.text.DateFormat
import java.util.Date

/** The event the event log has selected: its time and whole text. */
class EventDetailFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_event_detail, container, false)

    override fun onResume() {
        super.onResume()
        val event = requireActivity().currentScope.get<EventPresenter>().selectedEvent ?: return
        view?.findViewById<TextView>(R.id.txtTime)?.text = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(Date(event.time))
        view?.findViewById<TextView>(R.id.txtMessage)?.text = event.text
    }

    companion object {
        @JvmField
        val companion = this

        fun newInstance() = EventDetailFragment()
    }
}
