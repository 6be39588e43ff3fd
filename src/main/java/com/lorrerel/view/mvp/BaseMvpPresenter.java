/*
 * The contract for presenters that bind to a single view and later release it.
 */
package com.lorrerel.view.mvp;

public abstract interface BaseMvpPresenter<V extends com.lorrerel.view.mvp.BaseMvpView> {
    
    public abstract void attachView(V view);
    
    public abstract void detachView();
}
