/*
 * A base activity that ties an activity's lifecycle to an MVP presenter. In onCreate it optionally
 * marks the window secure, then builds the toolbar, then builds the views, and only then attaches
 * itself to the presenter as its view. It detaches in onDestroy. Title setters write into a
 * toolbar TextView that subclasses must supply through setToolbarTitle. The view hooks delegate to
 * BaseMvpView.DefaultImpls.
 */
package com.lorrerel.view.mvp;

import android.view.WindowManager;

import com.lorrerel.core.app.settings.AppSettings;

public abstract class BaseMvpActivity<V extends com.lorrerel.view.mvp.BaseMvpView, T extends com.lorrerel.view.mvp.BaseMvpPresenter<? super V>> extends androidx.appcompat.app.AppCompatActivity implements com.lorrerel.view.mvp.BaseMvpView {
    protected androidx.appcompat.widget.Toolbar actionToolbar;
    protected android.widget.TextView toolbarTitle;
    
    protected final void setToolbarTitle(android.widget.TextView toolbarTitle) {
        this.toolbarTitle = toolbarTitle;
    }
    
    protected final androidx.appcompat.widget.Toolbar getActionToolbar() {
        return actionToolbar;
    }
    
    protected final void setActionToolbar(androidx.appcompat.widget.Toolbar actionToolbar) {
        this.actionToolbar = actionToolbar;
    }
    
    protected abstract T getPresenter();
    
    @java.lang.Override()
    public void setTitle(int title) {
        toolbarTitle.setText(title);
    }
    
    @java.lang.Override()
    public void setTitle(java.lang.String title) {
        toolbarTitle.setText(title);
    }
    
    @java.lang.Override()
    public void injectDependencies() {
        com.lorrerel.view.mvp.BaseMvpView.DefaultImpls.injectDependencies(this);
    }
    
    @java.lang.Override()
    public void initToolbar() {
        com.lorrerel.view.mvp.BaseMvpView.DefaultImpls.initToolbar(this);
    }
    
    @java.lang.Override()
    public void initViews() {
        com.lorrerel.view.mvp.BaseMvpView.DefaultImpls.initViews(this);
    }
    
    @java.lang.Override()
    protected void onCreate(android.os.Bundle savedInstanceState) {
        // Keeps the window out of screenshots and screen recordings
        if (AppSettings.AppSession.INSTANCE.isSecureScreenEnabled()) {
            // The flag is set before super.onCreate and before any view is built, so it is in
            // place before the window first shows content.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        super.onCreate(savedInstanceState);
        initToolbar();
        initViews();
        // The cast is unchecked, so a subclass must itself implement V. Attaching after
        // initToolbar and initViews lets the presenter work with views that already exist.
        getPresenter().attachView((V) this);
    }
    
    @java.lang.Override()
    protected void onDestroy() {
        super.onDestroy();
        // Detaching drops the presenter's reference to this destroyed activity.
        getPresenter().detachView();
    }
    
    @java.lang.Override()
    public android.content.Context getCurrentContext() {
        return this;
    }
    
    @java.lang.Override()
    public androidx.fragment.app.FragmentActivity getCurrentActivity() {
        return this;
    }
}
