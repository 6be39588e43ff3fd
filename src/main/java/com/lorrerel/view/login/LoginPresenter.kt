package com.lorrerel.view.login

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.lorrerel.R as AppR
import androidx.appcompat.app.AlertDialog
import com.lorrerel.core.services.notification.NotificationService
import com.lorrerel.utils.settings.SettingsApplier
import com.lorrerel.utils.settings.SettingsProvider
import com.lorrerel.utradedelta.R
import com.lorrerel.view.mvp.BaseMvpPresenterImpl
import java.lang.ref.WeakReference

class LoginPresenter(private val router: LoginRouter) : BaseMvpPresenterImpl<LoginView>() {
    private var form: LoginFormView? = null

    override fun attachView(view: LoginView) {
        super.attachView(view)
        router.init(WeakReference(view.currentActivity), WeakReference(view.currentActivity.supportFragmentManager))
    }

    fun initialize() {
        router.openLoginForm()
    }

    fun start() {
        val view = view ?: return
        val languages = view.currentContext.resources.getStringArray(R.array.language_codes)
        val index = languages.indexOf(SettingsProvider.current().language).coerceAtLeast(0)
        view.setLanguageNameToButton(view.currentContext.resources.getStringArray(R.array.languages)[index])
    }

    fun onPause() {}

    fun onResume() {}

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

    /** The form's own check: both fields must be filled. */
    fun login(login: String, password: String) {
        val context = view?.currentContext ?: return
        if (login.isBlank() || password.isBlank()) {
            form?.showError(context.getString(R.string.login_empty_fields))
        }
    }
}
