/*
 * Shows the symbol info presenter's data in an ExpandableListView, with every group expanded. The
 * presenter comes from the activity's scope and is driven through resume, pause and destroyView.
 * It pushes its data with showData. Both the on-screen back button and backPress go to
 * presenter.backPress.
 */
package com.lorrerel.view.main.symbolInfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import com.lorrerel.core.models.data.SingleKeyItem
import com.lorrerel.utradedelta.R
import com.lorrerel.view.mvp.BaseMvpFragment
import org.koin.androidx.scope.currentScope

/** The symbol info screen: the selected symbol's sections, open, each with its title/value rows. */
class InfoFragment : BaseMvpFragment<InfoView, InfoPresenter>(), InfoView {
    companion object {
        fun newInstance(): InfoFragment = InfoFragment()
    }

    override val presenter: InfoPresenter by lazy { requireActivity().currentScope.get<InfoPresenter>() }
    /**
     * Created with the fragment, so it outlives a recreated view; it is fed only through showData.
     */
    private val adapter = InfoExpandableRvAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ExpandableListView>(R.id.infoList)!!.setAdapter(adapter)
        view.findViewById<View>(R.id.btnBack)!!.setOnClickListener { backPress() }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onDestroyView() {
        // Called while the view still exists, before super tears it down.
        presenter.onDestroyView()
        super.onDestroyView()
    }

    override fun backPress() = presenter.backPress()

    override fun showData(data: MutableMap<String, ArrayList<SingleKeyItem>>) {
        // Groups follow the map's key order; the keys array and the map go in together, and each
        // key's list holds that group's rows.
        adapter.addData(data.keys.toTypedArray(), data)
        adapter.notifyDataSetChanged()
        // Without a view, the adapter keeps the data but nothing is expanded.
        val list = view?.findViewById<ExpandableListView>(R.id.infoList) ?: return
        // Expanded after the notify, so groupCount already counts the new groups.
        for (group in 0 until adapter.groupCount) list.expandGroup(group)
    }
}
