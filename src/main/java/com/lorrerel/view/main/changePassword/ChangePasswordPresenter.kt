/*
 * Drives a screen that changes either the login password or the trading password, depending on the
 * type passed to init. pressOk checks the three inputs locally, then either shows an alert or
 * sends a request through ServerApi's passwordBox. Results arrive later as event-bus events:
 * onResume subscribes to them and onPause drops the subscriptions. ExternalLinkEvent outcomes may
 * ask for a verification step that resends the new password saved by sendRequest, while
 * ConnectionEvent success shows the trading-password message. Call init before pressOk, because
 * validation and sending both branch on the stored type.
 */
package com.lorrerel.view.main.changePassword

import android.content.Context
import com.lorrerel.core.services.DialogManager
import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.models.events.ConnectionEvent
import com.lorrerel.profinanceapi.models.events.ExternalLinkEvent
import com.lorrerel.profinanceapi.models.messages.ReconnectEvent
import com.lorrerel.utradedelta.R
import com.lorrerel.view.mvp.BaseMvpPresenterImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class ChangePasswordPresenter(private val context: Context, private val router: ChangePasswordRouter)
    : BaseMvpPresenterImpl<ChangePasswordView>() {

    /**
     * Cleared on pause rather than disposed, so each onResume can add new subscriptions without
     * stacking duplicate handlers.
     */
    private val compositeDisposable = CompositeDisposable()
    private var changePasswordType = ChangePasswordType.CHANGE_PASSWORD
    /**
     * Saved so the verification dialog can send it again, and only set for CHANGE_PASSWORD.
     */
    private var newPassword = ""

//region Public Api Methods
    public fun init(changePasswordType: ChangePasswordType) {
        this.changePasswordType = changePasswordType
        when(changePasswordType) {
            ChangePasswordType.CHANGE_PASSWORD -> {
                view?.setTitle(context.getString(R.string.account_menu_title_change_password))
            }
            ChangePasswordType.CHANGE_TRADE_PASSWORD -> {
                view?.setTitle(context.getString(R.string.account_menu_title_change_trade_password))
            }
        }
    }

    public fun pressOk(currentPassword: String, newPassword: String, confirmNewPassword: String) {
        val error = validatePassword(currentPassword, newPassword, confirmNewPassword)
        if (error == null) {
            sendRequest(currentPassword, newPassword)
        } else {
            DialogManager.INSTANCE.createAlertNotification {
                it.appendMessage {
                    error
                }
            }
        }
    }

    fun onPause() {
        // clear disposes the current subscriptions but leaves the container usable for the next
        // onResume.
        compositeDisposable.clear()
    }

    fun onResume() {
        compositeDisposable.add(ServerApi.eventBus.observe(ExternalLinkEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { sessionEvent -> processSessionEvents(sessionEvent) })

        compositeDisposable.add(ServerApi.eventBus.observe(ConnectionEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { if (it.result.isSuccess) {
                DialogManager.INSTANCE.createAlertNotification {
                    it.appendMessage {
                        context.getString(R.string.change_trading_password_successfully)
                    }
                    it.okListener {
                        view?.closeFragment()
                    }
                }
            } else if (it.result == ConnectionEvent.Result.REFUSED) {
                DialogManager.INSTANCE.createAlertNotification {
                    it.appendMessage {
                        context.getString(R.string.CHPWD_ERROR_OLD_PWD_NOT_VALID)
                    }
                }
            }
          })
    }
//endregion

//region Private methods
    private fun processSessionEvents(sessionEvent: ExternalLinkEvent) {
        when(sessionEvent.type) {
            ReconnectEvent.PASSWORD_CHANGE_OK -> {
                // The session reconnects before the alert appears, and OK then closes the screen
                // and goes to login.
                ServerApi.session.reconnect()
                DialogManager.INSTANCE.createAlertNotification {
                    it.appendMessage {
                        context.getString(R.string.PassChange_ok)
                    }
                    it.okListener {
                        view?.closeFragment()
                        router.goToLoginFromChangePassword()
                    }
                }
            }

            ReconnectEvent.PASSWORD_CHANGE_NEED_VERIFICATION -> {
                DialogManager.INSTANCE.createBiometricPassword {
                    it.setTitle { context.getString(R.string.PassChange_verification_sms) }
                    it.okListener {
                        // The okListener argument is passed along with the saved newPassword, so
                        // the value from sendRequest has to still be in place.
                        ServerApi.repositoryManager.passwordBox.changePasswordRequest(newPassword, it)
                    }
                    // Cancelling drops the verification, reconnects the session and goes back to
                    // login.
                    it.cancelListener {
                        ServerApi.session.reconnect()
                        router.goToLoginFromChangePassword()
                    }
                }
            }

            ReconnectEvent.PASSWORD_CHANGE_VERIFICATION_ERROR -> {
                ServerApi.session.reconnect()
                DialogManager.INSTANCE.createAlertNotification {
                    it.appendMessage {
                        context.getString(R.string.PassChange_verification_error)
                    }
                    it.okListener {
                        router.goToLoginFromChangePassword()
                    }
                }
            }
        }
    }

    private fun sendRequest(oldPassword: String, newPassword: String) {
        when(changePasswordType) {
            ChangePasswordType.CHANGE_PASSWORD -> {
                // Saved before the request so that a later PASSWORD_CHANGE_NEED_VERIFICATION event
                // can reuse it.
                this.newPassword = newPassword
                // Only the new password goes to the server here, because validatePassword already
                // compared the old one with the session's current password.
                ServerApi.repositoryManager.passwordBox.changePassword(newPassword)
            }
            ChangePasswordType.CHANGE_TRADE_PASSWORD -> {
                ServerApi.repositoryManager.passwordBox.changeTradingPassword(oldPassword, newPassword)
            }
        }
    }

    private fun validatePassword(oldPassword: String, newPassword: String, confirmNewPassword: String): String? {
        // Returns null when the input is valid, or else a localized message. This default covers
        // failures of the first two checks. For example, with CHANGE_PASSWORD, a wrong old
        // password gives the old-password error; a correct old password with a blank new one gives
        // the new-password error; new "a" and confirm "b" give the confirm message. For the trade
        // type the session check is skipped, so only a blank old password gives the old-password
        // error.
        var resource = R.string.CHPWD_ERROR_OLD_PWD_NOT_VALID
        if (changePasswordType != ChangePasswordType.CHANGE_PASSWORD || oldPassword == ServerApi.session.getCurrentPassword()) {
            if (oldPassword.isNotBlank()) {
                if (newPassword.isNotBlank()) {
                    return if (newPassword == confirmNewPassword) {
                        null
                    } else {
                        context.getString(R.string.PassChange_validation_confirm)
                    }
                } else {
                    resource = R.string.CHPWD_ERROR_NEW_PWD_NOT_DEFINED
                }
            }
        }
        return context.getString(resource)
    }
//endregion
}
