/*
 * Holds the view passed to attachView until detachView clears it. getView returns null before
 * attaching and after detaching, so subclasses must check it before use.
 */
package com.lorrerel.view.mvp;

public class BaseMvpPresenterImpl<V extends com.lorrerel.view.mvp.BaseMvpView> implements com.lorrerel.view.mvp.BaseMvpPresenter<V> {
    private V view;
    
    protected final V getView() {
        return view;
    }
    
    @java.lang.Override()
    public void attachView(V view) {
        this.view = view;
    }
    
    @java.lang.Override()
    public void detachView() {
        view = null;
    }
    
    public BaseMvpPresenterImpl() {
        super();
    }
}
