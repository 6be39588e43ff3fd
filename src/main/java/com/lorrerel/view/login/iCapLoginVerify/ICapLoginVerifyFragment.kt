/*
 * Shows the verification form and passes the typed login to ICapLoginVerifyPresenter, taken from
 * the activity's Koin scope. Once the view exists, it asks the presenter to set up the toolbar and
 * wires the verify button. Back presses go to the presenter. The presenter changes the button's
 * text through setVerifyButtonText while a request runs.
 */
package com.lorrerel.view.login.iCapLoginVerify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorrerel.utradedelta.R
import com.lorrerel.view.mvp.BaseMvpFragment
import kotlinx.android.synthetic.main.fragment_verify.*
import org.koin.androidx.scope.currentScope

/** The login verification screen: a login and the verify button. */
class ICapLoginVerifyFragment : BaseMvpFragment<ICapLoginVerifyView, ICapLoginVerifyPresenter>(), ICapLoginVerifyView {
    override val presenter: ICapLoginVerifyPresenter by lazy { requireActivity().currentScope.get<ICapLoginVerifyPresenter>() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_verify, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.setupToolbar()
        btnVerify.setOnClickListener { presenter.verifyPress(edVerifyLogin.getText()) }
    }

    override fun backPress() = presenter.backPress()

    override fun setVerifyButtonText(verifyButtonText: String) {
        btnVerify.text = verifyButtonText
    }
}
