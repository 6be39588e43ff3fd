package com.lorrerel.view.main.changePassword

import android.content.Context
import com.lorrerel.core.events.bus.EventBus
import com.lorrerel.core.services.DialogManager
import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.models.events.ConnectionEvent
import com.lorrerel.profinanceapi.models.messages.ReconnectEvent
import com.lorrerel.profinanceapi.models.messages.SessionEvent
import com.lorrerel.utradedelta.R
import com.lorrerel.view.mvp.BaseMvpPresenterImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class ChangePasswordPresenter(private val context: Context, private val router: ChangePasswordRouter)
    : BaseMvpPresenterImpl<ChangePasswordView>() {

    private val compositeDisposable = CompositeDisposable()
    private var changePasswordType = ChangePasswordType.CHANGE_PASSWORD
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
            DialogManager.instance.createAlertNotification {
                appendMessage {
                    error
                }
            }
        }
    }

    fun onPause() {
        compositeDisposable.clear()
    }

    fun onResume() {
        compositeDisposable.add(EventBus.observe(SessionEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { sessionEvent -> processSessionEvents(sessionEvent) })

        compositeDisposable.add(EventBus.observe(ConnectionEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { if (it.result.isSuccess) {
                DialogManager.instance.createAlertNotification {
                    appendMessage {
                        context.getString(R.string.change_trading_password_successfully)
                    }
                    getAskAgainKey {
                        view?.closeFragment()
                    }
                }
            }
          })
    }
//endregion

//region Private methods
    private fun processSessionEvents(sessionEvent: SessionEvent) {
        when(sessionEvent.type) {
            ReconnectEvent.PASSWORD_CHANGE_OK -> {
                ServerApi.instance.getSession().reconnect()
                DialogManager.instance.createAlertNotification {
                    appendMessage {
                        context.getString(R.string.PassChange_ok)
                    }
                    getAskAgainKey {
                        view?.closeFragment()
                        router.goToLoginFromChangePassword()
                    }
                }
            }

            ReconnectEvent.PASSWORD_CHANGE_NEED_VERIFICATION -> {
                DialogManager.instance.createBiometricPassword {
                    setTitle { context.getString(R.string.PassChange_verification_sms) }
                    setOnInputConfirmed {
                        ServerApi.instance.getAccountApi().getPasswordApi().verifyPassword(newPassword, it)
                    }
                    setOnCancelListener {
                        ServerApi.instance.getSession().reconnect()
                        router.goToLoginFromChangePassword()
                    }
                }
            }

            ReconnectEvent.PASSWORD_CHANGE_VERIFICATION_ERROR -> {
                ServerApi.instance.getSession().reconnect()
                DialogManager.instance.createAlertNotification {
                    appendMessage {
                        context.getString(R.string.PassChange_verification_error)
                    }
                    getAskAgainKey {
                        router.goToLoginFromChangePassword()
                    }
                }
            }
        }
    }

    private fun sendRequest(oldPassword: String, newPassword: String) {
        when(changePasswordType) {
            ChangePasswordType.CHANGE_PASSWORD -> {
                this.newPassword = newPassword
                ServerApi.instance.getAccountApi().getPasswordApi().changePassword(newPassword)
            }
            ChangePasswordType.CHANGE_TRADE_PASSWORD -> {
                ServerApi.instance.getAccountApi().getPasswordApi().changeTradePassword(oldPassword, newPassword)
            }
        }
    }

    private fun validatePassword(oldPassword: String, newPassword: String, confirmNewPassword: String): String? {
        var resource = R.string.CHPWD_ERROR_OLD_PWD_NOT_VALID
        if (changePasswordType != ChangePasswordType.CHANGE_PASSWORD || oldPassword == ServerApi.instance.getSession().getCurrentPassword()) {
            if (oldPassword.isNotBlank()) {
                if (newPassword.isNotBlank()) {
                    return if (newPassword.trim() == confirmNewPassword.trim()) {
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
