package com.lorrerel.view.mvp

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Fragment that acts as its presenter's view from onViewCreated to onDestroyView.
 */
abstract class BaseMvpFragment<V : BaseMvpView, T : BaseMvpPresenter<V>> : Fragment(), BaseMvpView {
    protected abstract val presenter: T

    open fun getMvpPresenter(): BaseMvpPresenter<V> = getBasePresenter()

    /** The chart menus' name for getMvpPresenter. */
    open fun getBasePresenter(): BaseMvpPresenter<V> = presenter

    /** A panel that the back key doesn't concern keeps this. */
    open fun backPress() {}

    /** Hands this view to the presenter again. */
    @Suppress("UNCHECKED_CAST")
    open fun bindPresenter() = getMvpPresenter().attachView(this as V)

    open fun getViewById(id: Int): View? = view?.findViewById(id)

    open fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    open fun clearViewCache() {}

    open fun clearFindViewByIdCache() {}

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getMvpPresenter().attachView(this as V)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        getMvpPresenter().detachView()
    }

    override fun getCurrentContext(): Context = requireContext()

    override fun getCurrentActivity(): FragmentActivity = requireActivity()

    fun getAppContext(): Context = requireContext().applicationContext

    override fun setTitle(title: Int) = (requireActivity() as BaseMvpView).setTitle(title)

    override fun setTitle(title: String) = (requireActivity() as BaseMvpView).setTitle(title)
}
