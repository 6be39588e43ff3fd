package com.lorrerel.view.main.chart.chartMenu.crossHair

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import com.lorrerel.utradedelta.R
import com.lorrerel.view.main.chart.proChart.ProChart

/** The chart's settings in the side menu: the crosshair, shown or hidden on the chart of the screen that holds this menu. */
class ChartCrossHairFragment : Fragment() {

    companion object {
        fun newInstance() = ChartCrossHairFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            CheckBox(inflater.context).apply {
                setText(R.string.chart_crosshair_settings)
                setOnCheckedChangeListener { _, isChecked ->
                    parentFragment?.view?.findViewById<ProChart>(R.id.proChart)?.setCrossHairVisible(isChecked)
                }
            }
}
