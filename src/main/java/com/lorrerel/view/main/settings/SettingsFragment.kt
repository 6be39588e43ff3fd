/*
 * Shows the settings presenter's items in a RecyclerView. The adapter wraps presenter.items
 * itself, so the presenter fills that list and then calls updateList. Both presenters come from
 * the activity's scope, which the section list fragment also uses. With ALL_SETTING in the
 * arguments, the section presenter is asked to set up its sections once the view exists.
 */
package com.lorrerel.view.main.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.utils.side.BundleKey
import com.lorrerel.utils.side.SettingType
import com.lorrerel.utradedelta.R
import com.lorrerel.view.main.settings.section.SettingsSectionPresenter
import com.lorrerel.view.mvp.BaseMvpFragment
import org.koin.androidx.scope.currentScope

/** The settings rows; with ALL_SETTING every section's rows, until a section is chosen in the section list. */
class SettingsFragment : BaseMvpFragment<SettingsView, SettingsPresenter>(), SettingsView {
    override val presenter: SettingsPresenter by lazy { requireActivity().currentScope.get<SettingsPresenter>() }
    private val sectionPresenter: SettingsSectionPresenter by lazy { requireActivity().currentScope.get<SettingsSectionPresenter>() }
    /**
     * Built lazily over the very list the presenter clears and refills, so it must stay bound to
     * that instance and not to a copy.
     */
    private val adapter by lazy { SettingsRvAdapter(presenter.items) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rvSettings)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SettingsFragment.adapter
        }
        // requireArguments throws for a fragment not made by newInstance; the setting type travels
        // as its ordinal.
        if (requireArguments().getInt(BundleKey.SETTING_TYPE.key) == SettingType.ALL_SETTING.ordinal) {
            sectionPresenter.initSections()
        }
    }

    override fun updateList() = adapter.notifyDataSetChanged()

    /**
     * Back is handed to the activity's own back handling.
     */
    override fun backPress() = requireActivity().onBackPressed()

    companion object {
        fun newInstance(settingType: SettingType) = SettingsFragment().apply {
            arguments = Bundle().apply { putInt(BundleKey.SETTING_TYPE.key, settingType.ordinal) }
        }
    }
}
