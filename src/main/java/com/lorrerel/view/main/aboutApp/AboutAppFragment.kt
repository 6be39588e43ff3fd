/*
 * Shows the version and build date in a dialog fragment whose presenter comes from the activity's
 * Koin scope. The layout is inflated first, then onViewCreated wires the back button to dismiss
 * and calls initView. setAppVersion and setBuildDate write into the two text views and do nothing
 * once the view is gone.
 */
package com.lorrerel.view.main.aboutApp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lorrerel.utradedelta.R
import com.lorrerel.view.mvp.BaseMvpDialogFragment
import org.koin.androidx.scope.currentScope

/** The app's version and build date. */
class AboutAppFragment : BaseMvpDialogFragment<AboutAppView, AboutAppPresenter>(), AboutAppView {
    override val presenter: AboutAppPresenter by lazy { requireActivity().currentScope.get<AboutAppPresenter>() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_about_app, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! fails at once if the layout has no btnBack.
        view.findViewById<View>(R.id.btnBack)!!.setOnClickListener { dismiss() }
        presenter.initView()
    }

    override fun setAppVersion(version: String) {
        view?.findViewById<TextView>(R.id.txtAppVersion)?.text = version
    }

    override fun setBuildDate(date: String) {
        view?.findViewById<TextView>(R.id.txtBuildDate)?.text = date
    }

    companion object {
        fun newInstance() = AboutAppFragment()
    }
}
