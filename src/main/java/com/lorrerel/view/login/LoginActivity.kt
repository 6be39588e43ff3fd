/*
 * Runs the login screen as an MVP view, forwarding lifecycle callbacks and button taps to a
 * LoginPresenter injected from the activity scope, and showing the language text the presenter
 * sends back. onCreate sets orientation and translucent bars, registers the context, and inflates
 * the layout. It initializes the presenter only on a fresh start, binds the toolbar, and starts
 * NotificationService. Only after that does it call presenter.start and wire the buttons. Back
 * presses pop pages through the presenter, and on the root page a second press within two seconds
 * exits.
 */
package com.lorrerel.view.login

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.lorrerel.MainApp
import com.lorrerel.core.events.handlers.ContextHandler
import com.lorrerel.core.services.notification.NotificationService
import com.lorrerel.utils.extensions.ActivityUiKt
import com.lorrerel.utils.extensions.ButtonKt
import com.lorrerel.utils.extensions.defaultOrientation
import com.lorrerel.utradedelta.R
import com.lorrerel.view.mvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_login.*
import org.koin.androidx.scope.currentScope

/**
 * Login activity
 * MVP Presenter set as property: LoginPresenter.
 */
class LoginActivity : BaseMvpActivity<LoginView, LoginPresenter>(), LoginView {

    companion object

    /**
     * Set by the first back press on the root page and cleared 2000 ms later by a posted callback.
     */
    private var mDoubleBackToExitPressedOnce: Boolean = false

    /**
     * Presenter injected lazily from the activity scope
     */
    private val loginPresenter: LoginPresenter by currentScope.inject()

    override fun getPresenter() = loginPresenter

    /**
     * onBackPressed for displayed page
     */
    override fun onBackPressed() {

        val fm = supportFragmentManager
        // With more than one back-stack entry the presenter can go back a page; with one or none
        // the user is on the root page.
        if (fm.backStackEntryCount > 1) {
            presenter.navigateBack()
        } else {

            // A second press inside the two-second window notifies the presenter and closes the
            // activity.
            if (mDoubleBackToExitPressedOnce) {
                presenter.onExit()
                finish()
                return
            }
            this.mDoubleBackToExitPressedOnce = true

            Toast.makeText(this, this.getString(R.string.login_back_to_exit), Toast.LENGTH_SHORT).show()

            // The no-argument Handler uses the current thread's looper; once the flag resets, the
            // next press shows the toast again.
            Handler().postDelayed({ mDoubleBackToExitPressedOnce = false }, 2000)
        }
    }


    /**
     * onCreate override
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityUiKt.setOrientation(this, defaultOrientation())

        MainApp.Companion.setCurrentActivityTag("LoginActivity")

        window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        )
        window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )

        // The context is registered before the layout is set and before the presenter is
        // initialized or started.
        ContextHandler.setContext(this.currentContext)

        setContentView(R.layout.activity_login)

        // When the activity is recreated with saved state, initialize is skipped, but start still
        // runs on every creation.
        if (savedInstanceState == null) {
            presenter.initialize()
        }

        /**
         * UI binding, toolbar settings
         */
        actionToolbar = include as Toolbar

        val toolbarText = include.findViewById<TextView>(com.lorrerel.R.id.toolbar_text)

        toolbarTitle = toolbarText
        setSupportActionBar(actionToolbar)

        /**
         * Start the notification service
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 the service must be started with startForegroundService, and the
            // platform then expects it to call startForeground promptly.
            startForegroundService(Intent(MainApp.context, NotificationService::class.java))
        } else {
            startService(Intent(MainApp.context, NotificationService::class.java))
        }

        presenter.start()

        btnLang.setOnClickListener {
            val decorView = window.decorView
            // The presenter receives the decor view's current height in pixels.
            presenter.onLanguageClick(decorView.height)
        }

        btnBack.setOnClickListener {
            presenter.navigateBack()
        }
    }

    /**
     * destroy override, notifies the presenter
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    /**
     * Unlike setLanguageNameToButton, this also underlines the button text.
     */
    override fun changeLang(lang :String) {
        btnLang.text = lang
        ButtonKt.underline(btnLang)
    }

    /**
     * Sets the language name on the language button.
     */
    override fun setLanguageNameToButton(lang :String) {
        btnLang.text = lang
    }
}
