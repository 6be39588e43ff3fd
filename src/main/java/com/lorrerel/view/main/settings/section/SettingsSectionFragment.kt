/*
 * Lists the section presenter's sections by title in a plain ListView and passes the tapped one
 * back to the presenter. The presenter comes from the same activity scope SettingsFragment uses.
 * The map's keys are copied into a list once, when the view is made, so rows follow that order and
 * list positions index that copy.
 */
package com.lorrerel.view.main.settings.section

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import com.lorrerel.utradedelta.R
import com.lorrerel.view.mvp.BaseMvpFragment
import org.koin.androidx.scope.currentScope

/** The settings sections (tablets): a chosen section's rows go to the settings list beside it. */
class SettingsSectionFragment : BaseMvpFragment<SettingsSectionView, SettingsSectionPresenter>(), SettingsSectionView {
    override val presenter: SettingsSectionPresenter by lazy { requireActivity().currentScope.get<SettingsSectionPresenter>() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_settings_section, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The iteration order of sectionList's keys sets the row order; sections added later
        // appear only when the view is rebuilt.
        val sections = presenter.sectionList.keys.toList()
        view.findViewById<ListView>(R.id.lstSections)!!.apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, sections.map { it.title })
            // position indexes the same snapshot the titles were made from, so a row and its
            // section always match.
            setOnItemClickListener { _, _, position, _ -> presenter.pressSettingSection(sections[position]) }
        }
    }

    override fun backPress() = requireActivity().onBackPressed()

    companion object {
        fun newInstance() = SettingsSectionFragment()
    }
}
