/*
 * A dialog that asks for an amount to withdraw. The presenter comes from the activity's scope. OK
 * hands the typed text to presenter.withdraw, and Cancel dismisses the dialog. initView starts the
 * presenter, which can reply through setAvailable, showAmountError and close.
 */
package com.lorrerel.view.main.withdrawal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.lorrerel.utradedelta.R
import com.lorrerel.view.mvp.BaseMvpDialogFragment
import org.koin.androidx.scope.currentScope

/** Asks the amount to withdraw from the account. */
class WithdrawalFragment : BaseMvpDialogFragment<WithdrawalView, WithdrawalPresenter>(), WithdrawalView {
    override val presenter: WithdrawalPresenter by lazy { requireActivity().currentScope.get<WithdrawalPresenter>() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_withdrawal, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btnCancel)!!.setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.btnOk)!!.setOnClickListener {
            // The amount is passed exactly as typed, with no parsing here.
            presenter.withdraw(view.findViewById<EditText>(R.id.edAmount)!!.text.toString())
        }
        // Called after the listeners are set and after super, so the view exists for setAvailable.
        presenter.initView()
    }

    override fun setAvailable(available: String) {
        // withdrawal_available is a format string that takes the amount as its argument.
        view?.findViewById<TextView>(R.id.txtAvailable)?.text = getString(R.string.withdrawal_available, available)
    }

    override fun showAmountError() {
        // Setting error on the EditText shows Android's error mark and message on that field.
        view?.findViewById<EditText>(R.id.edAmount)?.error = getString(R.string.withdrawal_error_amount)
    }

    /**
     * Dismisses the dialog, as Cancel does.
     */
    override fun close() = dismiss()

    companion object {
        fun newInstance() = WithdrawalFragment()
    }
}
