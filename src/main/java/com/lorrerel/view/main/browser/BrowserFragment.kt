/*
 * Shows one page in a web view, shown either as a dialog or in a container. The title and address
 * come from pageTitle and pageUrl, which read the arguments from newInstance unless a subclass
 * overrides them. The back button dismisses the dialog when there is one and otherwise leaves
 * through the presenter. The presenter is resumed and paused together with the fragment.
 */
package com.lorrerel.view.main.browser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.lorrerel.utils.side.BundleKey
import com.lorrerel.utradedelta.R
import com.lorrerel.view.mvp.BaseMvpDialogFragment
import org.koin.androidx.scope.currentScope

/** A page in the app's web view, in the main container or as a dialog. */
open class BrowserFragment : BaseMvpDialogFragment<BrowserView, BrowserPresenter>(), BrowserView {
    override val presenter: BrowserPresenter by lazy { requireActivity().currentScope.get<BrowserPresenter>() }

    /**
     * requireArguments throws when the fragment has no bundle; a missing key gives an empty title.
     */
    protected open fun pageTitle() = requireArguments().getString(BundleKey.TITLE.key).orEmpty()

    protected open fun pageUrl() = requireArguments().getString(BundleKey.URL.key).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_browser, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.txtTitle)!!.text = pageTitle()
        // dialog is non-null only when the fragment is shown as a dialog.
        view.findViewById<View>(R.id.btnBack)!!.setOnClickListener { if (dialog != null) dismiss() else presenter.backPress() }
        updatePage(pageUrl())
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun updatePage(url: String) {
        // After the view is destroyed this does nothing.
        view?.findViewById<WebView>(R.id.webView)?.loadUrl(url)
    }

    companion object {
        fun newInstance(title: String, url: String) = BrowserFragment().apply {
            arguments = Bundle().apply {
                putString(BundleKey.TITLE.key, title)
                putString(BundleKey.URL.key, url)
            }
        }
    }
}
