package com.lorrerel.view.main.chart.chartMenu.chartIndicators

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lorrerel.utradedelta.R
import com.lorrerel.view.main.chart.proChart.ProChart

/** The chart's template in the side menu: the indicators and drawings that the windows keep, as the presenter just saved them. */
class ChartIndicatorsFragment : Fragment() {

    companion object {
        fun newInstance() = ChartIndicatorsFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val chart = parentFragment?.view?.findViewById<ProChart>(R.id.proChart)
        val lines = listOf(getString(R.string.chart_indicators_template)) +
                (chart?.getAllActiveIndicators()?.map { it.indicatorShortName } ?: emptyList()) +
                (chart?.getAllActiveDrawings()?.map { it.javaClass.simpleName } ?: emptyList())
        return TextView(inflater.context).apply { text = lines.joinToString("\n") }
    }
}
