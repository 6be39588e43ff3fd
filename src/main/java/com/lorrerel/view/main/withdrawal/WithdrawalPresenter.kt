/*
 * Reads the first asset group of the current account, or of the main account when none is current,
 * shows its withdrawalAvailable, and turns a typed amount into an account operation request.
 */
package com.lorrerel.view.main.withdrawal

import com.lorrerel.core.app.settings.AppSettings
import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.view.mvp.BaseMvpPresenterImpl
import java.math.BigDecimal

/** A withdrawal from the current account's asset, of an amount up to what it has available for withdrawal. */
class WithdrawalPresenter : BaseMvpPresenterImpl<WithdrawalView>() {
    private val account get() = AppSettings.AppSession.getCurrentAccount() ?: AppSettings.AppSession.getMainAccount()
    private val assetGroup get() = account?.assetAccountGroups?.values?.firstOrNull()

    fun initView() {
        view?.setAvailable(BigDecimal.valueOf(assetGroup?.withdrawalAvailable ?: 0.0).toPlainString())
    }

    fun withdraw(amountText: String) {
        // Both getters are read once, so the checks and the request see the same account and
        // group.
        val account = account
        val group = assetGroup
        val amount = amountText.trim().toBigDecimalOrNull()
        // Fails on text that does not parse, on zero or less, and on more than is available. With
        // 50.0 available, "50" passes and "50.01" fails.
        if (account == null || group == null || amount == null || amount.signum() <= 0 || amount > BigDecimal.valueOf(group.withdrawalAvailable)) {
            view?.showAmountError()
            return
        }
        ServerApi.requestManager.sendAccountOperationRequestMessage(account.accountId, group.assetId, amount, "", account.assetAccountGroups.size > 1)
        view?.close()
    }
}
