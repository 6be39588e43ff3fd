package com.lorrerel.view.main.ideas.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lorrerel.core.events.TradingIdeaKt
import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.utradedelta.R
import java.text.DateFormat

/** A trading idea: the symbol's image and name, the side, title, subtitle, the symbol's description and time. */
class IdeasDetailFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_idea_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val signal = ServerApi.session.data.signals[requireArguments().getLong(KEY_SIGNAL_ID)] ?: return
        val idea = TradingIdeaKt.toTradingIdea(signal, requireContext()) ?: return
        view.findViewById<ImageView>(R.id.imgSymbol)!!.setImageBitmap(idea.bitmap)
        view.findViewById<ImageView>(R.id.imgSide)!!.setImageResource(idea.iconResId)
        view.findViewById<TextView>(R.id.txtName)!!.text = idea.pairName
        view.findViewById<TextView>(R.id.txtTitle)!!.text = idea.title
        view.findViewById<TextView>(R.id.txtSubtitle)!!.text = idea.subtitle
        view.findViewById<TextView>(R.id.txtInfo)!!.text = idea.ideaInfo
        view.findViewById<TextView>(R.id.txtTime)!!.text = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(idea.date)
    }

    companion object {
        private const val KEY_SIGNAL_ID = "KEY_SIGNAL_ID"

        @JvmField
        val companion = this

        fun newInstance(signalId: Long?) = IdeasDetailFragment().apply {
            arguments = Bundle().apply { signalId?.let { putLong(KEY_SIGNAL_ID, it) } }
        }
    }
}
