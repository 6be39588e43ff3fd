/*
 * Drives the login screen. It opens the form through LoginRouter, checks the form's fields and
 * starts the server connection, then reacts to the connection events that come back. Attaching the
 * activity's LoginView hands the router weak references to the activity and its fragment manager.
 * The form attaches itself separately through attachForm, and error texts go to it. onResume
 * subscribes to ConnectionEvents on the main thread and onPause disposes that subscription, so a
 * FINISH opens the main screen only while the screen is in front.
 */
package com.lorrerel.view.login

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.lorrerel.R as AppR
import androidx.appcompat.app.AlertDialog
import com.lorrerel.core.app.settings.AppSettings
import com.lorrerel.core.services.notification.NotificationService
import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.enums.EConnectionsError
import com.lorrerel.profinanceapi.models.events.ConnectionEvent
import com.lorrerel.profinanceapi.models.events.ConnectionEventType
import com.lorrerel.utils.settings.SettingsApplier
import com.lorrerel.utils.settings.SettingsProvider
import com.lorrerel.utradedelta.R
import com.lorrerel.view.mvp.BaseMvpPresenterImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

class LoginPresenter(private val router: LoginRouter) : BaseMvpPresenterImpl<LoginView>() {
    /**
     * Null while no form view is attached, and calls through it are skipped then.
     */
    private var form: LoginFormView? = null
    private var events: Disposable? = null

    override fun attachView(view: LoginView) {
        super.attachView(view)
        // The router keeps only weak references, so holding the router does not keep the activity
        // or its fragment manager alive.
        router.init(WeakReference(view.currentActivity), WeakReference(view.currentActivity.supportFragmentManager))
    }

    fun initialize() {
        router.openLoginForm()
    }

    fun start() {
        val view = view ?: return
        val languages = view.currentContext.resources.getStringArray(R.array.language_codes)
        // A saved code that is not in language_codes gives -1, which is raised to 0 so the first
        // name is shown. The two arrays must be in the same order.
        val index = languages.indexOf(SettingsProvider.current().language).coerceAtLeast(0)
        view.setLanguageNameToButton(view.currentContext.resources.getStringArray(R.array.languages)[index])
    }

    /** Connection events are followed only while the screen is in front. */
    fun onPause() {
        events?.dispose()
    }

    fun onResume() {
        // Each resume makes a new subscription, since the previous one was disposed in onPause.
        events = ServerApi.eventBus.observe(ConnectionEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onConnectionEvent(it) }
    }

    private fun onConnectionEvent(event: ConnectionEvent) {
        val context = view?.currentContext ?: return
        when (event.type) {
            ConnectionEventType.FINISH -> router.openMainScreen()
            // Only CONNECTION_LOST reaches the form, and other event types are ignored. The error
            // picks the text, and the attempts message gets the server's value trimmed.
            ConnectionEventType.CONNECTION_LOST -> form?.showError(when (event.error) {
                EConnectionsError.ERROR_USER_PASSWORD_NOT_VALID -> context.getString(R.string.login_error_password)
                EConnectionsError.ERROR_USER_PASSWORD_NOT_VALID_PLUS_ATTEMPT_VALUE ->
                    context.getString(R.string.login_error_password_attempts, event.error?.value?.trim())
                EConnectionsError.ERROR_USER_BLOCKED_BRUTE_FORCE -> context.getString(R.string.login_error_blocked)
                EConnectionsError.ERROR_UNKNOWN -> context.getString(R.string.login_error_unknown)
                else -> context.getString(R.string.сonnection_issue)
            })
            else -> {
            }
        }
    }

    fun onDestroy() {
        form = null
    }

    fun navigateBack() {
        router.back(1, 1)
    }

    fun onExit() {
        val context = view?.currentContext ?: return
        context.stopService(Intent(context, NotificationService::class.java))
    }

    /** Lists the languages in half the window; the chosen one is saved and the screen shown again in it. */
    fun onLanguageClick(decorHeight: Int) {
        val activity = view?.currentActivity ?: return
        val names = activity.resources.getStringArray(R.array.languages)
        val codes = activity.resources.getStringArray(R.array.language_codes)
        AlertDialog.Builder(activity).setItems(names) { _, which ->
            SettingsApplier.apply(activity, SettingsProvider.current(codes[which]))
            view?.changeLang(names[which])
            activity.recreate()
        }.show().window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, decorHeight / 2)
    }

    /** The form is on screen again: the toolbar shows the language button, not the back button. */
    fun attachForm(form: LoginFormView?) {
        this.form = form
        // The form is stored even when no view is attached; only the toolbar changes need the
        // activity.
        val activity = view?.currentActivity ?: return
        if (form != null) {
            view?.setTitle(R.string.login_title)
            activity.findViewById<View>(AppR.id.btnLang)?.visibility = View.VISIBLE
            activity.findViewById<View>(AppR.id.btnBack)?.visibility = View.GONE
        }
    }

    fun onForgotClick() {
        router.openForgotScreen()
    }

    fun onVerifyClick() {
        router.openVerifyScreen()
    }

    /** The form's own check (both fields filled), then the connection to the server of the app's settings. */
    fun login(login: String, password: String) {
        val context = view?.currentContext ?: return
        // Blank means empty or whitespace only, so a login of "  " is rejected without a server
        // call.
        if (login.isBlank() || password.isBlank()) {
            form?.showError(context.getString(R.string.login_empty_fields))
            return
        }
        // The address is read from the app's settings before each connect, so a changed setting
        // applies to the next attempt. The result arrives later as a ConnectionEvent.
        ServerApi.settingManager.setServerAddress(AppSettings.getServerSettings())
        ServerApi.connectionManager.connect(login, password, "", false)
    }
}
