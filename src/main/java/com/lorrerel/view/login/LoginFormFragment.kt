/*
 * Shows the login form and hands its input to the LoginPresenter taken from the activity's Koin
 * scope, so the form and its activity share one presenter. Once its view exists, the fragment
 * registers itself through attachForm and wires the three buttons to presenter calls. The
 * presenter then shows errors on the form. onDestroyView detaches it with null, so no errors are
 * sent to a destroyed view.
 */
package com.lorrerel.view.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lorrerel.utradedelta.R
import kotlinx.android.synthetic.main.fragment_login.*
import org.koin.androidx.scope.currentScope

/** The login form: login, password and the log-in button. */
class LoginFormFragment : Fragment(), LoginFormView {
    /**
     * Resolved on first use, after the fragment is attached, because requireActivity throws before
     * that.
     */
    private val presenter: LoginPresenter by lazy { requireActivity().currentScope.get<LoginPresenter>() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachForm(this)
        btnLogin.setOnClickListener {
            // The old error is hidden before each attempt, and showError makes it visible again if
            // the attempt fails.
            txtError.visibility = View.GONE
            presenter.login(edLogin.text.toString(), edPassword.text.toString())
        }
        btnForgot.setOnClickListener { presenter.onForgotClick() }
        btnVerify.setOnClickListener { presenter.onVerifyClick() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.attachForm(null)
    }

    override fun showError(text: String) {
        txtError.text = text
        txtError.visibility = View.VISIBLE
    }

    companion object {
        const val TAG = "LoginFormFragment"
    }
}
